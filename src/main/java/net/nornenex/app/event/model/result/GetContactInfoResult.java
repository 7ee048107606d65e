/*
 * Response wrapper that extends BaseResult and carries one ContactInfo payload in its data field.
 */
package net.nornenex.app.event.model.result;

import net.nornenex.app.core.model.result.BaseResult;

public class GetContactInfoResult extends BaseResult {
    /**
     * A fixed serial version ID keeps serialized instances compatible across recompiles that don't
     * change the class shape.
     */
    private static final long serialVersionUID = -3130797659524702363L;
    
    private ContactInfo data;
    
    /**
     * @return the data
     */
    public ContactInfo getData() {
        return data;
    }
    
    /**
     * @param data the data to set
     */
    public void setData(ContactInfo data) {
        this.data = data;
    }
}
