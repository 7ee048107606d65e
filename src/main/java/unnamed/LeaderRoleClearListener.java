/*
 * Dialog button handler that resets the leader page's selected role to 0 for any button, so a
 * later role update sends 0 unless a new choice is made.
 */
package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.view.activity.DetailLeaderInfoActvity;

public class LeaderRoleClearListener implements DialogInterface.OnClickListener
{

	final DetailLeaderInfoActvity activity;

	public LeaderRoleClearListener(DetailLeaderInfoActvity detailLeaderInfoActvity)
	{
		activity = detailLeaderInfoActvity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		DetailLeaderInfoActvity.setSelectedRole(activity,0);
	}

}
