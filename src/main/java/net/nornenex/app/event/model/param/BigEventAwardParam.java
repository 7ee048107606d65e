/*
 * Request for claiming a big-event award. It holds the activity ID, the user ID and the device ID.
 * Each value keeps its default of 0 or null until its setter is called.
 */
package net.nornenex.app.event.model.param;

import net.nornenex.app.core.model.param.BaseParam;

/**
 * 领取大活动奖励请求参数
 */
public class BigEventAwardParam extends BaseParam {

    private int activityID;

    private int userID;

    private String deviceID;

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

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
