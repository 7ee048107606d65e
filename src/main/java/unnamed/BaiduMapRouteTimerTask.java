package unnamed;

import java.util.TimerTask;

import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.event.view.activity.BaiduMapActivity;

/**
 * Each tick runs connection 9 (the event's route) without a dialog, until the handler's code 3
 * cancels it. The route has its own connection task, so it never drops the members request that
 * the activity's task runs at the same time.
 */
public class BaiduMapRouteTimerTask extends TimerTask {
    final BaiduMapActivity activity;

    final BaseConnectionTask routeTask;

    public BaiduMapRouteTimerTask(BaiduMapActivity activity)
    {
        this.activity = activity;
        routeTask = new BaseConnectionTask(activity);
        routeTask.setConnectionListener(activity);
    }

    @Override
    public void run() {
        routeTask.connection(9, false, null);
    }
}
