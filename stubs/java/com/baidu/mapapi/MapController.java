// Stand-in for the Baidu map SDK's map controller: sets the map view's centre and zoom level.
package com.baidu.mapapi;

public class MapController {

    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setZoom(int zoom) {
        mapView.zoom = Math.max(MapView.MIN_ZOOM, Math.min(MapView.MAX_ZOOM, zoom));
        mapView.refresh();
    }

    public void setCenter(GeoPoint point) {
        mapView.center = point;
        mapView.refresh();
    }

    /** Moves at once: the stand-in draws no animation. */
    public void animateTo(GeoPoint point) {
        setCenter(point);
    }
}
