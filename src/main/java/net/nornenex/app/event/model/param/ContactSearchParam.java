/*
 * Paged contact search by user name, made on behalf of the searching user (myUserID). The page
 * number and size are plain ints with no bounds check, and an unset userName is null rather than
 * an empty string.
 */
package net.nornenex.app.event.model.param;

import net.nornenex.app.core.model.param.BaseParam;

/**
 * 搜索联系人请求参数
 */
public class ContactSearchParam extends BaseParam {

    private int myUserID;

    private String userName;

    private int pageNo;

    private int pageSize;

    public int getMyUserID() {
        return myUserID;
    }

    public void setMyUserID(int myUserID) {
        this.myUserID = myUserID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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
