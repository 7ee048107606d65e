// Stand-in for the Baidu map SDK's projection: a linear mapping around the map's centre, scaled by zoom.
package com.baidu.mapapi;

import android.graphics.Point;

public class Projection {

    private final MapView mapView;

    Projection(MapView mapView) {
        this.mapView = mapView;
    }

    /** Pixels per microdegree: 256 pixels span the whole 360 degrees at zoom 0. */
    private double scale() {
        return 256.0 * Math.pow(2, mapView.zoom) / 360e6;
    }

    public Point toPixels(GeoPoint in, Point out) {
        if (out == null) {
            out = new Point();
        }
        double s = scale();
        out.x = (int) Math.round(mapView.getWidth() / 2.0
                + (in.getLongitudeE6() - mapView.center.getLongitudeE6()) * s);
        out.y = (int) Math.round(mapView.getHeight() / 2.0
                - (in.getLatitudeE6() - mapView.center.getLatitudeE6()) * s);
        return out;
    }

    public GeoPoint fromPixels(int x, int y) {
        double s = scale();
        return new GeoPoint((int) Math.round(mapView.center.getLatitudeE6() - (y - mapView.getHeight() / 2.0) / s),
                (int) Math.round(mapView.center.getLongitudeE6() + (x - mapView.getWidth() / 2.0) / s));
    }
}
