/*
 * One locally saved chat message, mapped to table e_chat_msg: sender and receiver identity, text
 * or image content, send state, timing and group details, held in plain fields with accessors and
 * no logic. myUserID records which signed-in account stored the row, so one table can hold rows
 * for several accounts. Private and group messages share this one shape and differ only in the
 * group fields.
 */
package net.nornenex.app.event.model;

import net.nornenex.app.core.service.dao.annotation.Column;
import net.nornenex.app.core.service.dao.annotation.Id;
import net.nornenex.app.core.service.dao.annotation.Table;

/**
 * 本地保存的聊天记录
 */
@Table(name = "e_chat_msg")
public class ChatMessageRecord {

    @Id
    @Column(lenght = 0, name = "ID", type = "")
    private int id;

    /**
     * The message's own identifier, kept as a string, unlike the int row key.
     */
    @Column(lenght = 0, name = "msgID", type = "")
    private String msgID;

    /**
     * 本地记录所属的用户
     */
    @Column(lenght = 0, name = "myUserID", type = "")
    private int myUserID;

    /**
     * User IDs are int in this class but String in User and Notify, so values passed between them
     * need conversion, e.g. Integer.parseInt("42") gives 42.
     */
    @Column(lenght = 0, name = "fromUserID", type = "")
    private int fromUserID;

    @Column(lenght = 0, name = "fromUserName", type = "")
    private String fromUserName;

    @Column(lenght = 0, name = "fromUserFace", type = "")
    private String fromUserFace;

    /**
     * The receiver fields mirror the sender fields above, so a record carries both ends of the
     * conversation without another lookup.
     */
    @Column(lenght = 0, name = "toUserID", type = "")
    private int toUserID;

    @Column(lenght = 0, name = "toUserName", type = "")
    private String toUserName;

    @Column(lenght = 0, name = "toUserFace", type = "")
    private String toUserFace;

    /**
     * Text body; imgMsg, photoID and photoUrl sit beside it, and nothing here enforces that only
     * one kind of content is set.
     */
    @Column(lenght = 0, name = "textMsg", type = "")
    private String textMsg;

    @Column(lenght = 0, name = "imgMsg", type = "")
    private String imgMsg;

    @Column(lenght = 0, name = "photoID", type = "")
    private String photoID;

    @Column(lenght = 0, name = "photoUrl", type = "")
    private String photoUrl;

    /**
     * Message time is kept as a string, while saveTime below is a long, so the two are not
     * directly comparable.
     */
    @Column(lenght = 0, name = "msgTime", type = "")
    private String msgTime;

    @Column(lenght = 0, name = "sendRecv", type = "")
    private SendRecv sendRecv;

    @Column(lenght = 0, name = "state", type = "")
    private MsgState state;

    @Column(lenght = 0, name = "saveTime", type = "")
    private long saveTime;

    /**
     * 私聊为0
     */
    @Column(lenght = 0, name = "groupID", type = "")
    private int groupID;

    /**
     * 私聊为null
     */
    @Column(lenght = 0, name = "groupType", type = "")
    private String groupType;

    /**
     * Group name has no marker of its own for private chats; check groupID to tell the two cases
     * apart.
     */
    @Column(lenght = 0, name = "groupName", type = "")
    private String groupName;

    /**
     * Kept as a raw string; this class neither parses nor compares it.
     */
    @Column(lenght = 0, name = "eTag", type = "")
    private String eTag;

    @Column(lenght = 0, name = "lastModified", type = "")
    private String lastModified;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public int getMyUserID() {
        return myUserID;
    }

    public void setMyUserID(int myUserID) {
        this.myUserID = myUserID;
    }

    public int getFromUserID() {
        return fromUserID;
    }

    public void setFromUserID(int fromUserID) {
        this.fromUserID = fromUserID;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public void setFromUserName(String fromUserName) {
        this.fromUserName = fromUserName;
    }

    public String getFromUserFace() {
        return fromUserFace;
    }

    public void setFromUserFace(String fromUserFace) {
        this.fromUserFace = fromUserFace;
    }

    public int getToUserID() {
        return toUserID;
    }

    public void setToUserID(int toUserID) {
        this.toUserID = toUserID;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getToUserFace() {
        return toUserFace;
    }

    public void setToUserFace(String toUserFace) {
        this.toUserFace = toUserFace;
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

    public String getPhotoID() {
        return photoID;
    }

    public void setPhotoID(String photoID) {
        this.photoID = photoID;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public SendRecv getSendRecv() {
        return sendRecv;
    }

    public void setSendRecv(SendRecv sendRecv) {
        this.sendRecv = sendRecv;
    }

    public MsgState getState() {
        return state;
    }

    public void setState(MsgState state) {
        this.state = state;
    }

    public void setSaveTime(long saveTime) {
        this.saveTime = saveTime;
    }

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /**
     * The accessor keeps the field's lowercase e, so callers use geteTag and seteTag rather than
     * getETag.
     */
    public String geteTag() {
        return eTag;
    }

    public void seteTag(String eTag) {
        this.eTag = eTag;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }
}
