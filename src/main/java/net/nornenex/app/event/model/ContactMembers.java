/*
 * One cached member of an event, mapped to table e_contact_members and tagged with the owning
 * account through recordOwnerID. The int id carries @Id, so userID and eventID are plain columns,
 * and nothing here stops the same user from appearing in several rows, one per event. The class
 * holds data only, with no logic.
 */
package net.nornenex.app.event.model;

import net.nornenex.app.core.service.dao.annotation.Column;
import net.nornenex.app.core.service.dao.annotation.Id;
import net.nornenex.app.core.service.dao.annotation.Table;

/**
 * 联系人（活动成员）
 */
@Table(name = "e_contact_members")
public class ContactMembers {

    /**
     * Event and user IDs are strings here, while EventLocationPermit keeps eventID as an int, so
     * joining the two needs a conversion such as String.valueOf(12) giving "12".
     */
    @Column(lenght = 0, name = "eventID", type = "")
    private String eventID;

    @Column(lenght = 0, name = "eventTitle", type = "")
    private String eventTitle;

    @Column(lenght = 0, name = "face", type = "")
    private String face;

    @Column(lenght = 0, name = "userName", type = "")
    private String userName;

    @Column(lenght = 0, name = "userID", type = "")
    private String userID;

    /**
     * Sex is free text; no values are checked here.
     */
    @Column(lenght = 0, name = "sex", type = "")
    private String sex;

    @Column(lenght = 0, name = "signature", type = "")
    private String signature;

    /**
     * 本地记录所属的用户
     */
    @Column(lenght = 0, name = "recordOwnerID", type = "")
    private int recordOwnerID;

    /**
     * memberIdentified, leaderAuthed and memberAuthed are stored independently; nothing in this
     * class relates them to each other or to role.
     */
    @Column(lenght = 0, name = "memberIdentified", type = "")
    private boolean memberIdentified;

    @Column(lenght = 0, name = "cityID", type = "")
    private int cityID;

    @Column(lenght = 0, name = "cityName", type = "")
    private String cityName;

    /**
     * Role is a bare int; this class gives its values no meaning.
     */
    @Column(lenght = 0, name = "role", type = "")
    private int role;

    @Column(lenght = 0, name = "mobile", type = "")
    private String mobile;

    @Column(lenght = 0, name = "leaderAuthed", type = "")
    private boolean leaderAuthed;

    @Column(lenght = 0, name = "memberAuthed", type = "")
    private boolean memberAuthed;

    /**
     * Join date is kept as a long; the unit is not fixed by this class.
     */
    @Column(lenght = 0, name = "joinDate", type = "")
    private long joinDate;

    @Id
    @Column(lenght = 0, name = "ID", type = "")
    private int id;

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

    public String getEventTitle() {
        return eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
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

    public void setRecordOwnerID(int recordOwnerID) {
        this.recordOwnerID = recordOwnerID;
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

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Boolean accessors here use the get prefix rather than is.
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

    public long getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(long joinDate) {
        this.joinDate = joinDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
