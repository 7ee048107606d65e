/*
 * Static helpers around Android services: toasts, storage and network checks, sharing, device and
 * service queries, screen metrics, dip/px conversion, and typed reads and writes to one named
 * SharedPreferences file. The preference helpers reopen that file on each call and keep it in a
 * shared static field. An empty key makes reads return their default and makes writes do nothing.
 * density and densityDpi start at the 160-dpi baseline and change only when initDensity runs;
 * getPx calls it, but getDip does not.
 */
package net.nornenex.app.core.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.util.ArrayList;

import net.nornenex.app.event.R;

public class AndroidUtils {

    private static SharedPreferences preferences;

    /**
     * Appends the generated integer id of prefs_key, not the resource's text. This single name is
     * the file every preference helper below reads and writes.
     */
    public final static String DO_YOU_HIKE_PREFERENCES = "nornenex_preferences_"
            + R.string.prefs_key;

    /**
     * 1 and 160 are the Android baseline values. getDip divides by whatever density holds, so in a
     * fresh process it divides by 1 until initDensity or getPx has run.
     */
    public static float density = 1;

    public static int densityDpi = 160;

    
    //提示框
    public static void Toast(Context context, String info){
    	Toast.makeText(context, info, Toast.LENGTH_SHORT).show();
    }

