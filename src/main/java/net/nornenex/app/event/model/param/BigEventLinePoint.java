/*
 * One route point as a latitude/longitude pair that can only be read; with no setters, a new
 * instance reads 0.0.
 */
package net.nornenex.app.event.model.param;

/**
 * 大活动路线上的点
 */
public class BigEventLinePoint {

    private double lat;

    private double lng;

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }
}
