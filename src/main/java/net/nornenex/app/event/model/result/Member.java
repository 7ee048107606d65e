/*
 * Serializable profile of an event member or chat partner. It holds identity, city, mobile number,
 * event role, two confirmation flags, join date, chat type, and contact and insurance details.
 * Almost every field has a plain getter and setter; getJoinDate is the one accessor that changes
 * its value on the way out.
 */
package net.nornenex.app.event.model.result;

import java.io.Serializable;

/**
 * 活动成员/聊天对象
 */
public class Member implements Serializable {

    /**
     * Explicit version ID, so serialized Member objects written before a compatible field change
     * can still be read.
     */
    private static final long serialVersionUID = 1L;

    private int userID;

    private String userName;

    private String face;

    private String sex;

    private String signature;

    private String userDesc;

    private int cityID;

    private String cityName;

    private String postsNum;

    /**
     * Mobile number kept as text; this class checks no format.
     */
    private String mobile;

    /**
     * Role code as a raw int; this class gives its values no names and accepts any integer.
     */
    private int role;

    /**
     * 领队是否已确认
     */
    private boolean leaderAuthed;

    /**
     * 成员是否已确认
     */
    private boolean memberAuthed;

    /**
     * Raw join date exactly as passed to setJoinDate; getJoinDate scales it by 1000 when read.
     */
    private long joinDate;

    /**
     * 0：私聊 1：活动群聊
     */
    private int chatType;

    /**
     * contactName, contactTel, insuranceName and insuranceNumber use the same names as the fields
     * in UserExtraInfo but are stored separately here, so filling one class does not fill the
     * other.
     */
    private String contactName;

    private String contactTel;

    private String insuranceName;

    private String insuranceNumber;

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

    /**
     * userDesc can be set but has no getter in this class.
     */
    public void setUserDesc(String userDesc) {
        this.userDesc = userDesc;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    /**
     * Both confirmation flags are primitive booleans, so an absent value reads as false, meaning
     * not confirmed.
     */
    public boolean getLeaderAuthed() {
        return leaderAuthed;
    }

    public void setLeaderAuthed(boolean leaderAuthed) {
        this.leaderAuthed = leaderAuthed;
    }

    public boolean getMemberAuthed() {
        return memberAuthed;
    }

    public void setMemberAuthed(boolean memberAuthed) {
        this.memberAuthed = memberAuthed;
    }

    /**
     * Returns the stored value times 1000, so after setJoinDate(1400000000) this returns
     * 1400000000000. Copying getJoinDate of one Member into setJoinDate of another therefore
     * multiplies by 1000 again.
     */
    public long getJoinDate() {
        return joinDate * 1000;
    }

    public void setJoinDate(long joinDate) {
        this.joinDate = joinDate;
    }

    /**
     * Returns the raw chat type code. The field comment defines 0 and 1, and any other integer
     * passes through unchanged.
     */
    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getInsuranceNumber() {
        return insuranceNumber;
    }

    public void setInsuranceNumber(String insuranceNumber) {
        this.insuranceNumber = insuranceNumber;
    }
}
