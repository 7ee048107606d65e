/*
 * Response wrapper that holds one LongPollData payload as data; ChatService parses both its
 * streaming long-poll lines and its single-poll bodies into it.
 */
package net.nornenex.app.event.model.result;

import net.nornenex.app.core.model.result.BaseResult;

public class LongPollResult extends BaseResult {
    
    /**
     * A fixed serial version ID keeps serialized instances compatible across recompiles.
     */
    private static final long serialVersionUID = 736973289916807222L;
    
    private LongPollData data;
    
    /**
     * @return the data
     */
    public LongPollData getData() {
    
        return data;
    }
    
    /**
     * @param data the data to set
     */
    public void setData(LongPollData data) {
    
        this.data = data;
    }
}
