/*
 * Detailed profile of one contact: identity, avatar, sex, signature, city, post count, email and
 * qq handles, last visit time, level and three permission flags. The profile fields have getter
 * and setter pairs. email, qq, lastVisit, userLevel, authed, admin and superMod have getters only,
 * so nothing in this class changes them after construction.
 */
package net.nornenex.app.event.model.result;

/**
 * 联系人详细信息
 */
public class ContactInfo {

    private int userID;

    private String userName;

    private String face;

    private String sex;

    private String signature;

    /**
     * cityID and cityName are stored independently, so setting one does not update the other.
     */
    private int cityID;

    private String cityName;

    /**
     * Post count is kept as text rather than a number, so callers must parse it before doing
     * arithmetic with it.
     */
    private String postsNum;

    private String email;

    private String qq;

    /**
     * 最后访问时间（秒）
     */
    private long lastVisit;

    private int userLevel;

    private boolean authed;

    private boolean admin;

    private boolean superMod;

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

    public String getEmail() {
        return email;
    }

    public String getQq() {
        return qq;
    }

    /**
     * Returns seconds as stored; multiply by 1000 for millisecond APIs, so 1400000000 becomes
     * 1400000000000.
     */
    public long getLastVisit() {
        return lastVisit;
    }

    public int getUserLevel() {
        return userLevel;
    }

    /**
     * authed, admin and superMod are primitive booleans, so they read false whenever no value was
     * filled in.
     */
    public boolean isAuthed() {
        return authed;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isSuperMod() {
        return superMod;
    }
}
