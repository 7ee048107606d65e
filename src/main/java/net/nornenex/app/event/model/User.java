/*
 * One locally saved account, mapped to table e_user and keyed by the String userID: login details,
 * profile, per-user switches and the last chosen city. currUser marks which saved account is
 * current, so several users can be stored while one of them is active. Several flags use the boxed
 * Boolean, so they can hold null, unlike the primitive autoLogin.
 */
package net.nornenex.app.event.model;

import net.nornenex.app.core.service.dao.annotation.Column;
import net.nornenex.app.core.service.dao.annotation.Id;
import net.nornenex.app.core.service.dao.annotation.Table;

/**
 * 本地保存的用户
 */
@Table(name = "e_user")
public class User {

    @Id
    @Column(lenght = 0, name = "userID", type = "")
    private String userID;

    @Column(lenght = 0, name = "userName", type = "")
    private String userName;

    /**
     * Stored as given; nothing in this class transforms it.
     */
    @Column(lenght = 0, name = "password", type = "")
    private String password;

    /**
     * A primitive boolean defaults to false, whereas the Boolean fields below default to null.
     */
    @Column(lenght = 0, name = "autoLogin", type = "")
    private boolean autoLogin;

    /**
     * 是否为当前用户
     */
    @Column(lenght = 0, name = "currUser", type = "")
    private Boolean currUser;

    /**
     * cityID is an int, while lastCityID below is a String, so comparing the current and last city
     * needs a conversion.
     */
    @Column(lenght = 0, name = "cityID", type = "")
    private int cityID;

    @Column(lenght = 0, name = "cityName", type = "")
    private String cityName;

    @Column(lenght = 0, name = "face", type = "")
    private String face;

    /**
     * The post count is kept as a String, so it cannot be used in arithmetic without parsing.
     */
    @Column(lenght = 0, name = "postsNum", type = "")
    private String postsNum;

    @Column(lenght = 0, name = "sex", type = "")
    private String sex;

    @Column(lenght = 0, name = "signature", type = "")
    private String signature;

    /**
     * An unset Boolean switch is null, so a bare if (user.getAutoDownPic()) throws
     * NullPointerException on unboxing; Boolean.TRUE.equals(user.getAutoDownPic()) treats null as
     * false.
     */
    @Column(lenght = 0, name = "autoDownPic", type = "")
    private Boolean autoDownPic;

    @Column(lenght = 0, name = "shareMyLoaction", type = "")
    private Boolean shareMyLoaction;

    @Column(lenght = 0, name = "soundSwitch", type = "")
    private Boolean soundSwitch;

    /**
     * The last city is kept as three strings (ID, name and slug), separate from the current cityID
     * and cityName.
     */
    @Column(lenght = 0, name = "lastCityID", type = "")
    private String lastCityID;

    @Column(lenght = 0, name = "lastCityName", type = "")
    private String lastCityName;

    @Column(lenght = 0, name = "lastCitySlug", type = "")
    private String lastCitySlug;

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public Boolean getCurrUser() {
        return currUser;
    }

    public void setCurrUser(Boolean currUser) {
        this.currUser = currUser;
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

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getPostsNum() {
        return postsNum;
    }

    public void setPostsNum(String postsNum) {
        this.postsNum = postsNum;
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

    public Boolean getAutoDownPic() {
        return autoDownPic;
    }

    public void setAutoDownPic(Boolean autoDownPic) {
        this.autoDownPic = autoDownPic;
    }

    public Boolean getShareMyLoaction() {
        return shareMyLoaction;
    }

    public void setShareMyLoaction(Boolean shareMyLoaction) {
        this.shareMyLoaction = shareMyLoaction;
    }

    public Boolean getSoundSwitch() {
        return soundSwitch;
    }

    public void setSoundSwitch(Boolean soundSwitch) {
        this.soundSwitch = soundSwitch;
    }

    public String getLastCityID() {
        return lastCityID;
    }

    public void setLastCityID(String lastCityID) {
        this.lastCityID = lastCityID;
    }

    public String getLastCityName() {
        return lastCityName;
    }

    public void setLastCityName(String lastCityName) {
        this.lastCityName = lastCityName;
    }

    public void setLastCitySlug(String lastCitySlug) {
        this.lastCitySlug = lastCitySlug;
    }
}
