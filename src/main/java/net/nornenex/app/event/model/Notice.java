/*
 * Bean for a notice row in table e_notice, with string ID and user ID, a title, content and two
 * time fields, mapped through Table, Id and Column annotations.
 */
package net.nornenex.app.event.model;

import net.nornenex.app.core.service.dao.annotation.Column;
import net.nornenex.app.core.service.dao.annotation.Id;
import net.nornenex.app.core.service.dao.annotation.Table;

/**
 * 通告的Model
 */
@Table(name = "e_notice")
public class Notice {

	@Id
	@Column(lenght = 0, name = "id", type = "")
	private String id;
	@Column(lenght = 0, name = "msgContext", type = "")
	private String msgContext;
	@Column(lenght = 0, name = "msgTitle", type = "")
	private String msgTitle;
	@Column(lenght = 0, name = "msgTime", type = "")
	private long msgTime;
	@Column(lenght = 0, name = "saveTime", type = "")
	private long saveTime;
	@Column(lenght = 0, name = "userID", type = "")
	private String userID;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getMsgContext() {
		return msgContext;
	}

	public void setMsgContext(String msgContext) {
		this.msgContext = msgContext;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	/**
	 * msgTime is stored as given but returned multiplied by 1000, so setMsgTime(1500) then
	 * getMsgTime() yields 1500000; saveTime gets no such scaling.
	 */
	public long getMsgTime() {
		// 服务器时间为秒
		return msgTime * 1000;
	}

	/**
	 * Pass the raw stored value here, not a getMsgTime result, or it is scaled twice.
	 */
	public void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}

	public long getSaveTime() {
		return saveTime;
	}

	public void setSaveTime(long saveTime) {
		this.saveTime = saveTime;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}
}
