/*
 * One chat message as returned by the server. It holds the sender's ID, name and face, the text
 * and image content, the send time, and the group ID, type and name. Every field has a getter and
 * a setter, so instances are filled and read as plain beans.
 */
package net.nornenex.app.event.model.result;

/**
 * 服务端返回的聊天消息
 */
public class ChatMessage {

    /**
     * id is typed as a String, unlike the int user and group IDs.
     */
    private String id;

    private int userID;

    private String userName;

    private String face;

    private String textMsg;

    private String imgMsg;

    /**
     * msgTime is a String, so any ordering by time needs parsing outside this class.
     */
    private String msgTime;

    private int groupID;

    /**
     * groupType and groupName match the fields of the same names in ChatParam.
     */
    private String groupType;

    private String groupName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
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

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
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
}
