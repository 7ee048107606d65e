package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.view.activity.DetailLeaderInfoActvity;

public class LeaderRequestListener implements DialogInterface.OnClickListener
{
	final DetailLeaderInfoActvity activity;

	public LeaderRequestListener(DetailLeaderInfoActvity detailLeaderInfoActvity)
	{
		activity = detailLeaderInfoActvity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Runs request 4 (reject) on the connection task with an empty message.
		DetailLeaderInfoActvity.connectionTaskForReject(activity).connection(4, true, "");
	}

}
