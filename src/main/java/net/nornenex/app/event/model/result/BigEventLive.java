/*
 * Row model for the e_bigevent_live table: one broadcast post in a big-event activity, keyed by
 * id, holding its author, anonymity flag, text, image string, post time and client type. For an
 * anonymous post the stored userName and face are replacement values rather than the author's own,
 * as the field comments state. The top field is the only one without a Column annotation, so it
 * has no column name and lives only on the Java object.
 */
package net.nornenex.app.event.model.result;

import java.io.Serializable;

import net.nornenex.app.core.service.dao.annotation.Column;
import net.nornenex.app.core.service.dao.annotation.Id;
import net.nornenex.app.core.service.dao.annotation.Table;

@Table(name = "e_bigevent_live")
public class BigEventLive implements Serializable {

    /**
     * Same number as App's serialVersionUID; each class is checked on its own, so sharing the
     * value has no effect.
     */
    private static final long serialVersionUID = 7866924386405322603L;

    /**
     * Unannotated, unlike every other field; it starts at 0 until setTop is called.
     */
    private int top;


    /**
     * 1：不匿名 0：匿名
     */
    @Column(lenght = 0, name = "anonymousID", type = "")
    private int anonymousID;

    @Column(lenght = 0, name = "activityID", type = "")
    private int activityID;

    /**
     * 匿名广播时，用来标识
     */
    @Id
    @Column(lenght = 0, name = "id", type = "")
    private int id;

    @Column(lenght = 0, name = "userID", type = "")
    private int userID;

    /**
     * 匿名时为 “匿名者”
     */
    @Column(lenght = 0, name = "userName", type = "")
    private String userName;

    /**
     * 匿名时为默认头像地址
     */
    @Column(lenght = 0, name = "face", type = "")
    private String face;

    /**
     * 文本消息字符串
     */
    @Column(lenght = 0, name = "textMsg", type = "")
    private String textMsg;


    /**
     * 如果是图片时返回图片的列表
     */
    @Column(lenght = 0, name = "imgMsg", type = "")
    private String imgMsg;

    /**
     * msgTime comes back exactly as stored, with no multiplication by 1000 as Event.getPostTime
     * and Evaluate.getEvaluateTime apply.
     */
    @Column(lenght = 0, name = "msgTime", type = "")
    private long msgTime;

    /**
     * app 客户端类型
     */
    @Column(lenght = 0, name = "sourceType", type = "")
    private String sourceType;

    /**
     * Returns the raw flag: 1 for a named post, 0 for anonymous, so a new instance starts out
     * anonymous.
     */
    public int getAnonymousID() {
        return anonymousID;
    }

    public void setAnonymousID(int anonymousID) {
        this.anonymousID = anonymousID;
    }

    public int getActivityID() {
        return activityID;
    }

    public void setActivityID(int activityID) {
        this.activityID = activityID;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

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

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
