/*
 * Paged notice list for the inherited userID, which can be limited to notices after a time given
 * in seconds.
 */
package net.nornenex.app.event.model.param;

/**
 * 获取通知列表请求参数
 */
public class GetNoticeParam extends UserId {

    private int pageNo;

    private int pageSize;

    /**
     * 只取该时间（秒）之后的通知
     */
    private long after;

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

    /**
     * after stays 0 when this setter is never called.
     */
    public void setAfter(long after) {
        this.after = after;
    }
}
