package unnamed;

import android.view.View;

import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.MyNoticeActivity;

/**
 * Load more. Each load replaces the whole list, so the page grows by 10 instead of moving on:
 * page 1 of 20 then shows the first 20 notices.
 */
public class NoticeBackClickListener implements View.OnClickListener {

	final MyNoticeActivity activity;

	public NoticeBackClickListener(MyNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (MyNoticeActivity.getPageNo(activity) * MyNoticeActivity.getPageSize(activity) < MyNoticeActivity
				.getAdapter(activity).getTotal()) {
			MyNoticeActivity.getLogger().debug("加载更多通知");
			MyNoticeActivity.setPageSize(activity, MyNoticeActivity.getPageSize(activity) + 10);
			MyNoticeActivity.fetchConnectionTask(activity).connection(0, false, null);
		} else {
			activity.makeTextShort(activity.getString(R.string.nomore));
			MyNoticeActivity.getListView(activity).setFootViewVisible(false);
		}
	}
}
