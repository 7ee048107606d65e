/*
 * Handles status messages on the map screen's thread, mostly stopping periodic refreshes and
 * warning the user when loads come back empty. Messages 1 and 2 concern team locations and the
 * first timer with its refresh task. Message 3 concerns route data and the second timer with its
 * pending task. Message 4 shows the not-a-member notice posted by the member check task, and other
 * codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.BaiduMapActivity;

public class BaiduMapMessageHandler extends Handler {
    final BaiduMapActivity activity;

    public BaiduMapMessageHandler(BaiduMapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: {
                // Message 1 stops the refresh only when no team locations have arrived; with any
                // locations present the timer keeps running.
                if (activity.teamLocations == null || activity.teamLocations.size() == 0) {
                    Toast.makeText(activity, activity.getString(R.string.msgPointNoNetWork), Toast.LENGTH_SHORT).show();
                    if (BaiduMapActivity.getRefreshTask(activity) != null) {
                        BaiduMapActivity.getRefreshTask(activity).cancel();;
                        BaiduMapActivity.setRefreshTask(activity, null);
                    }

                    if (BaiduMapActivity.getTimer(activity) != null) {
                        // The timer is cancelled and purged before its field is cleared, so later
                        // null checks can tell that no timer is running.
                        BaiduMapActivity.getTimer(activity).cancel();;
                        BaiduMapActivity.getTimer(activity).purge();
                        BaiduMapActivity.setTimer(activity, null);
                    }
                }
            }
            break;

            case 2: {
                if (activity.teamLocations == null || activity.teamLocations.size() == 0) {
                    Toast.makeText(activity, activity.getString(R.string.msgPointNoNetWork), Toast.LENGTH_SHORT).show();
                }
                // Unlike message 1, message 2 always cancels the refresh task and timer; only the
                // toast depends on the list being empty.
                if (BaiduMapActivity.getRefreshTask(activity) != null) {
                    BaiduMapActivity.getRefreshTask(activity).cancel();;
                    BaiduMapActivity.setRefreshTask(activity, null);
                }

                if (BaiduMapActivity.getTimer(activity) != null) {
                    BaiduMapActivity.getTimer(activity).cancel();;
                    BaiduMapActivity.getTimer(activity).purge();
                    BaiduMapActivity.setTimer(activity, null);
                }
            }
            break;

            case 3: {
                // While retries remain and no route data has loaded, message 3 only uses up a
                // retry: with a count of 2, two messages are absorbed and the third shows the
                // toast and stops the second timer.
                if (BaiduMapActivity.getRetryCount(activity) > 0 && (BaiduMapActivity.getRouteDataSets(activity) == null || BaiduMapActivity.getRouteDataSets(activity).size() == 0)) {
                    BaiduMapActivity.decrementRetryCount(activity);
                    break;
                }

                if (BaiduMapActivity.getRouteDataSets(activity) == null || BaiduMapActivity.getRouteDataSets(activity).size() == 0) {
                    Toast.makeText(activity, activity.getString(R.string.msgLineNoNetWork), Toast.LENGTH_SHORT).show();
                }

                if (BaiduMapActivity.getPendingTask(activity) != null) {
                    BaiduMapActivity.getPendingTask(activity).cancel();;
                    BaiduMapActivity.setPendingTask(activity, null);
                }

                if (BaiduMapActivity.getSecondTimer(activity) != null) {
                    BaiduMapActivity.getSecondTimer(activity).cancel();;
                    BaiduMapActivity.getSecondTimer(activity).purge();
                    BaiduMapActivity.setSecondTimer(activity, null);
                }
                break;
            }
            case 4: {
                Toast.makeText(activity, "您还不是活动成员 , 暂时无法查看成员位置", Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }

    }
}
