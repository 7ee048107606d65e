/*
 * Response wrapper that extends BaseResult and carries one EventInfo payload in its data field.
 */
package net.nornenex.app.event.model.result;

import net.nornenex.app.core.model.result.BaseResult;

public class EventInfoResult extends BaseResult {
    private EventInfo data;
    
    public EventInfo getData() {
        return data;
    }
    
    public void setData(EventInfo data) {
        this.data = data;
    }
}
