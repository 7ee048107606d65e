// Stand-in for the Baidu map SDK's map screen base class.
package com.baidu.mapapi;

import android.app.Activity;

public abstract class MapActivity extends Activity {

    protected boolean initMapActivity(BMapManager manager) {
        return manager != null;
    }

    protected abstract boolean isRouteDisplayed();
}
