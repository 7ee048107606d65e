/*
 * Timer tick that sets the request type to CONSTANS_MEMBERS before asking the connection task for
 * request 10 without a dialog; the single-position timer uses request 10 with another type.
 */
package unnamed;

import java.util.TimerTask;

import net.nornenex.app.event.view.activity.BaiduMapActivity;

public class BaiduMapMembersTimerTask extends TimerTask {
    final BaiduMapActivity activity;

    public BaiduMapMembersTimerTask(BaiduMapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        BaiduMapActivity.setRequestType(activity, "CONSTANS_MEMBERS");
        BaiduMapActivity.getConnectionTask(activity).connection(10, false, null);
    }
}
