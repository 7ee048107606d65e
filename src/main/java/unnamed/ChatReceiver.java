/*
 * Reloads the deprecated chat screen's messages whenever this receiver gets a broadcast. The
 * intent's action and extras are not read, so any broadcast it is registered for triggers a
 * reload.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.nornenex.app.event.view.activity.ChatActivity_Deprecated;

public class ChatReceiver extends BroadcastReceiver {
    final ChatActivity_Deprecated activity;
	
	public ChatReceiver(ChatActivity_Deprecated activity) {
		super();
        this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ChatActivity_Deprecated.reloadMessages(activity);
	}

}
