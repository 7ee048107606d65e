/*
 * Request for the distance left along a big-event route, keyed by activity and user and carrying
 * the caller's current latitude and longitude. The fields are plain values with getters and
 * setters and no checks, so a coordinate that is never set stays 0.0.
 */
package net.nornenex.app.event.model.param;

import net.nornenex.app.core.model.param.BaseParam;

/**
 * 获取剩余距离的请求参数
 */
public class BigEventDistanceRemainParam extends BaseParam {

    private int activityID;

    private int userID;

    /**
     * No validity check is made here, so any double, NaN included, is stored as given.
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
