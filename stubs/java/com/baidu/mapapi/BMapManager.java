// Stand-in for the Baidu map SDK's engine: holds the context and the location manager, needs no key.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    private final Context context;
    private MKLocationManager locationManager;

    public BMapManager(Context context) {
        this.context = context;
    }

    public boolean init(String key, Object generalListener) {
        return true;
    }

    public boolean start() {
        return true;
    }

    public boolean stop() {
        return true;
    }

    public void destroy() {
        locationManager = null;
    }

    public MKLocationManager getLocationManager() {
        if (locationManager == null) {
            locationManager = new MKLocationManager(context);
        }
        return locationManager;
    }
}
