package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.view.activity.MessageContentActivity;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final MessageContentActivity activity;

	public DeleteConfirmListener(MessageContentActivity activity) {
		this.activity = activity;
	}

	/**
	 * Type 1 deletes the shown message on the server; doProcessData closes the screen on success.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		MessageContentActivity.getConnectionTask(activity).connection(1, true, "正在删除...");
	}
}
