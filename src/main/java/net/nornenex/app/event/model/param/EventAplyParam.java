/*
 * Event sign-up request made of the inherited event and user IDs plus a free-text remark.
 */
package net.nornenex.app.event.model.param;

/**
 * 报名参加活动请求参数
 */
public class EventAplyParam extends EventUserID {

    private String remark;

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
