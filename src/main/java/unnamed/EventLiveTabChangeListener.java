/*
 * Keeps the live page's tab host in step with its radio group and records the last checked tab id
 * on the activity.
 */
package unnamed;

import android.widget.RadioGroup;

import net.nornenex.app.event.view.activity.EventLiveActivity;
import net.nornenex.app.event.R;

public class EventLiveTabChangeListener implements RadioGroup.OnCheckedChangeListener
{
	final EventLiveActivity activity;

	public EventLiveTabChangeListener(EventLiveActivity eventLiveActivity)
	{
		activity = eventLiveActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{

		// A stored id of 0 means none is recorded yet, so the broadcast tab is stored. Example: if
		// the first check is broad_register, the stored id becomes broadcast and no tab switches.
		if (EventLiveActivity.getCheckedId(activity) == 0)
		{
			EventLiveActivity.setCheckedId(activity,R.id.broadcast);
		}
		
		// Checks of R.id.broad_register are not stored and switch no tab, so the previous tab id is kept.
		if (checkedId != R.id.broad_register)
		{
			EventLiveActivity.setCheckedId(activity,checkedId);
		}
		
		// 用来切换Tab
		switch (checkedId)
		{
		case R.id.route:
			EventLiveActivity.getTabHost(activity).setCurrentTabByTag("route");
			break;
		case R.id.broadcast:
            EventLiveActivity.getTabHost(activity).setCurrentTabByTag("broadcast");
            break;
        }
    }
}
