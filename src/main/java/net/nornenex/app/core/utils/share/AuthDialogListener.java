/*
 * Handles the result of the Weibo OAuth dialog. On completion it builds an access token from the
 * returned access_token and expires_in values. If the session is valid, it stores the token with
 * AccessTokenKeeper and shows a success toast. The error, cancel and exception callbacks only show
 * a toast.
 */
package net.nornenex.app.core.utils.share;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

import java.text.SimpleDateFormat;
import java.util.Date;

import net.nornenex.app.event.AccessTokenKeeper;

/**
 * 对于SinaWeb登录的异步回调
 *
 */
public class AuthDialogListener implements WeiboAuthListener
{

    private Context context;
    public static final String TAG = "sinasdk";

    public AuthDialogListener(Context context)
    {
        this.context = context;
    }

    @Override
    public void onComplete(Bundle values)
    {
        String token = values.getString("access_token");
        String expires_in = values.getString("expires_in");

        Oauth2AccessToken accessToken = new Oauth2AccessToken(token, expires_in);
        // An invalid or expired token is dropped without any toast.
        if (accessToken.isSessionValid())
        {
            new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(accessToken
                    .getExpiresTime()));
            try
            {
                // 尝试load
                Class.forName("com.weibo.sdk.android.api.WeiboAPI");
            } catch (ClassNotFoundException e)
            {
                Log.i(TAG, "com.weibo.sdk.android.api.WeiboAPI not found");
            }
            AccessTokenKeeper.keepAccessToken(context, accessToken);
            Toast.makeText(context, "认证成功", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(WeiboDialogError e)
    {
        Toast.makeText(context, "Auth error : " + e.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCancel()
    {
        Toast.makeText(context, "Auth cancel", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onWeiboException(WeiboException e)
    {
        Toast.makeText(context, "Auth exception : " + e.getMessage(), Toast.LENGTH_LONG).show();
    }
}
