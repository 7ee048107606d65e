/*
 * Pull-to-refresh handler that resets paging to page 1 with 25 items per page and then starts
 * request 0 without a dialog; both values are set before the request starts.
 */
package unnamed;

import net.nornenex.app.event.view.activity.BigEventLiveActivity;
import net.nornenex.app.event.view.activity.widget.BaseListView;

public class BigEventLiveRefreshListener implements BaseListView.OnRefreshListener {
    final BigEventLiveActivity activity;

    public BigEventLiveRefreshListener(BigEventLiveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        BigEventLiveActivity.setPageNo(activity, 1);
        BigEventLiveActivity.setPageSize(activity, 25);
        BigEventLiveActivity.getConnectionTask(activity).connection(activity.getParent(), 0, false, null);
    }


}
