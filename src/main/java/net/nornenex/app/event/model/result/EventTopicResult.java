/*
 * Response wrapper for event topics. total is a stored counter that is independent of the Topic
 * list in data, so the two may disagree.
 */
package net.nornenex.app.event.model.result;

import java.util.List;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 活动话题列表结果
 */
public class EventTopicResult extends BaseResult {

    private int total;

    private List<Topic> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Topic> getData() {
        return data;
    }

    public void setData(List<Topic> data) {
        this.data = data;
    }
}
