/*
 * Answer about reaching a milestone that can only be read; without setters, a fresh instance reads
 * 0.0 km and a count of 0.
 */
package net.nornenex.app.event.model.result;

/**
 * 到签到点的信息
 */
public class BigEventToSignPoint {

    /**
     * 公里
     */
    private double distance;

    /**
     * 已签到人数
     */
    private int signedCount;

    public double getDistance() {
        return distance;
    }

    public int getSignedCount() {
        return signedCount;
    }
}
