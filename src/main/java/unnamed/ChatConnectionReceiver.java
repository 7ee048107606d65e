/*
 * On any broadcast it receives, calls connection on the chat activity's connection task with 0,
 * false and null, plus the activity's current page.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.nornenex.app.event.view.activity.ChatActivity;

public class ChatConnectionReceiver extends BroadcastReceiver {

    final ChatActivity activity;

    public ChatConnectionReceiver(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ChatActivity.getConnectionTask(activity).connection(0, false, null, ChatActivity.getCurrentPage(activity));
    }
}
