/*
 * One event topic post: post and author IDs, the author's name and avatar, post time, content and
 * a source type string, all with plain getters and setters.
 */
package net.nornenex.app.event.model.result;

/**
 * 活动话题
 */
public class Topic {

    private int postID;

    private int userID;

    private String userName;

    private String face;

    /**
     * Post time is held as set; no unit conversion happens in this class.
     */
    private long postTime;

    private String postContent;

    /**
     * Free text; this class defines no allowed values and does not check the string.
     */
    private String sourceType;

    public int getPostID() {
        return postID;
    }

    public void setPostID(int postID) {
        this.postID = postID;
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

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public String getPostContent() {
        return postContent;
    }

    public void setPostContent(String postContent) {
        this.postContent = postContent;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
