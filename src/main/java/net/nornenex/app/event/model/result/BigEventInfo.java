/*
 * One big-event news item, used both as a result entry and as a row model. The annotations tie it
 * to table e_event_info, mark id as the key, and give each other mapped field a column name.
 */
package net.nornenex.app.event.model.result;

import net.nornenex.app.core.service.dao.annotation.Column;
import net.nornenex.app.core.service.dao.annotation.Id;
import net.nornenex.app.core.service.dao.annotation.Table;

/**
 * 大活动资讯
 */
@Table(name = "e_event_info")
public class BigEventInfo {

    @Id
    @Column(lenght = 0, name = "id", type = "")
    private int id;

    @Column(lenght = 0, name = "activityID", type = "")
    private int activityID;

    @Column(lenght = 0, name = "userID", type = "")
    private int userID;

    @Column(lenght = 0, name = "userName", type = "")
    private String userName;

    @Column(lenght = 0, name = "title", type = "")
    private String title;

    /**
     * The field is named content but its column is newContent; this is the only mapped field whose
     * column name differs from its field name.
     */
    @Column(lenght = 0, name = "newContent", type = "")
    private String content;

    /**
     * postTime is held as a long number, not as a date object.
     */
    @Column(lenght = 0, name = "postTime", type = "")
    private long postTime;

    private int top;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getActivityID() {
        return activityID;
    }

    public void setActivityID(int activityID) {
        this.activityID = activityID;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getPostTime() {
        return postTime;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public int getTop() {
        return top;
    }
}
