/*
 * Handles a share tap in the chat screen. Without network it shows a toast. Otherwise it posts
 * either the title or the URL, together with the content, to the UI thread. In both cases it then
 * closes the activity's popup window if it is showing.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.view.activity.ChatActivity;

public class ChatShareClickListener implements View.OnClickListener {

    final ChatActivity activity;
    final boolean isOwn;
    final int ownerId;
    final String ownTitle;
    final String content;
    final String url;

    public ChatShareClickListener(ChatActivity activity, boolean isOwn, int ownerId, String ownTitle, String content, String url) {
        this.activity = activity;
        this.isOwn = isOwn;
        this.ownerId = ownerId;
        this.ownTitle = ownTitle;
        this.content = content;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (!CommonUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "网络异常，无法分享", Toast.LENGTH_SHORT).show();
        } else {
            // The title is chosen only for an own item whose owner ID differs from the logged-in
            // user's ID; every other case uses the URL.
            if (isOwn && ownerId != SesionModel.getSesionModel().getData().getUser().getUserID())
            {
                ChatActivity.postToUiThread(activity, ownTitle, content);
            } else {
                ChatActivity.postToUiThread(activity, url, content);
            }
        }

        // Runs even when the network check failed, so the popup closes either way.
        if (ChatActivity.getPopupWindow(activity) != null
                && ChatActivity.getPopupWindow(activity).isShowing()) {
            ChatActivity.getPopupWindow(activity).dismiss();
        }
    }
}
