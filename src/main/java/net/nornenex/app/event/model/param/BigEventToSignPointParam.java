/*
 * Request for information on reaching one milestone of a big event from the caller's position.
 * Besides activity and user, it names the milestone and carries latitude and longitude. It matches
 * BigEventCheckinParam except that it has no device ID.
 */
package net.nornenex.app.event.model.param;

import net.nornenex.app.core.model.param.BaseParam;

/**
 * 获取到签到点信息的请求参数
 */
public class BigEventToSignPointParam extends BaseParam {

    private int activityID;

    private int userID;

    /**
     * 签到点编号
     */
    private int milestoneID;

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
