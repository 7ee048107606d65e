/*
 * Base request holding an event ID and a user ID. Subclasses add their own fields and must set
 * these two through the inherited setters, because the fields are private.
 */
package net.nornenex.app.event.model.param;

import net.nornenex.app.core.model.param.BaseParam;

/**
 * 活动与用户ID请求参数基类
 */
public class EventUserID extends BaseParam {

    private int eventID;

    private int userID;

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
}
