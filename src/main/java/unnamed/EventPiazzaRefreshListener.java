/*
 * Reruns request 1 on the piazza page's connection task with the second flag false and no message;
 * load-more passes true instead.
 */
package unnamed;

import net.nornenex.app.event.view.activity.EventPiazzaActivity;
import net.nornenex.app.event.view.activity.widget.BaseListView;

/**
 * 下拉刷新事件
 */
public class EventPiazzaRefreshListener implements BaseListView.OnRefreshListener
{
	final EventPiazzaActivity activity;
	
    public EventPiazzaRefreshListener(EventPiazzaActivity eventPiazzaActivity)
    {
    	activity = eventPiazzaActivity;
    }

    @Override
    public void onRefresh()
    {
    	EventPiazzaActivity.getConnectionTask(activity).connection(1, false, null);
    }
}
