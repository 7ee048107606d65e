/*
 * Response envelope that wraps one BigEventDistanceRemain payload in data alongside the fields of
 * BaseResult.
 */
package net.nornenex.app.event.model.result;

import net.nornenex.app.core.model.result.BaseResult;

public class BigEventDistanceRemainResult extends BaseResult {

    private BigEventDistanceRemain data;

    public BigEventDistanceRemain getData() {
        return data;
    }

    public void setData(BigEventDistanceRemain data) {
        this.data = data;
    }
}
