/*
 * Message sent to an event's group chat (live feed). It holds the inherited event and user IDs, an
 * event type, and a payload of text, an image, or a photo ID with URL. It mirrors the payload
 * fields of ChatParam but is addressed by event, not by a user or group ID.
 */
package net.nornenex.app.event.model.param;

/**
 * 发送活动群聊（直播）消息请求参数
 */
public class GroupChatParam extends EventUserID {

    private String eventType;

    private String textMsg;

    private String imgMsg;

    private int photoID;

    private String photoUrl;

    public void setEventType(String eventType) {
        this.eventType = eventType;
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
