/*
 * Static helpers for an Android app: network and external-storage checks, device and version
 * lookups, toasts, soft-keyboard control, and a key-value store kept in one private
 * SharedPreferences file. Every preference method, getObject and saveObject included, reopens that
 * same file name and assigns it to the static preferences field before use, so no call order is
 * needed. saveObject and getObject work as a pair: an object is Java-serialized, Base64-encoded
 * and stored as a string under its key, then decoded and deserialized back. loadProperties reads
 * the raw conf resource that ConfigureLog4J uses.
 */
package net.nornenex.app.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.UUID;

import org.apache.commons.codec.binary.Base64;
import net.nornenex.app.event.model.SesionModel;

public class CommonUtils {
    /**
     * 判断是否有网络
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager the state cannot be read, so the method reports no
        // network.
        if (connectivityManager == null) {
            return false;
        } else {
            // 获取NetworkInfo对象
            NetworkInfo[] networkInfo = connectivityManager
                    .getAllNetworkInfo();
            if (networkInfo != null) {
                // 判断当前网络状态是否为连接状态
                for (int i = 0; i < networkInfo.length; i++) {
                    // One connected entry of any type is enough, e.g. Wi-Fi disconnected but
                    // mobile connected still gives true; a null array or no connected entry falls
                    // through to false.
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** 判断是否存在sdcard */
    public static boolean avaiableSDCard() {
        // Only the MEDIA_MOUNTED state counts; read-only, removed or shared storage all give
        // false.
        return android.os.Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取设备号
     * 
     * @param ctx
     */
    public static String getDeviceId(Context ctx) {
        TelephonyManager tm = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * 随机生成UUID
     * 
     * @return string
     */
    public static String getRandomUUID() {
        // The 36-character UUID text loses its four hyphens, leaving 32 hex characters.
        String s = UUID.randomUUID().toString();
        // 去掉“-”符号
        return s.replaceAll("-", "");
    }

    /**
     * Every preference method overwrites this with getSharedPreferences for the same file name
     * before using it, so its earlier value never matters.
     */
    private static SharedPreferences preferences;// 配置文件

    /**
     * 添加配置文件项
     * 
     * @param context
     *            上下文
     * @param key
     * @param value
     *            值
     */
    public static void addConfigInfo(Context context, String key, String value) {
        // Both key and value must pass StringUtils.isNull before anything is written; a value that
        // fails the check leaves any earlier entry under the key untouched.
        if (!StringUtils.isNull(key) && !StringUtils.isNull(value)) {
            preferences = context.getSharedPreferences(
                    "nornenex_preferences_2131361792", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            // commit writes synchronously on the calling thread, and its boolean result is not
            // checked.
            editor.commit();
        }
    }

    /**
     * 添加配置文件项
     * 
     * @param context
     *            上下文
     * @param key
     * @param value
     *            值
     */
    public static void addConfigInfo(Context context, String key, boolean value) {
        // Unlike the String overload, only the key is checked, because a primitive value cannot be
        // null.
        if (!StringUtils.isNull(key)) {
            preferences = context.getSharedPreferences(
                    "nornenex_preferences_2131361792", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    /**
     * 添加配置文件项
     * 
     * @param context
     *            上下文
     * @param key
     * @param value
     *            值
     */
    public static void addConfigInfo(Context context, String key, long value) {
        if (!StringUtils.isNull(key)) {
            preferences = context.getSharedPreferences(
                    "nornenex_preferences_2131361792", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // A key stored with putLong must be read with getLongByKey; reading it through
            // getIntByKey or getStringByKey makes SharedPreferences throw ClassCastException.
            editor.putLong(key, value);
            editor.commit();
        }
    }

    /**
     * 添加配置文件项
     * 
     * @param context
     *            上下文
     * @param key
     * @param value
     *            值
     */
    public static void addConfigInfo(Context context, String key, int value) {
        if (!StringUtils.isNull(key)) {
            preferences = context.getSharedPreferences(
                    "nornenex_preferences_2131361792", Activity.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

    /**
     * 根据key,得到value，返回string类型
     * 
     * @param key
     */
    public static String getStringByKey(Context context, String key) {
        // Starts as null, so a key rejected by StringUtils.isNull returns null, while a valid but
        // absent key returns the empty-string default below.
        String value = null;
        if (!StringUtils.isNull(key)) {
            preferences = context.getSharedPreferences(
                    "nornenex_preferences_2131361792", Activity.MODE_PRIVATE);
            if (preferences != null) {
                value = preferences.getString(key, "");
            }
        }
        return value;
    }

    /**
     * 根据key,得到value，返回boolean类型
     * 
     * @param key
     */
    public static boolean getBooleanByKey(Context context, String key) {
        // false is both the result for a missing or rejected key and a possible stored value, so
        // callers cannot tell them apart.
        boolean value = false;
        if (!StringUtils.isNull(key)) {
            preferences = context.getSharedPreferences(
                    "nornenex_preferences_2131361792", Activity.MODE_PRIVATE);
            if (preferences != null) {
                value = preferences.getBoolean(key, false);
            }
        }
        return value;
    }

    /**
     * 根据key,得到value，返回long类型
     * 
     * @param key
     */
    public static long getLongByKey(Context context, String key) {
        // 0 doubles as the not-found result, e.g. an unset timestamp key reads as 0; getIntByKey
        // follows the same rule.
        long value = 0;
        if (!StringUtils.isNull(key)) {
            preferences = context.getSharedPreferences(
                    "nornenex_preferences_2131361792", Activity.MODE_PRIVATE);
            if (preferences != null) {
                value = preferences.getLong(key, 0);
            }
        }
        return value;
    }

    /**
     * 根据key,得到value，返回int类型
     * 
     * @param key
     */
    public static int getIntByKey(Context context, String key) {
        int value = 0;
        if (!StringUtils.isNull(key)) {
            preferences = context.getSharedPreferences(
                    "nornenex_preferences_2131361792", Activity.MODE_PRIVATE);
            if (preferences != null) {
                value = preferences.getInt(key, 0);
            }
        }
        return value;
    }

    /**
     * 读取对象
     * 
     * @param context
     * @param key
     */
    public static Object getObject(Context context, String key) {
        // Returns null on any failure, a missing key included: the empty default decodes to zero
        // bytes, the ObjectInputStream constructor then throws EOFException, and the catch
        // swallows it.
        Object obj = null;
        try {
            preferences = context.getSharedPreferences(
                    "nornenex_preferences_2131361792", Activity.MODE_PRIVATE);
            String objbase64 = preferences.getString(key, "");
            byte[] base64 = Base64.decodeBase64(objbase64.getBytes());

            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // The caller must cast the result to the saved class, which must still be loadable and
            // serialization-compatible, or the exception is caught and null is returned.
            obj = ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * 保存对象
     * 
     * @param context
     * @param key
     * @param obj
     */
    public static void saveObject(Context context, String key, Object obj) {
        // obj must be Serializable, as must everything it references; otherwise writeObject
        // throws, the catch prints it, and nothing is stored under the key.
        try {
            preferences = context.getSharedPreferences(
                    "nornenex_preferences_2131361792", Activity.MODE_PRIVATE);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(obj);
            // 将对象序列化为字符串
            String objectStr = new String(
                    Base64.encodeBase64(baos.toByteArray()));
            // Base64 turns the binary serialized form into ASCII text so it fits a string
            // preference; getObject reverses both steps.
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, objectStr);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Toast 通知 */
    public static void ToastMsg(Context context, final String msg, int gravity) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // Zero offsets place the toast exactly at the gravity position, e.g. Gravity.CENTER for
        // the screen centre.
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }

    /**
     * Toast 通知
     * 
     * @param context
     *            应用程序上下文
     * @param msg
     *            toast显示的消息内容
     */
    public static void ToastMsg(Context context, final String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void ToastMsg(Context context, int resid) {
        Toast.makeText(context, resid, Toast.LENGTH_SHORT).show();
    }

    /**
     * List中去除重复项，通过将List转换为set再转换回List来实现，不保证原有顺序
     */
    public static List removeDuplicate(List list) {
        // 利用set的不序列性进行 过滤，但这里过滤会破坏掉循序
        HashSet h = new HashSet(list);
        // 清空LIST
        list.clear();
        // 把set转回LIST
        list.addAll(h);
        // The caller's list is cleared and refilled in place, so it must support clear and addAll,
        // and the same reference is returned; duplicates are judged by equals and hashCode.
        return list;
    }

    /**
     * 加载raw目录下的conf配置文件
     */
    public static Properties loadProperties(Context context) {
        // res/raw/conf is looked up by name at run time; if it is missing, getIdentifier returns
        // 0, openRawResource throws, and the empty Properties comes back after the error is
        // logged.
        Properties props = new Properties();
        try {
            int id = context.getResources().getIdentifier("conf", "raw",
                    context.getPackageName());
            InputStream in = context.getResources().openRawResource(id);
            try {
                props.load(in);
            } finally {
                // The inner finally closes the stream even when load fails, before the outer catch
                // logs the error.
                in.close();
            }
        } catch (Exception e) {
            Log.e(CommonUtils.class.getName(), "不能正常加载log4j.propertyes文件", e);
        }
        return props;
    }

    /**
     * 取得软件版本号名称
     */
    public static String getVersionName(Context context) {
        // A null or empty versionName and a failed package lookup both yield an empty string.
        String strVersion = "";
        try {
            PackageInfo pkgInfo;
            pkgInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            strVersion = pkgInfo.versionName;
            if (strVersion == null || strVersion.length() <= 0) {
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return strVersion;
    }

    /**
     * 取得软件版本号
     */
    public static int getVersionCode(Context context) {
        int version = 0;

        try {
            PackageInfo pkgInfo;
            pkgInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            version = pkgInfo.versionCode;
            // The condition covers every non-positive code, so anything below 1 is reported as 0,
            // the same value a failed lookup returns.
            if (version == 0 || version <= -1) {
                return 0;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * context must be an Activity because it is cast to find the focused view; when no view has
     * focus, nothing is hidden.
     */
    public static void hideTheIMESoftInput(Context context) {// 隐藏键盘

        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focus = ((Activity) context).getCurrentFocus();
        if (imm.isActive() && focus != null)
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 2);
    }

    public static void showTheIMESoftInput(Context context) {// 显示键盘

        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Also casts context to an Activity and targets its currently focused view.
        if (imm.isActive())
            imm.showSoftInput(((Activity) context).getCurrentFocus(), 2);
    }

    /**
     * 截获HOME键 后台程序运行
     * 
     * @param keyCode
     * @param event
     */
    public static void checkHomeKey(int keyCode, KeyEvent event,
            Activity activity) {
        // Only KEYCODE_HOME acts: the activity is stored in the SesionModel singleton, then the
        // whole task goes to the background, and true moves it even when this activity is not the
        // task root.
        if (keyCode == KeyEvent.KEYCODE_HOME) {
            System.out.println("按下HOME键, 后台运行");
            SesionModel.getSesionModel().setContext(activity);
            activity.moveTaskToBack(true);
        }
    }

}
