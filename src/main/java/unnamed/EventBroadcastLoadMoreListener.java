/*
 * Handles the load-more footer of the broadcast list by comparing the rows covered by the pages
 * loaded so far against the adapter's total.
 */
package unnamed;

import android.view.View;

import net.nornenex.app.event.view.activity.EventBroadcastActivity;
import net.nornenex.app.event.R;

public class EventBroadcastLoadMoreListener implements View.OnClickListener
{

	final EventBroadcastActivity activity;

	public EventBroadcastLoadMoreListener(EventBroadcastActivity eventBroadcastActivity)
	{
		activity = eventBroadcastActivity;
	}

	@Override
	public void onClick(View v)
	{
		// Example: page 2 of size 10 covers 20 rows. With a total of 25 the next page is
		// requested; with a total of 20 the no-more toast shows and the footer is hidden.
		if (EventBroadcastActivity.getPageNo(activity) * EventBroadcastActivity.getPageSize(activity) < EventBroadcastActivity.getAdapter(activity).getTotal())
		{
			EventBroadcastActivity.nextPage(activity);
			// The adapter gets the new page number before request 0 runs.
			EventBroadcastActivity.getAdapter(activity).setPageCountAndSize(
					EventBroadcastActivity.getPageNo(activity), 
					EventBroadcastActivity.getPageSize(activity));

			EventBroadcastActivity.getConnectionTask(activity).connection(0, false, "");
		}
		else
		{
			activity.makeTextShort(activity.getString(R.string.nomore));
			EventBroadcastActivity.getListView(activity).setFootViewVisible(false);
		}
	}

}
