/*
 * Confirm-button listener for ActivityAffirmActivity. A click runs connection(1, false, null) on
 * the activity's connection task, and this code does not dismiss the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.view.activity.ActivityAffirmActivity;

public class AffirmConfirmListener implements DialogInterface.OnClickListener {
	final ActivityAffirmActivity activity;

	public AffirmConfirmListener(ActivityAffirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		ActivityAffirmActivity.getConnectionTask(activity).connection(1, false, null);
	}
}
