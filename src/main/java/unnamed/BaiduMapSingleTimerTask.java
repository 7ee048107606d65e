/*
 * Timer tick that sets the request type to CONSTANS_SINGLE and then asks the connection task for
 * request 10 without a dialog, the same request the members timer uses.
 */
package unnamed;

import java.util.TimerTask;

import net.nornenex.app.event.view.activity.BaiduMapActivity;

public class BaiduMapSingleTimerTask extends TimerTask{
    final BaiduMapActivity activity;

    public BaiduMapSingleTimerTask(BaiduMapActivity activity){
        this.activity  = activity;
    }

    @Override
    public void run() {
        BaiduMapActivity.setRequestType(activity, "CONSTANS_SINGLE");
        BaiduMapActivity.getConnectionTask(activity).connection(10, false, null);

    }
}
