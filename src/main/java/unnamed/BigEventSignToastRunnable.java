/*
 * Runnable that shows a long toast saying sign-in cannot happen because the location was not
 * obtained, asking the user to enable GPS or a network.
 */
package unnamed;

import android.widget.Toast;

import net.nornenex.app.event.view.activity.BigEventActivity;

public class BigEventSignToastRunnable implements Runnable{
    final BigEventActivity activity;

    public BigEventSignToastRunnable(BigEventActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        Toast.makeText(activity, "位置获取失败不能进行签到，请打开GPS或连接网络", Toast.LENGTH_LONG).show();
    }
}
