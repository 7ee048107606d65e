/*
 * For any button, clears the stored access token and all WebView cookies, then starts a new Weibo
 * authorization with an AuthDialogListener. Because of this, authorization begins without any
 * earlier token or cookies.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import net.nornenex.app.core.utils.share.AuthDialogListener;
import net.nornenex.app.event.AccessTokenKeeper;
import net.nornenex.app.event.view.activity.SettingActivity;

public class WeiboAuthDialogListener implements DialogInterface.OnClickListener
{
    final SettingActivity settingActivity;

    public WeiboAuthDialogListener(SettingActivity activity)
    {
        settingActivity = activity;
    }

    public void onClick( DialogInterface dialog, int which )
    {
        AccessTokenKeeper.clear( settingActivity );
        // On older Android versions, CookieSyncManager has to be created before CookieManager is
        // used.
        CookieSyncManager.createInstance( settingActivity );
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        SettingActivity.mWeibo.authorize( settingActivity, new AuthDialogListener( settingActivity ));
    }
}
