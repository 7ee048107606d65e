/*
 * Response envelope carrying one BigEventLineAndSignPoint in data next to the fields of
 * BaseResult.
 */
package net.nornenex.app.event.model.result;

import net.nornenex.app.core.model.result.BaseResult;

public class BigEventLineResult extends BaseResult {

    private BigEventLineAndSignPoint data;

    public BigEventLineAndSignPoint getData() {
        return data;
    }

    public void setData(BigEventLineAndSignPoint data) {
        this.data = data;
    }
}
