// Stand-in for the Baidu map SDK's search: reverse geocoding to the nearest city of a small table.
package com.baidu.mapapi;

import android.os.Handler;
import android.os.Looper;

public class MKSearch {

    /** City, latitude, longitude (degrees). */
    private static final Object[][] CITIES = {
            {"北京市", 39.904, 116.407}, {"天津市", 39.343, 117.362}, {"上海市", 31.230, 121.474},
            {"南京市", 32.060, 118.797}, {"杭州市", 30.274, 120.155}, {"广州市", 23.129, 113.264},
            {"深圳市", 22.543, 114.058}, {"武汉市", 30.593, 114.305}, {"长沙市", 28.228, 112.939},
            {"成都市", 30.573, 104.067}, {"重庆市", 29.563, 106.552}, {"西安市", 34.342, 108.940},
            {"沈阳市", 41.806, 123.432}, {"哈尔滨市", 45.803, 126.535}, {"昆明市", 25.040, 102.712},
            {"厦门市", 24.480, 118.089}};

    private MKSearchListener listener;

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return true;
    }

    /**
     * Answers later on the main thread, as the service would, with the nearest city of the table.
     */
    public int reverseGeocode(GeoPoint point) {
        final MKAddrInfo info = new MKAddrInfo();
        double lat = point.getLatitudeE6() / 1E6;
        double lng = point.getLongitudeE6() / 1E6;
        double best = Double.MAX_VALUE;
        for (Object[] city : CITIES) {
            double dLat = lat - (Double) city[1];
            double dLng = (lng - (Double) city[2]) * Math.cos(Math.toRadians(lat));
            if (dLat * dLat + dLng * dLng < best) {
                best = dLat * dLat + dLng * dLng;
                info.addressComponents.city = (String) city[0];
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onGetAddrResult(info, 0));
        return 0;
    }
}
