/*
 * Paged request for an event's members, built either empty or from all four values at once.
 */
package net.nornenex.app.event.model.param;

/**
 * 获取活动成员请求参数
 */
public class GetMemberParam extends EventUserID {

    private int pageNo;

    private int pageSize;

    public GetMemberParam() {
    }

    /**
     * Sets the inherited IDs through setters because those fields are private in EventUserID. Note
     * the argument order: userID, then eventID.
     */
    public GetMemberParam(int userID, int eventID, int pageNo, int pageSize) {
        setUserID(userID);
        setEventID(eventID);
        this.pageNo = pageNo;
        this.pageSize = pageSize;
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
