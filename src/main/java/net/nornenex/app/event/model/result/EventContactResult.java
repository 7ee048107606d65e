/*
 * Response wrapper listing contacts grouped by event, one ContactEvent per event.
 */
package net.nornenex.app.event.model.result;

import java.util.List;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 按活动分组的联系人结果
 */
public class EventContactResult extends BaseResult {

    /**
     * Stored separately from data and not derived from it, so it may differ from data.size().
     */
    private int total;

    private List<ContactEvent> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ContactEvent> getData() {
        return data;
    }

    public void setData(List<ContactEvent> data) {
        this.data = data;
    }
}
