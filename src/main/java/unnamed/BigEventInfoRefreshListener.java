/*
 * Pull-to-refresh handler that resets the page number to 1 before starting request 0 without a
 * dialog, so the reload starts from the first page and not from the last page loaded.
 */
package unnamed;

import net.nornenex.app.event.view.activity.BigEventInfoActivity;
import net.nornenex.app.event.view.activity.widget.BaseListView;

public class BigEventInfoRefreshListener implements BaseListView.OnRefreshListener {
    final BigEventInfoActivity activity;

    public BigEventInfoRefreshListener(BigEventInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        BigEventInfoActivity.setPageNo(activity, 1);
        BigEventInfoActivity.getConnectionTask(activity).connection(activity.getParent(), 0, false, null);
    }
}
