/*
 * On pull-to-refresh, hides the list's load-more footer and hands the reload to the activity's
 * outterRefresh.
 */
package unnamed;

import net.nornenex.app.event.view.activity.EventBroadcastActivity;
import net.nornenex.app.event.view.activity.widget.BaseListView;

public class EventBroadcastRefreshListener implements BaseListView.OnRefreshListener
{
	final EventBroadcastActivity activity;

	public EventBroadcastRefreshListener(EventBroadcastActivity eventBroadcastActivity)
	{
		activity = eventBroadcastActivity;
	}

	@Override
	public void onRefresh()
	{
		EventBroadcastActivity.getListView(activity).setFootViewVisible(false);
		activity.outterRefresh();
	}
}
