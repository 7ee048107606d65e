/*
 * Outgoing chat message with a sender ID and a target. The target may be a user (toUserID) or a
 * group (toGroupID, with groupType and groupName). The payload may be text, an image, or a photo
 * given by ID and URL. Every field has a getter and a setter, and nothing here enforces which
 * combination is filled, so unset ints read 0 and unset strings read null.
 */
package net.nornenex.app.event.model.param;

import net.nornenex.app.core.model.param.BaseParam;

/**
 * 发送聊天消息请求参数
 */
public class ChatParam extends BaseParam {

    private int fromUserID;

    /**
     * toUserID and toGroupID sit side by side, and this class does not stop both from being set at
     * once.
     */
    private int toUserID;

    private int toGroupID;

    private String groupType;

    private String groupName;

    private String textMsg;

    private String imgMsg;

    private int photoID;

    private String photoUrl;

    public int getFromUserID() {
        return fromUserID;
    }

    public void setFromUserID(int fromUserID) {
        this.fromUserID = fromUserID;
    }

    public int getToUserID() {
        return toUserID;
    }

    public void setToUserID(int toUserID) {
        this.toUserID = toUserID;
    }

    public int getToGroupID() {
        return toGroupID;
    }

    public void setToGroupID(int toGroupID) {
        this.toGroupID = toGroupID;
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

    public int getPhotoID() {
        return photoID;
    }

    public void setPhotoID(int photoID) {
        this.photoID = photoID;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }
}
