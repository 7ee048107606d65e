/*
 * Load-more handler for the live list: with a network and fewer adapter rows than the total, it
 * advances the page, records the first visible row and starts request 1 with a loading dialog.
 */
package unnamed;

import android.view.View;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.BigEventLiveActivity;

public class BigEventLiveLoadMoreListener implements View.OnClickListener {
    final BigEventLiveActivity activity;

    public BigEventLiveLoadMoreListener(BigEventLiveActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (CommonUtils.isNetworkAvailable(activity)) {
            // This check counts the adapter's rows rather than a raw list. Once every row is
            // shown, it also hides the list's footer view after the no-more-data message.
            if (BigEventLiveActivity.getAdapter(activity).getCount() < BigEventLiveActivity.getTotal(activity)) {
                BigEventLiveActivity.nextPageNo(activity);
                BigEventLiveActivity.setSelectedIndex(activity, BigEventLiveActivity.getListView(activity).getFirstVisiblePosition());
                BigEventLiveActivity.getConnectionTaskOwner(activity).connection(1, true, "正在加载...");
            } else {
                activity.makeTextShort(activity.getString(R.string.noDataToLoadMessage));
                BigEventLiveActivity.getListView(activity).setFootViewVisible(false);
            }
        } else {
            CommonUtils.ToastMsg(activity, R.string.networkNORNMessage);
        }
    }
}
