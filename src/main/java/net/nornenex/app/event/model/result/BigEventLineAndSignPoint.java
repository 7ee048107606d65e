/*
 * Payload that pairs a big event's line points with its sign points, given as BigEventSignPoint
 * rows, for BigEventLineResult to carry.
 */
package net.nornenex.app.event.model.result;

import java.util.List;

import net.nornenex.app.event.model.param.BigEventLinePoint;
import net.nornenex.app.event.model.param.BigEventSignPoint;

public class BigEventLineAndSignPoint {

    /**
     * Both lists have package access and stay null until set, rather than empty.
     */
    List<BigEventLinePoint> linePoints;

    List<BigEventSignPoint> milestones;


    public List<BigEventLinePoint> getLinePoints() {
        return linePoints;
    }

    public void setLinePoints(List<BigEventLinePoint> linePoints) {
        this.linePoints = linePoints;
    }

    public List<BigEventSignPoint> getMilestones() {
        return milestones;
    }

    public void setMilestones(List<BigEventSignPoint> milestones) {
        this.milestones = milestones;
    }
}
