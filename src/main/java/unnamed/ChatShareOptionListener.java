/*
 * Sends a share in the background using the remote image URL when one is given, otherwise the
 * local path, then closes the chat popup if it is showing.
 */
package unnamed;

import android.view.View;

import net.nornenex.app.event.view.activity.ChatActivity;

public class ChatShareOptionListener implements View.OnClickListener {

    final ChatActivity activity;
    final String imageUrl;
    final int eventId;
    final String title;
    final String localPath;

    public ChatShareOptionListener(ChatActivity activity, String imageUrl, int eventId, String title, String localPath) {
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.eventId = eventId;
        this.title = title;
        this.localPath = localPath;
    }

    @Override
    public void onClick(View v) {
        // A non-null imageUrl is used even if it is empty; localPath is used only when imageUrl is
        // null.
        if (imageUrl != null) {
            ChatActivity.sendInBackground(activity, imageUrl, eventId, title);
        } else {
            ChatActivity.sendInBackground(activity, localPath, eventId, title);
        }

        if (ChatActivity.getPopupWindow(activity) != null
                && ChatActivity.getPopupWindow(activity).isShowing()) {
            ChatActivity.getPopupWindow(activity).dismiss();
        }
    }
}
