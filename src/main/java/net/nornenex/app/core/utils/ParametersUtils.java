/*
 * Builds request parameters and signatures. An instance collects trimmed name/value pairs in a
 * TreeMap and renders them after a base URL as a query string. The static helpers read every
 * declared field of an object by reflection, including superclass fields. They turn those fields
 * into name/value pairs, or join the non-empty values with commas and pass the result to
 * Md5Util.encryptHMAC.
 */
package net.nornenex.app.core.utils;

import android.net.Uri;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.log4j.Logger;

import unnamed.ObjectStringComparator;

public class ParametersUtils {
    private static final Logger logger = Logger
            .getLogger(ParametersUtils.class);

    private String baseUrl;

    private String requestUrl;
    /**
     * Key order, and so the order of the query string, comes from ObjectStringComparator built
     * with this instance.
     */
    private TreeMap<String, String> params;

    public ParametersUtils() {
        baseUrl = "??";
        params = new TreeMap<String, String>(new ObjectStringComparator(this));
    }

    private void putParam(String name, String value) {
        // Null or empty names and null values are dropped, and both parts are trimmed. A repeated
        // name replaces the earlier value.
        if (name != null && !"".equals(name) && value != null) {
            params.put(name.trim(), value.trim());
        }

    }

    /**
     * 添加字符参数
     * 
     * @param name
     * @param value
     */
    public void addStringParam(String name, String value) {
        putParam(name, value);
    }

    /**
     * 添加数字类型参数
     * 
     * @param name
     * @param value
     */
    public void addStringParam(String name, Number value) {
        // A null Number throws NullPointerException here, before putParam's null check is reached.
        putParam(name, value.toString());
    }

    /**
     * 得到参数类型的组合方式
     * 
     * @return
     */

    public String getReqURL() {
        // Appends "&name=value" for each entry in map order, with only the value passed through
        // Uri.encode. With params a=1 and b="x y" the result is base + "&a=1&b=x%20y".
        StringBuilder o = new StringBuilder();
        o.append(baseUrl);
        Iterator<Map.Entry<String, String>> it = params
                .entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<java.lang.String, java.lang.String> entry = it.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            o.append("&" + key + "=" + Uri.encode(String.valueOf(value)));
        }
        if (!o.toString().equals("")) {
            // The first "&" anywhere in the built string becomes "?", which turns the leading
            // separator into the query start when the base URL holds no "&".
            requestUrl = o.toString().replaceFirst("&", "?");
        }
        Log.i("debug", "请求的URL地址:" + requestUrl);
        return requestUrl;
    }

    /**
     * Walks from the runtime class up to, but not including, Object, and maps every declared field
     * name, static ones included, to its value, sorted by name.
     */
    public static TreeMap<String, Object> getClassFileAndValue(Object obj) {
        TreeMap<String, Object> fieldValues = new TreeMap<String, Object>();
        Class<?> c = obj.getClass();

        while (c != Object.class) {
            for (Field f : c.getDeclaredFields()) {
                f.setAccessible(true);
                try {
                    // Superclasses are visited after subclasses, so a superclass field with the
                    // same name overwrites the subclass value.
                    fieldValues.put(f.getName(), f.get(obj));
                } catch (IllegalAccessException e) {
                    // rethrown unchecked so the method needs no throws clause
                    throw ParametersUtils.<RuntimeException>rethrow(e);
                }
            }
            c = c.getSuperclass();
        }
        return fieldValues;
    }

    /**
     * 类对象值转换为NameValue对象
     * @param obj
     * @return
     */
    public static List<NameValuePair> convertParam(Object obj) {
        // Produces one pair per field in name order; the log lines record each value before
        // conversion.
        TreeMap<String, Object> fieldValues = getClassFileAndValue(obj);
        List<NameValuePair> nvps = new ArrayList<NameValuePair>();
        Iterator<Map.Entry<String, Object>> it = fieldValues
                .entrySet().iterator();
        logger.debug("request data:");

        while (it.hasNext()) {
            Map.Entry<java.lang.String, java.lang.Object> entry = it.next();

            logger.debug("\t\t " + entry.getKey() + " = " + entry.getValue());
            // Values whose string form is "", "null" or "0" are sent as empty strings, so an int
            // field count = 0 becomes count="", while 0.0 stays "0.0".
            if (String.valueOf(entry.getValue()).equals("")
                    || String.valueOf(entry.getValue()).equals("null")
                    || String.valueOf(entry.getValue()).equals("0")) {
                logger.debug("\t\t param:" + entry.getKey() + " is "
                        + entry.getValue());
                logger.debug("\t\t add param:" + entry.getKey() + " = ");
                nvps.add(new BasicNameValuePair(entry.getKey(), ""));
                continue;
            }
            logger.debug("\t\t add param:" + entry.getKey() + " = "
                    + entry.getValue());
            nvps.add(new BasicNameValuePair(entry.getKey(), String
                    .valueOf(entry.getValue())));
        }
        return nvps;
    }

    public static Field getDeclaredField(Object object, String fieldName) {
        Field field = null;

        Class<?> clazz = object.getClass();

        // Returns the field from the most derived class that declares the name, or null if no
        // class below Object does. Each lookup failure is swallowed so the loop can move on to the
        // superclass.
        for (; clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                field = clazz.getDeclaredField(fieldName);
                return field;
            } catch (Exception e) {
                // 这里甚么都不能抛出去。
                // 如果这里的异常打印或者往外抛，则就不会执行clazz =
                // clazz.getSuperclass(),最后就不会进入到父类中了
            }
        }

        return null;
    }

    /**
     * Joins the non-empty values in list order with commas; the values "a", "" and "b" give "a,b".
     * When no value qualifies, the empty string is passed instead.
     */
    public static String generateAuth(List<NameValuePair> params) {
        StringBuffer authStr = new StringBuffer();
        for (NameValuePair nvp : params) {
            if (nvp.getValue() != null && !nvp.getValue().equals(""))
                authStr.append(nvp.getValue()).append(",");
        }
        if (authStr.toString().equals(""))
            return Md5Util.encryptHMAC("");
        // Drops the trailing comma left by the last append.
        return Md5Util.encryptHMAC(authStr.substring(0, authStr.length() - 1));
    }

    /**
     * Does the same as the list version, taking values in the map's key order.
     */
    public static String generateAuth(TreeMap<String, String> params) {
        StringBuffer authStr = new StringBuffer();

        Iterator<Map.Entry<java.lang.String, java.lang.String>> it = params
                .entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<java.lang.String, java.lang.String> entry = it.next();

            if (entry.getValue() != null && !entry.getValue().equals("")) {
                authStr.append(entry.getValue()).append(",");
            }

        }
        if (authStr.toString().equals(""))
            return Md5Util.encryptHMAC("");
        return Md5Util.encryptHMAC(authStr.substring(0, authStr.length() - 1));
    }

    /** Throws the given throwable without wrapping it, checked or not. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so no throws clause is required. The
        // cast is erased at runtime, so the original checked exception propagates unwrapped. The
        // return type lets callers write "throw".
        throw (T) thrown;
    }

}
