/*
 * Exception for a request that found no data. It passes the Context and its string resource ID to
 * the CustomException base.
 */
package net.nornenex.app.event.service.exception;

import android.content.Context;

import net.nornenex.app.core.service.exception.CustomException;
import net.nornenex.app.event.R;

/**
 * 没有数据的异常
 * 
 *
 *
 */
public class NotDataException extends CustomException
{
    /**
     * Public and static, so other code can use this resource ID without an instance.
     */
    public static final int code = R.string.exception_not_data;
    
    private static final long serialVersionUID = 7667716950476028156L;

    /**
     * 创建强异常实例
     * 
     * @param context
     */
    public NotDataException(Context context)
    {
        super(context, code);
    }
}
