/*
 * Result that can only be read, giving the next milestone's name and distance and the distance to
 * the end point. With no setters, a fresh instance reads null and 0.0.
 */
package net.nornenex.app.event.model.result;

/**
 * 到下一签到点及终点的剩余距离
 */
public class BigEventDistanceRemain {

    private String milestoneName;

    private double milestoneDistance;

    private double endPointDistance;

    public String getMilestoneName() {
        return milestoneName;
    }

    public double getMilestoneDistance() {
        return milestoneDistance;
    }

    public double getEndPointDistance() {
        return endPointDistance;
    }
}
