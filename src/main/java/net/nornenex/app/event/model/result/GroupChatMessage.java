/*
 * One group chat message: the sender's name and avatar, a text part, an image part and a
 * timestamp.
 */
package net.nornenex.app.event.model.result;

/**
 * 活动群聊（直播）消息
 */
public class GroupChatMessage {

    private String userName;

    private String face;

    /**
     * textMsg and imgMsg are separate fields, and either stays null when only the other one is
     * set.
     */
    private String textMsg;

    private String imgMsg;

    /**
     * Timestamp kept exactly as set; this class converts no units.
     */
    private long msgTime;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getTextMsg() {
        return textMsg;
    }

    public void setTextMsg(String textMsg) {
        this.textMsg = textMsg;
    }

    public String getImgMsg() {
        return imgMsg;
    }

    public void setImgMsg(String imgMsg) {
        this.imgMsg = imgMsg;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }
}
