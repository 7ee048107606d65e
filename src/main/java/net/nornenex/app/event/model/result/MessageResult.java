/*
 * Response wrapper for inbox messages. total is stored as given, independently of the Message list
 * in data.
 */
package net.nornenex.app.event.model.result;

import java.util.List;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 消息列表结果
 */
public class MessageResult extends BaseResult {

    private int total;

    private List<Message> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Message> getData() {
        return data;
    }

    public void setData(List<Message> data) {
        this.data = data;
    }
}
