/*
 * Dialog button handler for the live event page. Any button press starts request 1 on the page's
 * connection task and passes a progress message.
 */
package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.view.activity.EventLiveActivity;

public class EventLiveExitListener implements DialogInterface.OnClickListener
{
    final EventLiveActivity activity;
    
    public EventLiveExitListener(EventLiveActivity eventLiveActivity)
    {
        activity = eventLiveActivity;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        EventLiveActivity.getConnectionTask(activity).connection(1, true, "正在退出活动");
    }
}
