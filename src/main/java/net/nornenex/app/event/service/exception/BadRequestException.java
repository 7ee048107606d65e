/*
 * Exception for a rejected request. It passes the Context and a string resource ID to the
 * CustomException base.
 */
package net.nornenex.app.event.service.exception;

import android.content.Context;

import net.nornenex.app.core.service.exception.CustomException;
import net.nornenex.app.event.R;

/**
 * 异常请求错误的异常
 * 
 *
 *
 */
public class BadRequestException extends CustomException
{

    /**
     * The same serialVersionUID appears in the other exception classes here; it only matters for
     * Java serialization.
     */
    private static final long serialVersionUID = 7667716950476028156L;

    /**
     * 创建强异常实例
     * 
     * @param context
     */
    public BadRequestException(Context context)
    {
        super(context, R.string.exception_bad_eqaust_error);
    }
}
