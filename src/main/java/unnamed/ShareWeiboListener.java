/*
 * Reports the outcome of a Weibo share request on the chat screen. Each callback posts a toast
 * runnable with runOnUiThread, so the toast is made on the main thread whichever thread calls
 * back.
 */
package unnamed;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

import net.nornenex.app.event.view.activity.ChatActivity;

public class ShareWeiboListener implements RequestListener {
    final ChatActivity activity;
    ShareWeiboListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String response) {
        activity.runOnUiThread(new ShareSuccessToast(this));
    }

    @Override
    public void onIOException(IOException e) {
        // IO failures are wrapped as a WeiboException with status 0, which ShareErrorToast treats
        // as a generic failure.
        activity.runOnUiThread(new ShareErrorToast(this, new WeiboException(e.getMessage(), 0)));
    }

    @Override
    public void onError(final WeiboException e) {
        activity.runOnUiThread(new ShareErrorToast(this, e));
    }
}
