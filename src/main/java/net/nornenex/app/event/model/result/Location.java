/*
 * One member's position for map display: user identity, avatar, coordinates as doubles and the
 * time of the latest fix.
 */
package net.nornenex.app.event.model.result;

/**
 * 成员位置
 */
public class Location {

    private int userID;

    private String userName;

    private String face;

    /**
     * latitude and longitude are stored as plain doubles with no range check, unlike the integer
     * microdegree GeoPoint values that the map screen builds from fixes.
     */
    private double latitude;

    private double longitude;

    /**
     * 最新定位时间
     */
    private long lastTime;

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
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

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * lastTime has only this getter, so nothing in this class sets it.
     */
    public long getLastTime() {
        return lastTime;
    }
}
