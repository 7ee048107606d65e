/*
 * Load-more handler for the piazza list. While pages remain it advances the page and reruns
 * request 1; otherwise it shows the no-more toast.
 */
package unnamed;

import android.view.View;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.view.activity.EventPiazzaActivity;
import net.nornenex.app.event.R;

public class EventPiazzaLoadMoreListener implements View.OnClickListener
{

	final EventPiazzaActivity activity;

	public EventPiazzaLoadMoreListener(EventPiazzaActivity eventPiazzaActivity)
	{
		activity = eventPiazzaActivity;
	}

	@Override
	public void onClick(View v)
	{
		// Pages count as 10 rows, using integer division. Example: a total of 25 gives 2, so pages
		// up to 2 still load and page 3 gets the toast. A total of 0 passes this check.
		if (EventPiazzaActivity.getPageNo(activity) <= EventPiazzaActivity.getTotal(activity) / 10 ||
				EventPiazzaActivity.getTotal(activity) == 0)
		{
			EventPiazzaActivity.setPageNo(activity, EventPiazzaActivity.nextPageNo(activity));
			EventPiazzaActivity.getConnectionTask(activity).connection(1, true, null);
		}
		else
		{
			CommonUtils.ToastMsg(activity, R.string.nomore);
		}
	}

}
