package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.view.activity.DetailLeaderInfoActvity;

public class LeaderConfirmListener implements DialogInterface.OnClickListener
{
	final DetailLeaderInfoActvity activity;

	public LeaderConfirmListener(DetailLeaderInfoActvity detailLeaderInfoActvity)
	{
		activity = detailLeaderInfoActvity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Confirm button: starts request 3 on the leader page's connection task, with the
		// confirm text.
		DetailLeaderInfoActvity.connectionTaskForConfirm(activity).connection(3, true, "正在确认");
	}

}
