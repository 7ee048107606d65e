/*
 * Login response. data holds the logged-in UserInfo, and errorMessage is a separate text that can
 * only be read through its getter.
 */
package net.nornenex.app.event.model.result;

import net.nornenex.app.core.model.result.BaseResult;

/**
 * 登录结果
 */
public class UserResult extends BaseResult {

    private UserInfo data;

    private String errorMessage;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
