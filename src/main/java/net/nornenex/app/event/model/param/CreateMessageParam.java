/*
 * Request to send a message or to reply to one. It inherits the sender's userID from UserId and
 * adds the ID of the original message, the recipient name, a title, the content and a type string.
 */
package net.nornenex.app.event.model.param;

/**
 * 发送/回复消息请求参数
 */
public class CreateMessageParam extends UserId {

    /**
     * 回复的原消息ID
     */
    private int msgID;

    private String recvName;

    private String msgTitle;

    private String msgContent;

    /**
     * type is a free-form string; this class checks it against no set of allowed values.
     */
    private String type;

    public int getMsgID() {
        return msgID;
    }

    public void setMsgID(int msgID) {
        this.msgID = msgID;
    }

    public void setRecvName(String recvName) {
        this.recvName = recvName;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
