/*
 * Request parameters for posting a live broadcast message to a big-event activity: the sender's
 * user ID, the activity ID, a text body, a picture given as a URL and as a numeric photo ID, and
 * an anonymity flag. It extends BaseParam, so whatever that base carries travels with these
 * fields, and every field here is a plain value behind a getter and setter.
 */
package net.nornenex.app.event.model.param;

import net.nornenex.app.core.model.param.BaseParam;

public class BigEventSendLiveParam extends BaseParam {
    /**
     * An int field starts at 0, so a request that never calls setAnonymousID is marked anonymous.
     */
    private int anonymousID;    //    1：不匿名 0：匿名
    private String textMsg; // 文本消息字符串
    private String photoUrl;    //图片附件

    private int userID;
    private int activityID;

    private int photoID;

    public int getAnonymousID() {
        return anonymousID;
    }

    public void setAnonymousID(int anonymousID) {
        this.anonymousID = anonymousID;
    }

    public String getTextMsg() {
        return textMsg;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setTextMsg(String textMsg) {
        this.textMsg = textMsg;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getActivityID() {
        return activityID;
    }

    public void setActivityID(int activityID) {
        this.activityID = activityID;
    }

    public int getPhotoID() {
        return photoID;
    }

    public void setPhotoID(int photoID) {
        this.photoID = photoID;
    }

}
