/*
 * Shows the Weibo share success toast on the chat activity; ShareWeiboListener posts it to the UI
 * thread.
 */
package unnamed;

import android.widget.Toast;

class ShareSuccessToast implements Runnable {
    final ShareWeiboListener listener;
    ShareSuccessToast(ShareWeiboListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Toast.makeText(listener.activity, "分享微博成功！", Toast.LENGTH_LONG).show();
    }
}
