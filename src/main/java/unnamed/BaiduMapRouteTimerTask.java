package unnamed;

import java.util.TimerTask;

import net.nornenex.app.event.view.activity.BaiduMapActivity;

/**
 * Each tick runs connection 9 (the event's route) without a dialog, until the handler's code 3
 * cancels it.
 */
public class BaiduMapRouteTimerTask extends TimerTask {
    final BaiduMapActivity activity;

    public BaiduMapRouteTimerTask(BaiduMapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        BaiduMapActivity.getConnectionTask(activity).connection(9, false, null);
    }
}
