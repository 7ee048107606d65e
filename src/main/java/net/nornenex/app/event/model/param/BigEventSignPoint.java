/*
 * Row model for the e_bigevent_signpoint table: one sign point of a big-event activity, with its
 * coordinates, badge image, closing time, QR code, a number, a name, share text and a signed flag.
 * The Table, Id and Column annotations give the project's DAO layer a column name for each field,
 * with id as the key. It is also the element type of the milestones list in
 * BigEventLineAndSignPoint, so the same objects serve as table rows and as response payload. It
 * implements Serializable without declaring a serialVersionUID, so the runtime computes one from
 * the class shape.
 */
package net.nornenex.app.event.model.param;

import java.io.Serializable;

import net.nornenex.app.core.service.dao.annotation.Column;
import net.nornenex.app.core.service.dao.annotation.Id;
import net.nornenex.app.core.service.dao.annotation.Table;

@Table(name = "e_bigevent_signpoint")
public class BigEventSignPoint implements Serializable {

    @Id
    @Column(lenght = 0, name = "id", type = "")
    private int id;

    @Column(lenght = 0, name = "activityID", type = "")
    private int activityID;

    @Column(lenght = 0, name = "badgeUrl", type = "")
    private String badgeUrl;

    /**
     * closingTime is kept as a String, so any parsing or comparison as a time happens outside this
     * class.
     */
    @Column(lenght = 0, name = "closingTime", type = "")
    private String closingTime;

    /**
     * Latitude and longitude are doubles that start at 0.0 until set.
     */
    @Column(lenght = 0, name = "lat", type = "")
    private double lat;

    @Column(lenght = 0, name = "lng", type = "")
    private double lng;

    @Column(lenght = 0, name = "number", type = "")
    private int number;

    @Column(lenght = 0, name = "name", type = "")
    private String name;

    @Column(lenght = 0, name = "qRCode", type = "")
    private String qRCode;


    @Column(lenght = 0, name = "signed", type = "")
    private boolean signed;

    @Column(lenght = 0, name = "shareContent", type = "")
    private String shareContent;

    public boolean isSigned() {
        return signed;
    }

    public void setSigned(boolean signed) {
        this.signed = signed;
    }

    /**
     * The accessor spells the property with a lowercase q, matching the field qRCode, so any code
     * that looks the accessor up by name has to use this spelling.
     */
    public String getqRCode() {
        return qRCode;
    }

    public void setqRCode(String qRCode) {
        this.qRCode = qRCode;
    }

    public int getActivityID() {
        return activityID;
    }

    public void setActivityID(int activityID) {
        this.activityID = activityID;
    }

    public String getBadgeUrl() {
        return badgeUrl;
    }

    public void setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
    }

    public String getClosingTime() {
        return closingTime;
    }

    public void setClosingTime(String closingTime) {
        this.closingTime = closingTime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
