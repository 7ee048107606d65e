/*
 * On cancel, clears the group chat page's stored pick dialog; the cast gives the null the
 * AlertDialog type that the setter is called with.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;

import net.nornenex.app.event.view.activity.GroupChatSentActivity;

public class GroupChatSentCancelListener implements DialogInterface.OnCancelListener
{
	final GroupChatSentActivity activity;

	public GroupChatSentCancelListener(GroupChatSentActivity groupChatSentActivity)
	{
		activity = groupChatSentActivity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		GroupChatSentActivity.setPickDialog(activity,(AlertDialog) null);
	}
}
