/*
 * User feedback request. It holds the inherited userID plus an app ID, the OS name, the app
 * version, device info and the feedback text, all set through setters that have no matching
 * getters.
 */
package net.nornenex.app.event.model.param;

/**
 * 意见反馈请求参数
 */
public class FeedbackParam extends UserId {

    private int appID;

    private String os;

    private String appVersion;

    private String deviceInfo;

    private String feedback;

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }
}
