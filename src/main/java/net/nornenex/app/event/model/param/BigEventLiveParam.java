/*
 * Paged request for the live feed of one big activity. It has the same three fields as
 * BigEventInfoParam, and the page number and size are stored unchecked and default to 0.
 */
package net.nornenex.app.event.model.param;

import net.nornenex.app.core.model.param.BaseParam;

/**
 * 获取大活动直播请求参数
 */
public class BigEventLiveParam extends BaseParam {

    private int activityID;

    private int pageNo;

    private int pageSize;

    public int getActivityID() {
        return activityID;
    }

    public void setActivityID(int activityID) {
        this.activityID = activityID;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
