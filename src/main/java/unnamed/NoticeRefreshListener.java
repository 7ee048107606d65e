package unnamed;

import net.nornenex.app.event.view.activity.MyNoticeActivity;
import net.nornenex.app.event.view.activity.widget.BaseListView;

/**
 * Pull to refresh: reloads the first page with the default page size.
 */
public class NoticeRefreshListener implements BaseListView.OnRefreshListener {

	final MyNoticeActivity activity;

	public NoticeRefreshListener(MyNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		MyNoticeActivity.setPageNo(activity, 1);
		MyNoticeActivity.setPageSize(activity, 10);
		MyNoticeActivity.getConnectionTask(activity).connection(0, false, null);
	}
}
