/*
 * When the pick dialog is cancelled, clears the activity's reference to it via
 * setPickDialog(null), so the activity no longer holds that dialog.
 */
package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.view.activity.ChatActivity_Deprecated;

public class DialogCancelListener implements DialogInterface.OnCancelListener {
    final ChatActivity_Deprecated activity;

    public DialogCancelListener(ChatActivity_Deprecated activity) {
        this.activity = activity;
    }
	@Override
	public void onCancel(DialogInterface arg0) {
		ChatActivity_Deprecated.setPickDialog(activity, null);
	}

}
