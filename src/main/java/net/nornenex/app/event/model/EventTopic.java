/*
 * One cached topic post of an event, mapped to table e_event_topic: poster identity, post time,
 * content and source type, with a getter and setter for each field. The int id carries @Id and is
 * separate from postID, so postID is an ordinary column here.
 */
package net.nornenex.app.event.model;

import net.nornenex.app.core.service.dao.annotation.Column;
import net.nornenex.app.core.service.dao.annotation.Id;
import net.nornenex.app.core.service.dao.annotation.Table;

/**
 * 缓存的活动话题
 */
@Table(name = "e_event_topic")
public class EventTopic {

    /**
     * eventID is a String here but an int in EventLocationPermit and Data, so lookups across them
     * need a conversion.
     */
    @Column(lenght = 0, name = "eventID", type = "")
    private String eventID;

    /**
     * Post number, distinct from the local row key id below.
     */
    @Column(lenght = 0, name = "postID", type = "")
    private int postID;

    @Column(lenght = 0, name = "userID", type = "")
    private int userID;

    @Column(lenght = 0, name = "userName", type = "")
    private String userName;

    @Column(lenght = 0, name = "face", type = "")
    private String face;

    /**
     * Post time is kept as a long; the unit is not fixed here.
     */
    @Column(lenght = 0, name = "postTime", type = "")
    private long postTime;

    @Column(lenght = 0, name = "postContent", type = "")
    private String postContent;

    /**
     * Free-text source type; no values are checked here.
     */
    @Column(lenght = 0, name = "sourceType", type = "")
    private String sourceType;

    @Id
    @Column(lenght = 0, name = "ID", type = "")
    private int id;

    public String getEventID() {
        return eventID;
    }

    public void setEventID(String eventID) {
        this.eventID = eventID;
    }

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
