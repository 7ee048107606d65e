/*
 * Response envelope carrying one BigEventToSignPoint in data, with its own fixed serialVersionUID,
 * over the fields of BaseResult.
 */
package net.nornenex.app.event.model.result;

import net.nornenex.app.core.model.result.BaseResult;

public class BigEventToSignPointResult extends BaseResult {

    private static final long serialVersionUID = 736973289916807222L;

    private BigEventToSignPoint data;


    public BigEventToSignPoint getData() {
        return data;
    }

    public void setData(BigEventToSignPoint data) {
        this.data = data;
    }
}
