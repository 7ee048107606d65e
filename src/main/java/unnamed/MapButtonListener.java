/*
 * Dispatches clicks on two map-screen views by ID. The map type button toggles satellite mode,
 * using the activity's loaded flag as the current state. The locate button centres the map on the
 * current point or, when no point is known, shows a settings dialog.
 */
package unnamed;

import android.view.View;

import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.BigEventMapActivity;

public class MapButtonListener implements View.OnClickListener {

    final BigEventMapActivity activity;

    public MapButtonListener(BigEventMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.event_panel_map_type: {
                // The loaded flag tracks satellite mode: false means satellite is off, so the
                // first tap turns it on and stores true.
                if (!BigEventMapActivity.isLoaded(activity)) {
                    BigEventMapActivity.getMapView(activity).setSatellite(true);
                    BigEventMapActivity.setLoaded(activity, true);
                } else {
                    BigEventMapActivity.getMapView(activity).setSatellite(false);
                    BigEventMapActivity.setLoaded(activity, false);
                }
                BigEventMapActivity.getMapView(activity).invalidate();
            } break;
            case R.id.event_middle_log_imageview: {
                if (activity.currentPoint != null) {
                    BigEventMapActivity.getMapController(activity).animateTo(activity.currentPoint);
                    BigEventMapActivity.getMapView(activity).invalidate();

                } else {
                    BigEventMapActivity.showSettingDialog2(activity);
                }
                // Message 444 is sent after either branch, whether or not a current point existed.
                BigEventMapActivity.getMessageHandler(activity).sendEmptyMessage(444);
            }
            break;
        }
    }
}
