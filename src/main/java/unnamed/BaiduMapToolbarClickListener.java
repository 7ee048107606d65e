/*
 * Dispatches the map toolbar buttons by view ID: centering the map on the last known point,
 * toggling satellite mode, and refreshing the location permit. Clicks from any other view ID fall
 * through the switch and do nothing.
 */
package unnamed;

import android.view.View;

import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.BaiduMapActivity;

public class BaiduMapToolbarClickListener implements View.OnClickListener {
    final BaiduMapActivity activity;

    public BaiduMapToolbarClickListener(BaiduMapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            case R.id.zoom: {
                BaiduMapActivity.getMapView(activity).invalidate();
                // With no known point yet, the location settings dialog is shown instead of moving
                // the map.
                if(null == BaiduMapActivity.getLastPoint(activity)) {
                    BaiduMapActivity.showLocationSettingDialog();

                } else {
                    BaiduMapActivity.getMapController(activity).animateTo(BaiduMapActivity.getLastPoint(activity));
                    BaiduMapActivity.getMapView(activity).invalidate();
                }
                break;
            }
            case R.id.satellite: {
                // The activity's locationReady flag is used here as the satellite state: false
                // turns satellite on and sets the flag true, and true turns it off and sets it
                // false.
                if (!BaiduMapActivity.isLocationReady(activity)) {
                    BaiduMapActivity.getMapView(activity).setSatellite(true);
                    BaiduMapActivity.setLocationReady(activity, true);

                } else {
                    BaiduMapActivity.getMapView(activity).setSatellite(false);
                    BaiduMapActivity.setLocationReady(activity, false);
                }
                BaiduMapActivity.getMapView(activity).invalidate();
                break;
            }
            case R.id.refresh_location:
                BaiduMapActivity.refreshLocationPermit(activity);
                break;
        }
    }
}
