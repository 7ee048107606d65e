/*
 * Shows a toast on the UI thread for a failed Weibo share, choosing the text by the exception's
 * status code.
 */
package unnamed;

import android.widget.Toast;

import com.weibo.sdk.android.WeiboException;

class ShareErrorToast implements Runnable {
    final ShareWeiboListener listener;
    final WeiboException error;
    ShareErrorToast(ShareWeiboListener listener, WeiboException error) {
        this.listener = listener;
        this.error = error;
    }

    @Override
    public void run() {
        String errorString;
        // Codes 20012 and 20013 get the too-long message, and 20017 and 20019 get the shared
        // message. Any other code, including the 0 used for IO failures, gets the generic failure
        // text.
        switch (error.getStatusCode()) {
            case 20012:
            case 20013:
                errorString = "输入文字太长，请确认不超过140个字符!";
                break;
            case 20017:
            case 20019:
                errorString = "已分享!";
                break;
            default:
                errorString = "分享失败！";
                break;
        }
        Toast.makeText(listener.activity, errorString, Toast.LENGTH_LONG).show();
    }
}
