/*
 * Response wrapper that extends BaseResult and carries one UserExtraInfo payload in its data
 * field.
 */
package net.nornenex.app.event.model.result;

import net.nornenex.app.core.model.result.BaseResult;

public class EventUserInfoResult extends BaseResult {
    private UserExtraInfo data;
    
    public UserExtraInfo getData() {
        return data;
    }
    
    public void setData(UserExtraInfo data) {
        this.data = data;
    }
}