    //判断sd卡是否存在
    public static boolean checkSDCard() {
        // True only for the MOUNTED state. A read-only mount reports MEDIA_MOUNTED_READ_ONLY and
        // gives false.
        if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment
                .getExternalStorageState()))
            return true;
        else
            return false;
    }

    // 侦测网络是否是wap模式(通过代理设定)
    public static boolean isWap() {
        // Any configured default proxy host counts as wap; no host gives false.
        String host = Proxy.getDefaultHost();
        if (host != null) {
            return true;
        } else {
            return false;
        }
    }

    // 判断网络连接是否可用
    public static boolean isNetworkAvailable(Context context) {
        // Becomes true as soon as any network reports CONNECTED. A missing ConnectivityManager or
        // a null array leaves it false.
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    /**
     * 判断SD卡是否可用
     * 
     * @return true : 可用<br>
     *         false : 不可用
     */
    public static boolean avaiableSDCard() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    // 设置Toast提示信息的对齐方式,居中gravity=17,靠右gravity=5,靠左gravity=3
    public static void Toast(Context context, String info, int aligin) {
        // The duration 0 equals Toast.LENGTH_SHORT. The x and y offsets stay 0, so only the
        // gravity positions the toast.
        Toast toast = Toast.makeText(context, info, 0);
        toast.setGravity(aligin, 0, 0);
        toast.show();
    }

    // 通过string的Resources id得到Toast
    public static void ToastMsg(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * 功能描述: <br>
     * 取值
     * 
     * @param context
     * @param key
     * @return
     */
    public static String getStringByKey(Context context, String key) {
        // Returns null for an empty key, but an empty string for a key never saved, since "" is
        // the preference default.
        String value = null;
        if (!StringUtils.isEmpty(key)) {
            preferences = context
                    .getSharedPreferences(DO_YOU_HIKE_PREFERENCES, 0);
            if (preferences != null) {
                value = preferences.getString(key, "");
            }
        }
        return value;
    }

    /**
     * 功能描述: <br>
     * 取值
     * 
     * @param context
     * @param key
     * @return
     */
    public static int getIntByKey(Context context, String key) {
        // -1 comes back both for an empty key and for a key never saved, so those cases look the
        // same as a stored -1.
        int value = -1;
        if (!StringUtils.isEmpty(key)) {
            preferences = context
                    .getSharedPreferences(DO_YOU_HIKE_PREFERENCES, 0);
            if (preferences != null) {
                value = preferences.getInt(key, -1);
            }
        }
        return value;
    }

    /**
     * 功能描述: <br>
     * 取值
     * 
     * @param context
     * @param key
     * @return
     */
    public static boolean getBooleanByKey(Context context, String key) {
        // As with the int getter, false covers an empty key, a missing key and a stored false
        // alike.
        boolean value = false;
        if (!StringUtils.isEmpty(key)) {
            preferences = context
                    .getSharedPreferences(DO_YOU_HIKE_PREFERENCES, 0);
            if (preferences != null) {
                value = preferences.getBoolean(key, false);
            }
        }
        return value;
    }

    /**
     * 功能描述: <br>
     * 赋值
     * 
     * @param context
     * @param key
     * @param value
     * @return
     */
    public static boolean saveBooleanByKey(Context context, String key,
            boolean value) {
        // Returns the value it was given, not the outcome of commit. commit writes synchronously
        // on the calling thread.
        if (!StringUtils.isEmpty(key)) {
            preferences = context
                    .getSharedPreferences(DO_YOU_HIKE_PREFERENCES, 0);
            if (preferences != null) {
                Editor editor = preferences.edit();
                editor.putBoolean(key, value);
                editor.commit();
            }
        }
        return value;
    }

    /**
     * 功能描述: <br>
     * 赋值
     * 
     * @param context
     * @param key
     * @param value
     */
    public static void saveStringByKey(Context context, String key,
            String value) {
        if (!StringUtils.isEmpty(key)) {
            preferences = context
                    .getSharedPreferences(DO_YOU_HIKE_PREFERENCES, 0);
            if (preferences != null) {
                Editor editor = preferences.edit();
                editor.putString(key, value);
                editor.commit();
            }
        }
    }

    /**
     * 功能描述: <br>
     * 赋值
     * 
     * @param context
     * @param key
     * @param value
     */
    public static void saveIntByKey(Context context, String key, int value) {
        if (!StringUtils.isEmpty(key)) {
            preferences = context
                    .getSharedPreferences(DO_YOU_HIKE_PREFERENCES, 0);
            if (preferences != null) {
                Editor editor = preferences.edit();
                editor.putInt(key, value);
                editor.commit();
            }
        }
    }

    // 分享数据
    public static void share(Context context, String text, String title) {
        // title is used both as the subject extra and as the chooser heading.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // 设置分享列表的标题，并且每次都显示分享列表
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title);
        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(shareIntent, title));
    }

    // 获取唯一识别码imeiId
    public static String getImeiId(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * 功能描述: <br>
     * 判断服务是否开启
     * 
     * @param mContext
     * @param serviceName
     * @return
     */
    public static boolean isServiceAlive(Context mContext, String serviceName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 30 running services are searched, and a match needs the exact fully
        // qualified class name.
        ArrayList<ActivityManager.RunningServiceInfo> serviceList = (ArrayList<ActivityManager.RunningServiceInfo>) activityManager
                .getRunningServices(30);
        for (int i = 0; i < serviceList.size(); i++) {
            String name = serviceList.get(i).service.getClassName()
                    .toString();
            if (name.equals(serviceName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * Get display metrics
     * 
     * @param a Activity
     * @return metrics [0]=width,metrics[1]=height
     */
    public static int[] getDisplayMetrics(Activity a) {
        // Pixel size of the default display, e.g. {1080, 1920} for a portrait 1080x1920 screen.
        int[] metrics = new int[2];
        DisplayMetrics dm = new DisplayMetrics();
        a.getWindowManager().getDefaultDisplay().getMetrics(dm);
        metrics[0] = dm.widthPixels;
        metrics[1] = dm.heightPixels;
        return metrics;
    }

    /**
     * Get density
     * 
     * @param a Activity
     */
    public static void initDensity(Activity a) {
        DisplayMetrics dm = new DisplayMetrics();
        a.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Writes into the shared static fields, so every later getDip and getPx call uses this
        // display's values.
        density = dm.density;
        densityDpi =dm.densityDpi;
    }

    public static int getPx(Activity a,int dip) {
        // Refreshes density first, so at density 3.0 a 10 dip request gives 30. The int cast
        // truncates: 3 dip at 1.5 is 4.5, which gives 4.
        initDensity(a);
        return (int)(dip * density);
    }
    
    public static int getDip(Activity a,int px) {
        // Does not refresh density, so it relies on an earlier initDensity or getPx. For example,
        // 45 px at density 3.0 gives 15, while the default 1 returns px unchanged.
        return (int)(px / density);
    }
}
