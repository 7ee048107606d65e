/*
 * Response wrapper whose data field carries a list of ChatMessage items alongside the fields
 * inherited from BaseResult.
 */
package net.nornenex.app.event.model.result;

import java.util.List;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 聊天消息结果
 */
public class ChatMessageResult extends BaseResult {

    private List<ChatMessage> data;

    public List<ChatMessage> getData() {
        return data;
    }

    public void setData(List<ChatMessage> data) {
        this.data = data;
    }
}
