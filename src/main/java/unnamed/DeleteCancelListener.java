/*
 * Cancel button of MessageContentActivity's delete dialog; no request is sent.
 */
package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.view.activity.MessageContentActivity;

public class DeleteCancelListener implements DialogInterface.OnClickListener {

	final MessageContentActivity activity;

	public DeleteCancelListener(MessageContentActivity activity) {
		this.activity = activity;
	}

	/**
	 * Closes the dialog; the message is kept.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// cancel() also runs any cancel listener set on the dialog before dismissing it.
		dialog.cancel();
	}
}
