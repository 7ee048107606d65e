/*
 * Serializable summary of one event as shown in lists: owner, title and description, series ID,
 * destination, member list and counts, dates, state and authentication flags. Most accessors pass
 * fields through, but getEventTitle appends the series when one is set, and geteventDate and
 * getPostTime multiply stored values by 1000. eventDate has two accessor pairs,
 * getEventDate/setEventDate and geteventDate/seteventDate, over the same field; the first pair
 * reads it unscaled, the second scaled.
 */
package net.nornenex.app.event.model.result;

import java.io.Serializable;
import java.util.List;

import net.nornenex.app.event.model.EventState;

/**
 * 约，约对象
 */
public class Event implements Serializable {
    private static final long serialVersionUID = -4790036145749419779L;

    /**
     * 约编号
     */
    private int eventID;

    /**
     * 用户id
     */
    private int userID;

    /**
     * 用户名
     */
    private String userName;

    /**
     * 用户头像
     */
    private String face;

    /**
     * 约标题
     */
    private String eventTitle;

    public String getEventDesc() {
        return eventDesc;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    private String eventDesc;

    public String getSeriesID() {
        return seriesID;
    }

    /**
     * seriesID is a String; both null and "0" mean no series, as getEventTitle shows.
     */
    private String seriesID;

    public void setSeriesID(String seriesID) {
        this.seriesID = seriesID;
    }

    /**
     * 目的地
     */
    private String dest;

    /**
     * Returns the same list object that was set, or null if none was, so changes made through it
     * are seen by this Event.
     */
    public List<Member> getMembers() {
        return members;
    }

    public void setMembers(final List<Member> members) {
        this.members = members;
    }

    /**
     * 约的成员列表
     */
    private List<Member> members = null;

    /**
     * 人数限制
     */
    private int memberLimit;

    /**
     * 成员数量
     */
    private int memberNum;

    /**
     * 天数
     */
    private int days;

    /**
     * 评论总数
     */
    private int postNum;

    /**
     * 活动时间
     */
    private long eventDate;

    /**
     * 活动状态
     */
    private EventState eventState;

    /**
     * 发表时间
     */
    private long postTime;

    /**
     * 领队是否进行过认证
     */
    private int leaderAuthed;

    /**
     * 成员是否进行过认证
     */
    private int memberAuthed;

    public long getEventDate() {
        return eventDate;
    }

    public void setEventDate(long eventDate) {
        this.eventDate = eventDate;
    }

    /**
     * Returns the raw int flag, whereas EventInfo turns the same kind of value into a boolean with
     * != 0.
     */
    public int getLeaderAuthed() {
        return leaderAuthed;
    }

    public void setLeaderAuthed(int leaderAuthed) {
        this.leaderAuthed = leaderAuthed;
    }

    public int getMemberAuthed() {
        return memberAuthed;
    }

    public void setMemberAuthed(int memberAuthed) {
        this.memberAuthed = memberAuthed;
    }

    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getEventID() {
        return eventID;
    }

    public void setEventID(int eventID) {
        this.eventID = eventID;
    }

    public int getMemberLimit() {
        return memberLimit;
    }

    public void setMemberLimit(int memberLimit) {
        this.memberLimit = memberLimit;
    }

    /**
     * Appends the series as "[第N期]" only when seriesID is neither null nor "0": title "Hike" with
     * seriesID "3" gives "Hike[第3期]", and with "0" gives "Hike". EventInfo builds the same suffix
     * with parentheses instead of square brackets.
     */
    public String getEventTitle() {
        return ((getSeriesID() != null) && (!"0".equals(getSeriesID())))
                ? (this.eventTitle + "[第" + getSeriesID() + "期]") : this.eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    /**
     * Reads the same eventDate field as getEventDate but multiplied by 1000: stored 1600000000
     * gives 1600000000000 here and 1600000000 from getEventDate.
     */
    public long geteventDate() {
        return eventDate * 1000;
    }

    /**
     * Writes the same field as setEventDate, so whichever setter runs last decides the value.
     */
    public void seteventDate(long eventDate) {
        this.eventDate = eventDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getMemberNum() {
        return memberNum;
    }

    public void setMemberNum(int memberNum) {
        this.memberNum = memberNum;
    }

    public int getPostNum() {
        return postNum;
    }

    public void setPostNum(int postNum) {
        this.postNum = postNum;
    }

    public EventState getEventState() {
        return eventState;
    }

    public void setEventState(EventState eventState) {
        this.eventState = eventState;
    }

    /**
     * Scales the stored value by 1000 while setPostTime stores it unscaled: set 10, get 10000.
     */
    public long getPostTime() {
        return postTime * 1000;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

}
