/*
 * Exception type for the app's service layer. Its user-facing message comes from a literal string,
 * an Android string resource, or one of the fixed texts below. A separate static table maps server
 * status and error code strings to localized texts. That table is filled from a Context by
 * configure and then shared by every caller in the process.
 */
package net.nornenex.app.core.service.exception;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import net.nornenex.app.event.R;

public class CustomException extends Exception {

    private static final long serialVersionUID = 1L;

    public final static String SERVER_ERROR_MSG = "服务器系统故障";

    public final static String STATUS_PARAMETER_ERROR_MSG = "参数错误";

    public final static String USER_NOT_EXISTS_MSG = "用户不存在";

    public final static String USER_EXISTS_MSG = "用户已存在";

    public final static String LOGIN_FAILED_MSG = "用户名或密码错误";

    public final static String ERROR_LOGIN_ID_MSG = "登录名错误";

    public final static String ERROR_PASSWORD_MSG = "密码错误";

    public final static String NO_DATA_MSG = "找不到相关数据";

    public CustomException() {
        super();
    }

    /**
     * Resolves the resource id through the Context at construction time, so the message is fixed
     * in the locale current at that moment. c must be non-null and res must name a string
     * resource, otherwise the lookup throws before the exception exists.
     */
    public CustomException(Context c, int res) {
        super(c.getResources().getString(res));
    }

    public CustomException(String detailMessage) {
        super(detailMessage);
    }

    /**
     * Shared by all callers and empty until configure runs, so a get before that returns null for
     * any code.
     */
    public static Map<String, String> msgMap = new HashMap<String, String>();

    /**
     * Loads one localized text per code key. Calling it again overwrites the same keys with the
     * texts the given Context resolves at that time. Keys are strings, so lookups must use the
     * exact text form, e.g. "401" and not the number 401.
     */
    public static void configure(Context cxt) {
        msgMap.put("400", cxt.getResources().getString(R.string.res_status_400));
        msgMap.put("401", cxt.getResources().getString(R.string.res_status_401));
        msgMap.put("403", cxt.getResources().getString(R.string.res_status_403));
        msgMap.put("404", cxt.getResources().getString(R.string.res_status_404));
        msgMap.put("500", cxt.getResources().getString(R.string.res_status_500));
        msgMap.put("601", cxt.getResources().getString(R.string.res_status_601));
        msgMap.put("602", cxt.getResources().getString(R.string.res_status_602));
        msgMap.put("101001", cxt.getResources().getString(R.string.res_error_101001));
        msgMap.put("101002", cxt.getResources().getString(R.string.res_error_101002));
        msgMap.put("101003", cxt.getResources().getString(R.string.res_error_101003));
        msgMap.put("101004", cxt.getResources().getString(R.string.res_error_101004));
        msgMap.put("101005", cxt.getResources().getString(R.string.res_error_101005));
        msgMap.put("101006", cxt.getResources().getString(R.string.res_error_101006));
        msgMap.put("101007", cxt.getResources().getString(R.string.res_error_101007));
        msgMap.put("101008", cxt.getResources().getString(R.string.res_error_101008));
        msgMap.put("101009", cxt.getResources().getString(R.string.res_error_101009));
        msgMap.put("101010", cxt.getResources().getString(R.string.res_error_101010));
        msgMap.put("101011", cxt.getResources().getString(R.string.res_error_101011));
        msgMap.put("101012", cxt.getResources().getString(R.string.res_error_101012));
        msgMap.put("101013",
                cxt.getResources().getString(R.string.res_error_101013));
        msgMap.put("101014", cxt.getResources().getString(R.string.res_error_101014));
        msgMap.put("101015", cxt.getResources().getString(R.string.res_error_101015));
        msgMap.put("101016", cxt.getResources().getString(R.string.res_error_101016));
        msgMap.put("201001", cxt.getResources().getString(R.string.res_error_201001));
        msgMap.put("201002", cxt.getResources().getString(R.string.res_error_201002));
        msgMap.put("301001", cxt.getResources().getString(R.string.res_error_301001));
        msgMap.put("401001", cxt.getResources().getString(R.string.res_error_401001));
        msgMap.put("401002", cxt.getResources().getString(R.string.res_error_401002));
        msgMap.put("401003", cxt.getResources().getString(R.string.res_error_401003));
        msgMap.put("401004", cxt.getResources().getString(R.string.res_error_401004));
        msgMap.put("501001", cxt.getResources().getString(R.string.res_error_501001));
        msgMap.put("111001", cxt.getResources().getString(R.string.res_error_111001));
    }
}
