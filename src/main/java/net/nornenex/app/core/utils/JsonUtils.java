/*
 * Converts objects to JSON text and back through one shared Gson instance; the caller passes the
 * target class and casts the returned Object.
 */
package net.nornenex.app.core.utils;

import com.google.gson.Gson;

/**
 * 对象与json字符串的相互转换
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    /**
     * 对象转换为json字符串
     */
    public static String parseObj2Json(Object obj) {
        return gson.toJson(obj);
    }

    /**
     * json字符串转换为对象
     */
    public static Object parseJson2Obj(String json, Class<?> clazz) {
        return gson.fromJson(json, clazz);
    }
}
