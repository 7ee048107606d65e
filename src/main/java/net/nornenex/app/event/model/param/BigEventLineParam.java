/*
 * Request for a big event's route and milestones, identified only by activity ID and user ID; both
 * are 0 until set.
 */
package net.nornenex.app.event.model.param;

import net.nornenex.app.core.model.param.BaseParam;

/**
 * 获取大活动路线与签到点请求参数
 */
public class BigEventLineParam extends BaseParam {

    private int activityID;

    private int userID;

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
}
