/*
 * Load-more handler for the event info list: with a network and fewer items loaded than the total,
 * it advances the page, saves the first visible position and starts request 1 with a progress
 * dialog under the parent activity.
 */
package unnamed;

import android.view.View;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.BigEventInfoActivity;

public class BigEventInfoLoadMoreListener implements View.OnClickListener {
    final BigEventInfoActivity activity;

    public BigEventInfoLoadMoreListener(BigEventInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (CommonUtils.isNetworkAvailable(activity))
        {
            // Comparing the loaded count with the total ends paging, so 50 of 50 loaded shows the
            // no-more-data toast instead of another request.
            if (BigEventInfoActivity.getEventInfos(activity).size() < BigEventInfoActivity.getTotal(activity))
            {
                BigEventInfoActivity.nextPageNo(activity);
                BigEventInfoActivity.setScrollPosition(activity, BigEventInfoActivity.getListView(activity).getFirstVisiblePosition());
                BigEventInfoActivity.getTaskHandle(activity).connection(activity.getParent(), 1, true, activity.getString(R.string.dialogGetEventMessageMsg));
            }
            else
            {
                CommonUtils.ToastMsg(activity, R.string.noDataToLoadMessage);
            }
        }
        else
        {
            CommonUtils.ToastMsg(activity, R.string.networkNORNMessage);
        }
    }
}
