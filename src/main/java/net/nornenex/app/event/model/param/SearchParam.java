/*
 * Paged event search for a user, filtered by city, destination text and a date range. The start
 * and end dates are kept as strings with no parsing or order check, so their format is whatever
 * the caller supplies. This class can set them but not read them back.
 */
package net.nornenex.app.event.model.param;

import net.nornenex.app.core.model.param.BaseParam;

/**
 * 活动搜索请求参数
 */
public class SearchParam extends BaseParam {

    private int userID;

    private int cityID;

    private String dest;

    private String startDate;

    private String endDate;

    private int pageNo;

    private int pageSize;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getCityID() {
        return cityID;
    }

    public void setCityID(int cityID) {
        this.cityID = cityID;
    }

    public String getDest() {
        return dest;
    }

    public void setDest(String dest) {
        this.dest = dest;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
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
