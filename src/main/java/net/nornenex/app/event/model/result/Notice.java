/*
 * Serializable notice with an ID, title, content and a time in seconds, all with plain getters and
 * setters.
 */
package net.nornenex.app.event.model.result;

import java.io.Serializable;

/**
 * 服务端返回的通知
 */
public class Notice implements Serializable {

    /**
     * Explicit version ID, so previously serialized notices can still be read after compatible
     * changes.
     */
    private static final long serialVersionUID = 1L;

    private int id;

    private String msgTitle;

    private String msgContent;

    /**
     * 秒
     */
    private long msgTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    /**
     * Returns seconds as stored; multiply by 1000 before passing to millisecond APIs, so
     * 1400000000 becomes 1400000000000.
     */
    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }
}
