/*
 * Holds one favorited-event record as a flat bean: the event's own data (title, destination,
 * member counts, post count, times, state, description), the poster's name, face and ID, and when
 * it was favorited and by which current user. The Table annotation names the e_favorite_event
 * table. Each field carries a Column annotation whose name matches the field, with lenght 0 and an
 * empty type. Every accessor is a plain get or set with no checking or conversion, so fields can
 * be filled in any order, and unset fields keep Java defaults: 0 for numbers, null for strings and
 * the state.
 */
package net.nornenex.app.event.model;

import net.nornenex.app.core.service.dao.annotation.Column;
import net.nornenex.app.core.service.dao.annotation.Id;
import net.nornenex.app.core.service.dao.annotation.Table;

/**
 * 收藏活动模型
 */
@Table(name = "e_favorite_event")
public class FavoriteEvent {

	/**
	 * The primary key is marked with Id and maps to the column named ID, upper case unlike the
	 * other column names.
	 */
	@Id
	@Column(lenght = 0, name = "ID", type = "")
	private int id;

	// 活动ID（活动表的ID）
	@Column(lenght = 0, name = "eventID", type = "")
	private int eventID;

	// 用户名称
	@Column(lenght = 0, name = "userName", type = "")
	private String userName;

	// 头像基地址
	@Column(lenght = 0, name = "face", type = "")
	private String face;

	/**
	 * 活动标题
	 */
	@Column(lenght = 0, name = "eventTitle", type = "")
	private String eventTitle;

	/**
	 * 目的地
	 */
	@Column(lenght = 0, name = "dest", type = "")
	private String dest;

	/**
	 * 人数限制
	 */
	@Column(lenght = 0, name = "memberLimit", type = "")
	private int memberLimit;

	/**
	 * 已报名人数
	 */
	@Column(lenght = 0, name = "memberNum", type = "")
	private int memberNum;

	/**
	 * 贴子数量
	 */
	@Column(lenght = 0, name = "postNum", type = "")
	private int postNum;

	/**
	 * 发布日期
	 */
	@Column(lenght = 0, name = "postTime", type = "")
	private long postTime;

	/**
	 * 活动的开始时间
	 */
	@Column(lenght = 0, name = "eventDate", type = "")
	private long eventDate;

	/**
	 * 活动的结束时间
	 */
	@Column(lenght = 0, name = "eventEndDate", type = "")
	private long eventEndDate;

	/**
	 * 活动的当前状态
	 */
	@Column(lenght = 0, name = "eventState", type = "")
	private EventState eventState;

	/**
	 * 收藏的时间
	 */
	@Column(lenght = 0, name = "favoriteTime", type = "")
	private long favoriteTime;

	/**
	 * 当前用户的Id
	 */
	@Column(lenght = 0, name = "myUserID", type = "")
	private int myUserID;

	/**
	 * 用户ID
	 */
	@Column(lenght = 0, name = "userID", type = "")
	private int userID;

	/**
	 * 活动描述
	 */
	@Column(lenght = 0, name = "eventDesc", type = "")
	private String eventDesc;

	/**
	 * 缓存类型，删除缓存标记
	 */
	@Column(lenght = 0, name = "cacheType", type = "")
	private String cacheType;

	/**
	 * Returns 0 until setId is called, since the int field has no initializer.
	 */
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getEventID() {
		return eventID;
	}

	public void setEventID(int eventID) {
		this.eventID = eventID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getFace() {
		return face;
	}

	public void setFace(String face) {
		this.face = face;
	}

	public String getEventTitle() {
		return eventTitle;
	}

	public void setEventTitle(String eventTitle) {
		this.eventTitle = eventTitle;
	}

	public String getDest() {
		return dest;
	}

	public void setDest(String dest) {
		this.dest = dest;
	}

	public int getMemberLimit() {
		return memberLimit;
	}

	public void setMemberLimit(int memberLimit) {
		this.memberLimit = memberLimit;
	}

	public int getMemberNum() {
		return memberNum;
	}

	public void setMemberNum(int memberNum) {
		this.memberNum = memberNum;
	}

	public int getPostNum() {
		return postNum;
	}

	public void setPostNum(int postNum) {
		this.postNum = postNum;
	}

	/**
	 * Time fields are longs returned exactly as stored; unlike Notice.getMsgTime nothing here
	 * multiplies by 1000, so the unit is whatever the setter was given.
	 */
	public long getPostTime() {
		return postTime;
	}

	public void setPostTime(long postTime) {
		this.postTime = postTime;
	}

	public long getEventDate() {
		return eventDate;
	}

	public void setEventDate(long eventDate) {
		this.eventDate = eventDate;
	}

	public long getEventEndDate() {
		return eventEndDate;
	}

	/**
	 * No check ties the end date to eventDate, so an end earlier than the start is kept as given.
	 */
	public void setEventEndDate(long eventEndDate) {
		this.eventEndDate = eventEndDate;
	}

	public EventState getEventState() {
		return eventState;
	}

	/**
	 * Accepts null, which is also the value before any call.
	 */
	public void setEventState(EventState eventState) {
		this.eventState = eventState;
	}

	public long getFavoriteTime() {
		return favoriteTime;
	}

	public void setFavoriteTime(long favoriteTime) {
		this.favoriteTime = favoriteTime;
	}

	public int getMyUserID() {
		return myUserID;
	}

	/**
	 * myUserID and userID are separate columns; setting one never changes the other.
	 */
	public void setMyUserID(int myUserID) {
		this.myUserID = myUserID;
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public String getEventDesc() {
		return eventDesc;
	}

	public void setEventDesc(String eventDesc) {
		this.eventDesc = eventDesc;
	}

	public String getCacheType() {
		return cacheType;
	}

	/**
	 * Any string is stored; this class gives no meaning to particular values.
	 */
	public void setCacheType(String cacheType) {
		this.cacheType = cacheType;
	}

}
