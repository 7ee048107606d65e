/*
 * Edits a user's extra details for one event, alongside the inherited event and user IDs. The
 * details are real name, mobile, a contact's name and phone, and an insurance name and number. All
 * are strings with getters and setters and no format checks, so phone numbers are stored exactly
 * as given and unset values are null.
 */
package net.nornenex.app.event.model.param;

/**
 * 编辑用户在活动中的额外信息请求参数
 */
public class UserExtraInfoParam extends EventUserID {

    private String realName;

    private String mobile;

    private String contactName;

    private String contactTel;

    private String insuranceName;

    private String insuranceNumber;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getInsuranceName() {
        return insuranceName;
    }

    public void setInsuranceName(String insuranceName) {
        this.insuranceName = insuranceName;
    }

    public String getInsuranceNumber() {
        return insuranceNumber;
    }

    public void setInsuranceNumber(String insuranceNumber) {
        this.insuranceNumber = insuranceNumber;
    }
}
