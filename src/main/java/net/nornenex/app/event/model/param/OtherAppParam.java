/*
 * Shared client description for app-level requests: an app number, device type and OS version on
 * top of BaseParam. CheckVersionParam extends it and adds the current version.
 */
package net.nornenex.app.event.model.param;

import net.nornenex.app.core.model.param.BaseParam;

public class OtherAppParam extends BaseParam {
	/**
	 * app编号
	 */
	private int appID;

	private String deviceType;

	private String osVersion;

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public int getAppID() {
		return appID;
	}

	public void setAppID(int appID) {
		this.appID = appID;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

}
