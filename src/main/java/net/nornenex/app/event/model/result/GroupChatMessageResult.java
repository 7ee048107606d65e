/*
 * Response wrapper for group chat messages. total is set independently of data, so it is not
 * guaranteed to match the number of GroupChatMessage items.
 */
package net.nornenex.app.event.model.result;

import java.util.List;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 活动群聊消息列表结果
 */
public class GroupChatMessageResult extends BaseResult {

    private int total;

    private List<GroupChatMessage> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<GroupChatMessage> getData() {
        return data;
    }

    public void setData(List<GroupChatMessage> data) {
        this.data = data;
    }
}
