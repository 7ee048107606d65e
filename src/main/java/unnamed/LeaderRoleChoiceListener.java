/*
 * Maps a choice in the role dialog to a role code stored on the leader page, which the role update
 * handler later sends.
 */
package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.view.activity.DetailLeaderInfoActvity;

public class LeaderRoleChoiceListener implements DialogInterface.OnClickListener
{
	final DetailLeaderInfoActvity activity;

	public LeaderRoleChoiceListener(DetailLeaderInfoActvity detailLeaderInfoActvity)
	{
		activity = detailLeaderInfoActvity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// BUTTON_POSITIVE counts as row 0 and gives 4; rows 1, 2 and 3 give 2, 3 and 5. Any other
		// value, such as BUTTON_NEGATIVE, leaves the stored role as it was.
		if (which == 0 || which == DialogInterface.BUTTON_POSITIVE)
		{
			DetailLeaderInfoActvity.setSelectedRole(activity, 4);
		}
		else if (which == 1)
		{
			DetailLeaderInfoActvity.setSelectedRole(activity, 2);
		}
		else if (which == 2)
		{
			DetailLeaderInfoActvity.setSelectedRole(activity, 3);
		}
		else if (which == 3)
		{
			DetailLeaderInfoActvity.setSelectedRole(activity, 5);
		}
	}

}
