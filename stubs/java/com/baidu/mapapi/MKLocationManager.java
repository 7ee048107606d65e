// Stand-in for the Baidu map SDK's location manager: hands on the fixes of Android's LocationManager.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MKLocationManager {

    /** enableProvider's argument indexes this list. */
    private static final String[] PROVIDERS = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private final LocationManager manager;
    private final List<String> providers = new ArrayList<String>();
    private final Map<LocationListener, android.location.LocationListener> listeners =
            new HashMap<LocationListener, android.location.LocationListener>();
    private Location lastLocation;

    MKLocationManager(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void enableProvider(int provider) {
        if (!providers.contains(PROVIDERS[provider])) {
            providers.add(PROVIDERS[provider]);
        }
    }

    public void requestLocationUpdates(final LocationListener listener) {
        if (listeners.containsKey(listener)) {
            return;
        }
        android.location.LocationListener forward = location -> {
            lastLocation = location;
            listener.onLocationChanged(location);
        };
        listeners.put(listener, forward);
        for (String provider : providers) {
            if (manager.getAllProviders().contains(provider)) {
                manager.requestLocationUpdates(provider, 1000, 0, forward, Looper.getMainLooper());
            }
        }
    }

    public void removeUpdates(LocationListener listener) {
        android.location.LocationListener forward = listeners.remove(listener);
        if (forward != null) {
            manager.removeUpdates(forward);
        }
    }

    /**
     * The latest fix handed on, else the newest one the enabled providers know; null when none.
     */
    public Location getLocationInfo() {
        for (String provider : providers) {
            Location known = manager.getAllProviders().contains(provider)
                    ? manager.getLastKnownLocation(provider) : null;
            if (known != null && (lastLocation == null || known.getTime() > lastLocation.getTime())) {
                lastLocation = known;
            }
        }
        return lastLocation;
    }
}
