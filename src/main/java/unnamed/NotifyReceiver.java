package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.event.view.activity.MyNoteActivity;

/**
 * Reloads the message list whenever new messages have arrived from the server.
 */
public class NotifyReceiver extends BroadcastReceiver {

	final MyNoteActivity activity;

	public NotifyReceiver(MyNoteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The receiver stays registered after onDestroy, which drops the task; a new one is made.
		if (MyNoteActivity.getConnectionTask(activity) == null) {
			MyNoteActivity.setConnectionTask(activity, new BaseConnectionTask(activity))
					.setConnectionListener(activity);
		}
		MyNoteActivity.fetchConnectionTask(activity).connection(0, false, null);
	}
}
