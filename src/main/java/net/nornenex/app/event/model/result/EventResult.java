/*
 * Response wrapper for an event list; total is stored separately from the Event list in data, so
 * it need not equal the list size.
 */
package net.nornenex.app.event.model.result;

import java.util.List;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 活动列表结果
 */
public class EventResult extends BaseResult {

    private int total;

    private List<Event> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Event> getData() {
        return data;
    }

    public void setData(List<Event> data) {
        this.data = data;
    }
}
