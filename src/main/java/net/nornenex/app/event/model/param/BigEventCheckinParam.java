/*
 * Request for checking in at one milestone of a big event. It names the activity, the user and the
 * milestone, and carries the device ID and the position reported with the check-in. Each field
 * keeps its Java default (0, 0.0 or null) until its setter runs, so an unset coordinate reads as
 * 0.0, not as missing.
 */
package net.nornenex.app.event.model.param;

import net.nornenex.app.core.model.param.BaseParam;

/**
 * 大活动签到请求参数
 */
public class BigEventCheckinParam extends BaseParam {

    private int activityID;

    private int userID;

    /**
     * 签到点编号
     */
    private int milestoneID;

    private String deviceID;

    /**
     * Latitude and longitude are plain doubles, and this class makes no range check on them.
     */
    private double latitude;

    private double longitude;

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

    public void setMilestoneID(int milestoneID) {
        this.milestoneID = milestoneID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
