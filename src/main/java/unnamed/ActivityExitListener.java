/*
 * Dialog button handler for the detail page. Any button press starts request 2 on the page's
 * connection task and passes a progress message.
 */
package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.view.activity.DetailActivity;

public class ActivityExitListener implements DialogInterface.OnClickListener
{
	final DetailActivity activity;

	public ActivityExitListener(DetailActivity detailActivity)
	{
		activity = detailActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		DetailActivity.getConnectionTask(activity).connection(2, true, "正在退出活动");
	}
}
