/*
 * Position upload for a user in an event. Latitude, longitude and altitude are doubles stored
 * without range checks; altitude has a setter but no getter.
 */
package net.nornenex.app.event.model.param;

/**
 * 上传位置请求参数
 */
public class LocationParam extends EventUserID {

    private double latitude;

    private double longitude;

    private double altitude;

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

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }
}
