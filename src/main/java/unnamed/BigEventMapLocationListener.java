/*
 * Location listener that writes the current speed into the map header; the status and provider
 * callbacks do nothing.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.event.view.activity.BigEventMapActivity;

public class BigEventMapLocationListener implements LocationListener {
    final BigEventMapActivity activity;

    public BigEventMapLocationListener(BigEventMapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(Location location) {
        System.out.println(("xxxxxxxxxxx+ " +  location.getSpeed()));
        // Location reports speed in metres per second, so multiplying by 3.6 gives km/h; for
        // example 5 m/s shows as 18 km/h.
        BigEventMapActivity.getHeaderText(activity).setText("当前速度 :  " + StringUtils.getBriefDoubleString(location.getSpeed() * 3.6) + " km/h");
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }


}
