/*
 * Routes messages posted to the big event map screen onto its thread. Some codes start connection
 * requests under the parent activity: 0 starts request 10, 2 starts request 334 with a sign point,
 * 4 starts request 114 with a loading dialog, and 444 starts request 444. Other codes update the
 * map directly: 5 shows the remaining distance, 3 removes the distance overlay, 1 draws stored
 * sign points and 7 updates the speed header. Unknown codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.baidu.mapapi.GeoPoint;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.event.model.param.BigEventSignPoint;
import net.nornenex.app.event.model.result.BigEventDistanceRemain;
import net.nornenex.app.event.service.dao.BigEventSignPointDAO;
import net.nornenex.app.event.view.activity.BigEventActivity;
import net.nornenex.app.event.view.activity.BigEventMapActivity;
import net.nornenex.app.event.view.activity.widget.SignPointsOverlay;

public class BigEventMapHandler extends Handler {
    final BigEventMapActivity activity;


    public BigEventMapHandler(BigEventMapActivity bigEventMapActivity)
    {
        this.activity = bigEventMapActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 444: {
                BigEventMapActivity.getConnectionTask(activity).connection(activity.getParent(), 444, false, null);
                break;
            }
            case 5: {
                BigEventDistanceRemain remain = (BigEventDistanceRemain) msg.obj;
                BigEventMapActivity.showDistanceRemain(activity, remain);
                break;
            }
            case 3: {
                BigEventMapActivity.removeDistanceOverlay(activity);
                break;
            }
            case 2: {
                // The sign point in msg.obj is stored on the activity before request 334 starts,
                // and the same object is also passed along with the request.
                BigEventMapActivity.setSignPoint(activity, (BigEventSignPoint) msg.obj);
                BigEventMapActivity.getConnectionTask(activity).connection(activity.getParent(), 334, false, null, msg.obj);
                break;
            }

            case 0: {
                BigEventMapActivity.getConnectionTask(activity).connection(activity.getParent(), 10, false, null);
                break;
            }

            case 1: {
                // Points come from BigEventSignPointDAO for the activity ID of the static big
                // event list. The overlay is added only when at least one point exists, and
                // invalidate then redraws the map.
                List<BigEventSignPoint> points = new ArrayList<BigEventSignPoint>();
                BigEventSignPointDAO bigEventSignPointDAO = new BigEventSignPointDAO(activity);
                points = bigEventSignPointDAO.findSignPointByActivityID(BigEventActivity.bigEventList.getActivityID());
                if (points != null && points.size() > 0) {
                    SignPointsOverlay overlay = new SignPointsOverlay(BigEventMapActivity.getOverlayDrawable(activity), activity, BigEventMapActivity.getMapView(activity), points, BigEventMapActivity.getInfoView(activity));
                    BigEventMapActivity.getMapView(activity).getOverlays().add(overlay);
                    BigEventMapActivity.getMapView(activity).invalidate();
                }
                break;
            }
            case 4: {
                BigEventMapActivity.getConnectionTask(activity).connection(activity.getParent(), 114, true, "路线加载中...");
                break;
            }
            case 7: {
                GeoPoint mGeoPoint = (GeoPoint) msg.obj;
                // The activity computes the speed from the new point, and StringUtils shortens it
                // for the header in km/h.
                double tspeed = BigEventMapActivity.speedFrom(activity, mGeoPoint);
                BigEventMapActivity.getHeaderText(activity).setText("当前速度 :  " + StringUtils.getBriefDoubleString(tspeed) + " km/h");
                break;
            }
            default: {

            }
        }
    }
}
