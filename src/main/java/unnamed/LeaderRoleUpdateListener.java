package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.view.activity.DetailLeaderInfoActvity;

public class LeaderRoleUpdateListener implements DialogInterface.OnClickListener
{

	final DetailLeaderInfoActvity activity;

	public LeaderRoleUpdateListener(DetailLeaderInfoActvity detailLeaderInfoActvity)
	{
		activity = detailLeaderInfoActvity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Sends the role stored by the choice dialog as the only argument of request 2 on the
		// connection task.
		DetailLeaderInfoActvity.connectionTaskForRoleChange(activity).connection(2, true, "正在修改角色", new Integer[]{Integer.valueOf(DetailLeaderInfoActvity.getSelectedRole(activity))});
	}

}
