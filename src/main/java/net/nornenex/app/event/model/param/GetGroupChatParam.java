/*
 * Paged request for one event's group chat as seen by a user. It extends BaseParam directly and
 * declares userID and eventID itself instead of inheriting them from EventUserID. The page number
 * and size are not checked.
 */
package net.nornenex.app.event.model.param;

import net.nornenex.app.core.model.param.BaseParam;

/**
 * 获取活动群聊消息请求参数
 */
public class GetGroupChatParam extends BaseParam {

    private int userID;

    private int eventID;

    private int pageNo;

    private int pageSize;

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
