/*
 * Row model for the e_bigevent_list table, keyed by activityID: one big-event activity with its
 * titles, award and location-upload flags, the window for sending and receiving live broadcasts,
 * and check-in settings. The annotations give each field a column of the same name for the
 * project's DAO layer. Every field is a plain value behind a getter and setter; no method here
 * computes or checks anything.
 */
package net.nornenex.app.event.model.result;

import java.io.Serializable;

import net.nornenex.app.core.service.dao.annotation.Column;
import net.nornenex.app.core.service.dao.annotation.Id;
import net.nornenex.app.core.service.dao.annotation.Table;

@Table(name = "e_bigevent_list")
public class BigEventList implements Serializable {

    /**
     * Fixed serialVersionUID so serialized instances stay readable across compatible changes to
     * this class.
     */
    private static final long serialVersionUID = 7677806745060265198L;

    /**
     * 大货活动ID
     */
    @Id
    @Column(lenght = 0, name = "activityID", type = "")
    private int activityID;

    /**
     * 大货活动标题
     */
    @Column(lenght = 0, name = "activityTitle", type = "")
    private String activityTitle;

    /**
     * menuTitle is stored and returned independently of activityTitle; neither is derived from the
     * other.
     */
    @Column(lenght = 0, name = "menuTitle", type = "")
    private String menuTitle;


    /**
     * acceptedAward and upLoadLocation start as false on a new instance until their setters run.
     */
    @Column(lenght = 0, name = "acceptedAward", type = "")
    private boolean acceptedAward;


    @Column(lenght = 0, name = "upLoadLocation", type = "")
    private boolean upLoadLocation;

    /**
     * 大货活动发广播开始时间 开始发送，并且从此时间开始收取广播
     */
    @Column(lenght = 0, name = "liveSendStartTime", type = "")
    private long liveSendStartTime;

    /**
     * 大货活动发广播结束时间 不能再发，并且不能再收取广播
     */
    @Column(lenght = 0, name = "liveSendEndTime", type = "")
    private long liveSendEndTime;

    /**
     * 为0是不可以签到
     */
    @Column(lenght = 0, name = "checkinEnable", type = "")
    private int checkinEnable;
    /**
     * 根据签到ID添加卡片， 使逻辑串起来
     */
    @Column(lenght = 0, name = "checkinCard", type = "")
    private String checkinCard;


    public String getMenuTitle() {
        return menuTitle;
    }

    public void setMenuTitle(String menuTitle) {
        this.menuTitle = menuTitle;
    }

    public boolean isUpLoadLocation() {
        return upLoadLocation;
    }

    public void setUpLoadLocation(boolean upLoadLocation) {
        this.upLoadLocation = upLoadLocation;
    }

    public boolean isAcceptedAward() {
        return acceptedAward;
    }

    public void setAcceptedAward(boolean acceptedAward) {
        this.acceptedAward = acceptedAward;
    }

    public int getActivityID() {
        return activityID;
    }

    public void setActivityID(int activityID) {
        this.activityID = activityID;
    }

    public String getActivityTitle() {
        return activityTitle;
    }

    public void setActivityTitle(String activityTitle) {
        this.activityTitle = activityTitle;
    }

    /**
     * The broadcast window bounds are returned as stored, with no multiplication by 1000, unlike
     * the time getters of Event, EventInfo and Evaluate.
     */
    public long getLiveSendStartTime() {
        return liveSendStartTime;
    }

    public void setLiveSendStartTime(long liveSendStartTime) {
        this.liveSendStartTime = liveSendStartTime;
    }

    public long getLiveSendEndTime() {
        return liveSendEndTime;
    }

    public void setLiveSendEndTime(long liveSendEndTime) {
        this.liveSendEndTime = liveSendEndTime;
    }

    /**
     * The getter returns the raw int; 0 means check-in is not allowed, and callers do the
     * comparison themselves.
     */
    public int getCheckinEnable() {
        return checkinEnable;
    }

    public void setCheckinEnable(int checkinEnable) {
        this.checkinEnable = checkinEnable;
    }

    public String getCheckinCard() {
        return checkinCard;
    }

    public void setCheckinCard(String checkinCard) {
        this.checkinCard = checkinCard;
    }
}
