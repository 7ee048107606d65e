/*
 * Exception for an event that is already followed. It passes the Context and a string resource ID
 * to the CustomException base.
 */
package net.nornenex.app.event.service.exception;

import android.content.Context;

import net.nornenex.app.core.service.exception.CustomException;
import net.nornenex.app.event.R;

/**
 * 该活动已经关注
 * 
 *
 *
 */
public class EventHasbeenFavoriteException extends CustomException
{
    /**
     * Public and static, so other code can refer to this resource ID without creating an instance.
     */
    public static final int code = R.string.exception_event_hasbeen_favorite;
    
    private static final long serialVersionUID = 7667716950476028156L;

    /**
     * 创建强异常实例
     * 
     * @param context
     */
    public EventHasbeenFavoriteException(Context context)
    {
        super(context, code);
    }
}
