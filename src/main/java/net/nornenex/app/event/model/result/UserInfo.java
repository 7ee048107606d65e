/*
 * Serializable profile of the logged-in user, together with three local preferences: sound,
 * automatic picture download and location sharing. The profile fields match the basic fields of
 * ContactInfo. authed is exposed only through getAuthed, while the three preference flags have
 * both getters and setters.
 */
package net.nornenex.app.event.model.result;

import java.io.Serializable;

/**
 * 登录用户信息
 */
public class UserInfo implements Serializable {

    /**
     * Explicit version ID, so a serialized logged-in user can still be read back after compatible
     * field changes.
     */
    private static final long serialVersionUID = 1L;

    private int userID;

    private String userName;

    private String face;

    private String sex;

    private String signature;

    /**
     * cityID and cityName are independent fields; changing one leaves the other untouched.
     */
    private int cityID;

    private String cityName;

    /**
     * Post count kept as text, so it must be parsed before any numeric use.
     */
    private String postsNum;

    /**
     * authed has a getter only, so once an instance exists nothing in this class changes it.
     */
    private boolean authed;

    /**
     * The preference flags are primitive booleans, so each one starts false until it is set.
     */
    private boolean soundSwitch;

    private boolean autoDownPic;

    private boolean shareMyLoaction;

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

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPostsNum() {
        return postsNum;
    }

    public void setPostsNum(String postsNum) {
        this.postsNum = postsNum;
    }

    public boolean getAuthed() {
        return authed;
    }

    public boolean getSoundSwitch() {
        return soundSwitch;
    }

    public void setSoundSwitch(boolean soundSwitch) {
        this.soundSwitch = soundSwitch;
    }

    public boolean getAutoDownPic() {
        return autoDownPic;
    }

    public void setAutoDownPic(boolean autoDownPic) {
        this.autoDownPic = autoDownPic;
    }

    public boolean getShareMyLoaction() {
        return shareMyLoaction;
    }

    public void setShareMyLoaction(boolean shareMyLoaction) {
        this.shareMyLoaction = shareMyLoaction;
    }
}
