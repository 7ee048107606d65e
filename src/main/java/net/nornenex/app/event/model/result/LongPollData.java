/*
 * Long-poll payload exposing its chat messages through a getter only.
 */
package net.nornenex.app.event.model.result;

import java.util.List;

/**
 * 长连接返回的数据
 */
public class LongPollData {

    private List<ChatMessage> chatMsg;

    public List<ChatMessage> getChatMsg() {
        return chatMsg;
    }
}
