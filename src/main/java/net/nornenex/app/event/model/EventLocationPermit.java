/*
 * Stored per-user, per-event location upload setting, mapped to table e_loc_permit, along with the
 * event's state, date and day count. userID and eventID are plain columns; only the int id carries
 * @Id, so this class alone does not keep one row per pair.
 */
package net.nornenex.app.event.model;

import net.nornenex.app.core.service.dao.annotation.Column;
import net.nornenex.app.core.service.dao.annotation.Id;
import net.nornenex.app.core.service.dao.annotation.Table;

/**
 * 活动中上传位置的权限
 */
@Table(name = "e_loc_permit")
public class EventLocationPermit {

    @Column(lenght = 0, name = "userID", type = "")
    private int userID;

    @Column(lenght = 0, name = "eventID", type = "")
    private int eventID;

    /**
     * The field and column names differ: upLoadLocation is saved under isUpLoad, so queries
     * written against the table must use that column name.
     */
    @Column(lenght = 0, name = "isUpLoad", type = "")
    private boolean upLoadLocation;

    /**
     * For ongoing, name() gives ongoing while toString() gives the display label, so the two must
     * not be swapped when matching stored values.
     */
    @Column(lenght = 0, name = "eventState", type = "")
    private EventState eventState;

    @Column(lenght = 0, name = "eventDate", type = "")
    private long eventDate;

    /**
     * Day count stored beside eventDate; this class does no date arithmetic with them.
     */
    @Column(lenght = 0, name = "days", type = "")
    private int days;

    @Id
    @Column(lenght = 0, name = "ID", type = "")
    private int id;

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

    public boolean getUpLoadLocation() {
        return upLoadLocation;
    }

    public void setUpLoadLocation(boolean upLoadLocation) {
        this.upLoadLocation = upLoadLocation;
    }

    public EventState getEventState() {
        return eventState;
    }

    public void setEventState(EventState eventState) {
        this.eventState = eventState;
    }

    public long getEventDate() {
        return eventDate;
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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
