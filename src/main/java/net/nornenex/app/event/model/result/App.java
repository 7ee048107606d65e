/*
 * Serializable description of one app as sent to clients: its number, name, icon address, release
 * address and release notes, each a plain field with getter and setter.
 */
package net.nornenex.app.event.model.result;

import java.io.Serializable;

public class App implements Serializable {
	/**
	 * A fixed serialVersionUID keeps serialized App objects readable after compatible class
	 * changes; BigEventLive declares the same number, which matters nothing because the value is
	 * checked per class.
	 */
	private static final long serialVersionUID = 7866924386405322603L;

	/**
	 * app编号
	 */
	private int appID;

	/**
	 * APP名
	 */
	private String appName;

	/**
	 * 图标地址
	 */
	private String iconURL;

	private String releaseNote;

	public String getReleaseNote() {
		return releaseNote;
	}

	public void setReleaseNote(String releaseNote) {
		this.releaseNote = releaseNote;
	}

	/**
	 * 上架地址
	 */
	private String releaseURL;

	public int getAppID() {
		return appID;
	}

	public void setAppID(int appID) {
		this.appID = appID;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getIconURL() {
		return iconURL;
	}

	public void setIconURL(String iconURL) {
		this.iconURL = iconURL;
	}

	public String getReleaseURL() {
		return releaseURL;
	}

	public void setReleaseURL(String releaseURL) {
		this.releaseURL = releaseURL;
	}

}
