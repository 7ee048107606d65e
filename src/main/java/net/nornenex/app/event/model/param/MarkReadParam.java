/*
 * Request to mark one message as read for a user.
 */
package net.nornenex.app.event.model.param;

/**
 * 标记消息已读请求参数
 */
public class MarkReadParam extends UserId {

    private int msgID;

    /**
     * This is the only constructor, so every instance starts with both IDs set.
     */
    public MarkReadParam(int msgID, int userID) {
        this.msgID = msgID;
        setUserID(userID);
    }

    public int getMsgID() {
        return msgID;
    }

    public void setMsgID(int msgID) {
        this.msgID = msgID;
    }
}
