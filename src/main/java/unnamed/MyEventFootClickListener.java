package unnamed;

import android.view.View;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.MyEventActivity;

/**
 * Load more: while fewer events are shown than the server reported, the next page is requested
 * with type 1, which appends to the list.
 */
public class MyEventFootClickListener implements View.OnClickListener
{
	final MyEventActivity activity;

	public MyEventFootClickListener(MyEventActivity myEventActivity)
	{
		activity = myEventActivity;
	}

	@Override
	public void onClick(View v)
	{
		if (MyEventActivity.getEventAdapter(activity).getCount() < MyEventActivity.getTotalCount(activity))
		{
			MyEventActivity.incrementPage(activity);
			// doProcessData dismisses it.
			MyEventActivity.getProgressDialog(activity).show();
			MyEventActivity.obtainConnectionTask(activity).connection(1, false, null);
		}
		else
		{
			CommonUtils.ToastMsg(activity, R.string.search_nomore);
			MyEventActivity.getEventListView(activity).setFootViewVisible(false);
		}
	}
}
