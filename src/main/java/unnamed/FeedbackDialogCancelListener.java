/*
 * Dialog button handler for the feedback page that cancels the dialog it was pressed on; the
 * stored activity is not read here.
 */
package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.view.activity.FeedBackActivity;

public class FeedbackDialogCancelListener implements DialogInterface.OnClickListener
{
	final FeedBackActivity activity;

	public FeedbackDialogCancelListener(FeedBackActivity feedBackActivity)
	{
		activity = feedBackActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
	}
}
