/*
 * Reports whether the GPS provider is enabled on the given LocationManager.
 */
package net.nornenex.app.core.utils;

import android.location.LocationManager;

/**
 * GPS状态检查
 */
public class GPSUtils {

	/**
	 * GPS定位是否已打开
	 */
	public static boolean checkGPS(LocationManager locationManager) {
		return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}
}
