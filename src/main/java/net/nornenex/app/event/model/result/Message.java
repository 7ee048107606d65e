/*
 * Serializable inbox message with an ID, title, content, sender name, timestamp and read flag.
 * sendName and msgRead have getters only.
 */
package net.nornenex.app.event.model.result;

import java.io.Serializable;

/**
 * 站内消息
 */
public class Message implements Serializable {

    /**
     * Explicit version ID, so previously serialized messages stay readable after compatible field
     * changes.
     */
    private static final long serialVersionUID = 1L;

    private int msgID;

    private String msgTitle;

    private String msgContent;

    private String sendName;

    /**
     * Kept as set; unlike Member.getJoinDate, no scaling is applied when it is read.
     */
    private long msgTime;

    /**
     * 1：已读
     */
    private int msgRead;

    public int getMsgID() {
        return msgID;
    }

    public void setMsgID(int msgID) {
        this.msgID = msgID;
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

    public String getSendName() {
        return sendName;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    /**
     * Returns the raw int flag, not a boolean, so callers compare it with the value the field
     * comment defines.
     */
    public int getMsgRead() {
        return msgRead;
    }
}
