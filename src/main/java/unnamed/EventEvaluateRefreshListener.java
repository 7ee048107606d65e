/*
 * Pull-to-refresh handler for the evaluation list. Each refresh reruns request 0 on the activity's
 * connection task, with the second flag set and no message.
 */
package unnamed;

import net.nornenex.app.event.view.activity.EventEvaluateActivity;
import net.nornenex.app.event.view.activity.widget.BaseListView;

public class EventEvaluateRefreshListener implements BaseListView.OnRefreshListener
{
	final EventEvaluateActivity activity;

	public EventEvaluateRefreshListener(EventEvaluateActivity eventEvaluateActivity)
	{
		activity = eventEvaluateActivity;
	}

	@Override
	public void onRefresh()
	{
		EventEvaluateActivity.getConnectionTask(activity).connection(0, true, null);
	}
}
