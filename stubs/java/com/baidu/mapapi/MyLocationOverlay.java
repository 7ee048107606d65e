// Stand-in for the Baidu map SDK's own-position overlay: a dot at the latest fix; no compass.
package com.baidu.mapapi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.location.Location;

public class MyLocationOverlay extends Overlay implements LocationListener {

    private final MapView mapView;
    private final MKLocationManager locationManager;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean enabled;
    private Location location;

    public MyLocationOverlay(Context context, MapView mapView) {
        this.mapView = mapView;
        locationManager = new MKLocationManager(context);
        locationManager.enableProvider(0);
        locationManager.enableProvider(1);
        paint.setColor(Color.BLUE);
    }

    public boolean enableMyLocation() {
        enabled = true;
        locationManager.requestLocationUpdates(this);
        return true;
    }

    public void disableMyLocation() {
        enabled = false;
        locationManager.removeUpdates(this);
    }

    public boolean isMyLocationEnabled() {
        return enabled;
    }

    /** There is no compass here: nothing to switch on. */
    public boolean enableCompass() {
        return false;
    }

    public void disableCompass() {
    }

    @Override
    public void onLocationChanged(Location location) {
        this.location = location;
        mapView.invalidate();
    }

    @Override
    public void draw(Canvas canvas, MapView mapView, boolean shadow) {
        if (shadow || location == null) {
            return;
        }
        Point pt = mapView.getProjection().toPixels(new GeoPoint((int) (location.getLatitude() * 1E6),
                (int) (location.getLongitude() * 1E6)), null);
        canvas.drawCircle(pt.x, pt.y, 8, paint);
    }
}
