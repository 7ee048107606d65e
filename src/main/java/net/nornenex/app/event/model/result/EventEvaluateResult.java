/*
 * Response wrapper for event evaluations, holding Evaluate items in data.
 */
package net.nornenex.app.event.model.result;

import java.util.List;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 活动评价列表结果
 */
public class EventEvaluateResult extends BaseResult {

    /**
     * A separate counter set as given and never computed from data, so it may differ from
     * data.size().
     */
    private int total;

    private List<Evaluate> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Evaluate> getData() {
        return data;
    }

    public void setData(List<Evaluate> data) {
        this.data = data;
    }
}
