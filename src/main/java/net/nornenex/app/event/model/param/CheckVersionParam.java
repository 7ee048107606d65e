/*
 * Update-check request: adds the client's current version string to the app, device and OS fields
 * from OtherAppParam.
 */
package net.nornenex.app.event.model.param;

/**
 * 获取版本更新信息的参数
 */
public class CheckVersionParam extends OtherAppParam {

    private String currVersion;

    public String getCurrVersion() {
        return currVersion;
    }

    public void setCurrVersion(String currVersion) {
        this.currVersion = currVersion;
    }

}
