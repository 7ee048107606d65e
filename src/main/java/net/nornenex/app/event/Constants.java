/*
 * Holds cache directory paths under the external storage root, computed once when the class loads,
 * plus static per-screen flags that mark an account switch. With a root of /sdcard, IMG_CACHE_PATH
 * is /sdcard/nornenex_event/imgCache/.
 */
package net.nornenex.app.event;

import android.os.Environment;

import java.io.File;

/**
 * 全局常量与切换账号标记
 */
public class Constants {

	/**
	 * SD卡上应用的目录
	 */
	private static final String APP_PATH = Environment.getExternalStorageDirectory()
			+ File.separator + "nornenex_event" + File.separator;

	/**
	 * 图片缓存目录，以分隔符结尾，后面直接接文件名
	 */
	public static final String IMG_CACHE_PATH = APP_PATH + "imgCache" + File.separator;

	/**
	 * 赛事路线缓存目录，以分隔符结尾
	 */
	public static final String ROUTE_CACHE_PATH_STRING = APP_PATH + "routeCache" + File.separator;

	/**
	 * 切换账号后置为true，对应页面下次显示时重新加载并清除标记
	 */
	public static boolean switchAcountTag_MyMessageActivity = false;

	/**
	 * There is one flag per screen, so each screen clears only its own flag and the others still
	 * see the switch.
	 */
	public static boolean switchAcountTag_MyEventActivity = false;

	public static boolean switchAcountTag_ContactMemberActivity = false;

	public static boolean switchAcountTag_ContactContactGroupActivity = false;
}
