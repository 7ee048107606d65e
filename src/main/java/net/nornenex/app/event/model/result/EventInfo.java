/*
 * Serializable detail view of one event: the list fields of Event plus a description, the caller's
 * role and an agreement text. Several getters transform what was stored: the authentication flags
 * become booleans, the agreement is wrapped into a full HTML page, the title gains a series suffix
 * and the event date is multiplied by 1000. Setters store values unchanged, so reads can differ
 * from what was written.
 */
package net.nornenex.app.event.model.result;

import java.io.Serializable;

import net.nornenex.app.event.model.EventState;

public class EventInfo implements Serializable {

    private static final long serialVersionUID = -5171016197808321021L;

    public String getEventDesc() {
        return eventDesc;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    private String eventDesc;

    /**
     * A stored 0 reads as false and any other value as true; the getter returns boolean while the
     * setter takes an int.
     */
    public boolean getMemberAuthed() {
        return memberAuthed != 0;
    }

    public void setMemberAuthed(int memberAuthed) {
        this.memberAuthed = memberAuthed;
    }

    /**
     * Null or empty agreement text is returned unchanged. Otherwise it is wrapped in an html page
     * with a fixed body background colour and a UTF-8 meta tag; escaped &lt; and &gt; are turned
     * back into < and > first, and only then is every "<img" or "<IMG" opening given width 320 and
     * an onclick that calls ImgHandler.showBigImg with the image source. Because unescaping comes
     * first, "&lt;img src=a.png&gt;" also ends up as a rewritten img tag.
     */
    public String getAgreement() {
        if (agreement == null || agreement.equals("")) {
            return agreement;
        } else {
            return "<html>" + "<style type=\"text/css\">"
                    + "body {background-color: #e8f2fc} " + "</style>"
                    + "<meta content=\"text/html; charset=UTF-8\"/>" + "<body>"
                    + agreement
                    .replace("&lt;", "<")
                    .replace(
                            "&gt;",
                            ">"
                    )
                    .replace(
                            "<img",
                            "<img width=\"320\" onclick=\"javascript:ImgHandler.showBigImg(this.src)\""
                    )
                    .replace(
                            "<IMG",
                            "<img width=\"320\" onclick=\"javascript:ImgHandler.showBigImg(this.src)\""
                    ) + "</body>" + "</html>";
        }
    }

    public void setAgreement(String agreement) {
        this.agreement = agreement;
    }

    /**
     * Same rule as getMemberAuthed: 0 reads as false and any other value as true.
     */
    public boolean getLeaderAuthed() {
        return leaderAuthed != 0;
    }

    public void setLeaderAuthed(int leaderAuthed) {
        this.leaderAuthed = leaderAuthed;
    }

    private String agreement;

    private int role;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getEventID() {
        return eventID;
    }

    public void setEventID(int eventID) {
        this.eventID = eventID;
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

    /**
     * Same suffix rule as Event.getEventTitle but with parentheses: "Hike" with seriesID "3" gives
     * "Hike(第3期)".
     */
    public String getEventTitle() {

        return ((getSeriesID() != null) && (!"0".equals(getSeriesID())))
                ? (this.eventTitle + "(第" + getSeriesID() + "期)") : this.eventTitle;
    }

    /** 不带期数的标题，Event.getEventTitle()自己加期数 */
    public String getBareEventTitle() {
        // Returns "Hike" where getEventTitle would return "Hike(第3期)".
        return this.eventTitle;
    }

    public void setEventTitle(String eventTitle) {
        this.eventTitle = eventTitle;
    }

    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public int getMemberLimit() {
        return memberLimit;
    }

    public void setMemberLimit(int memberLimit) {
        this.memberLimit = memberLimit;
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

    /**
     * Unlike Event.getPostTime, returns postTime as stored, without multiplying by 1000.
     */
    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    /**
     * Stored 1600000000 reads as 1600000000000; EventInfo offers no unscaled accessor for
     * eventDate.
     */
    public long getEventDate() {
        return eventDate * 1000;
    }

    public void setEventDate(long eventDate) {
        this.eventDate = eventDate;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public EventState getEventState() {
        return eventState;
    }

    public void setEventState(EventState eventState) {
        this.eventState = eventState;
    }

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

    public String getSeriesID() {
        return seriesID;
    }

    private String seriesID;

    public void setSeriesID(String seriesID) {
        this.seriesID = seriesID;
    }

    /**
     * 目的地
     */
    private String dest;

    /**
     * 活动状态
     */
    private EventState eventState;

    /**
     * 活动时间
     */
    private long eventDate;

    /**
     * 人数限制
     */
    private int memberLimit;

    /**
     * 约编号
     */
    private int eventID;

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
}
