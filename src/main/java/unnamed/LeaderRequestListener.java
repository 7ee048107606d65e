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
		// Uses the second connection task, not the first, running request 4 with an empty message.
		DetailLeaderInfoActvity.getSecondConnectionTask(activity).connection(4, true, "");
	}

}
