/*
 * Base request holding only a userID. Subclasses reach it through the setter because the field is
 * private.
 */
package net.nornenex.app.event.model.param;

import net.nornenex.app.core.model.param.BaseParam;

/**
 * 用户ID请求参数基类
 */
public class UserId extends BaseParam {

    private int userID;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }
}
