package unnamed;

import net.nornenex.app.event.view.activity.MyEventActivity;
import net.nornenex.app.event.view.activity.widget.BaseListView;

/**
 * Pull-to-refresh reloads my events from the first page; type 0 replaces the list.
 */
public class MyEventRefreshListener implements BaseListView.OnRefreshListener
{
	final MyEventActivity activity;

	public MyEventRefreshListener(MyEventActivity myEventActivity)
	{
		activity = myEventActivity;
	}

	@Override
	public void onRefresh()
	{
		MyEventActivity.setCurrentPage(activity, 1);
		MyEventActivity.setPageSize(activity, 10);
		MyEventActivity.getConnectionTask(activity).connection(0, false, null);
	}
}
