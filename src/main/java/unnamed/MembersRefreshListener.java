/*
 * Pull-to-refresh callback: every refresh reruns the members load through the activity's
 * connection task, with false and no progress message; the list is not cleared here.
 */
package unnamed;

import net.nornenex.app.event.view.activity.MembersActivity;
import net.nornenex.app.event.view.activity.widget.BaseListView;

/**
 * 成员列表下拉刷新
 */
public class MembersRefreshListener implements BaseListView.OnRefreshListener {
	final MembersActivity activity;

	public MembersRefreshListener(MembersActivity membersActivity) {
		activity = membersActivity;
	}

	@Override
	public void onRefresh() {
		// 1 为MembersActivity的TASK_LOAD
		MembersActivity.getConnectionTask(activity).connection(1, false, null);
	}
}
