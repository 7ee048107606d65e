/*
 * Dialog button listener for ActivityAffirmActivity. A click calls cancel on the clicked dialog,
 * which dismisses it and fires any cancel listener the dialog has.
 */
package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.view.activity.ActivityAffirmActivity;

/**
 * 对话框取消按钮监听器
 */
public class AffirmCancelListener implements DialogInterface.OnClickListener {
	final ActivityAffirmActivity activity;

	public AffirmCancelListener(ActivityAffirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
