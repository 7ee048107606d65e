package unnamed;

import net.nornenex.app.event.view.activity.MyMessageActivity;
import net.nornenex.app.event.view.activity.widget.BaseListView;

/**
 * Pull to refresh: starts again from page 1 with the default page size; task type 1 replaces the
 * list.
 */
public class MyMessageRefreshListener implements BaseListView.OnRefreshListener {

	final MyMessageActivity activity;

	public MyMessageRefreshListener(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		MyMessageActivity.setCurrentPage(activity, 1);
		MyMessageActivity.setPageSize(activity, 10);
		MyMessageActivity.fetchConnectionTask(activity).connection(1, false, null);
	}
}
