/*
 * Timer tick that posts an empty message 0 to the map handler, which moves the request 10 call off
 * the timer thread onto the handler's thread.
 */
package unnamed;

import java.util.TimerTask;

import net.nornenex.app.event.view.activity.BigEventMapActivity;

public class BigEventMapTimerTask extends TimerTask {
    final BigEventMapActivity activity;

    public BigEventMapTimerTask(BigEventMapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        BigEventMapActivity.getMessageHandler(activity).sendEmptyMessage(0);
    }
}
