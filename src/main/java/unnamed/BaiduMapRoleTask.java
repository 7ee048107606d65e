/*
 * Background task that schedules timer task 2 and sets display mode 2 on the activity without any
 * membership check, unlike the mode 1 path.
 */
package unnamed;

import android.os.AsyncTask;

import net.nornenex.app.event.view.activity.BaiduMapActivity;

public class BaiduMapRoleTask extends AsyncTask<Object, Object, Object> {
    final BaiduMapActivity activity;

    public BaiduMapRoleTask(BaiduMapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        BaiduMapActivity.scheduleTimerTask(activity, 2);
        BaiduMapActivity.setDisplayMode(activity, 2);
        return null;
    }
}
