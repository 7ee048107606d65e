package unnamed;

import android.widget.RadioGroup;

import net.nornenex.app.event.view.activity.EventLiveActivity;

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

		// A stored id of 0 is replaced by the broadcast tab's id before this check.
		if (EventLiveActivity.getCheckedId(activity) == 0)
		{
			EventLiveActivity.setCheckedId(activity,2131165423);
		}
		
		// Checks of 2131165424 are not stored and switch no tab, so the previous tab id is kept.
		if (checkedId != 2131165424)
		{
			EventLiveActivity.setCheckedId(activity,checkedId);
		}
		
		// 用来切换Tab
		switch (checkedId)
		{
		case 2131165278:
			EventLiveActivity.getTabHost(activity).setCurrentTabByTag("route");
			break;
		case 2131165423:
            EventLiveActivity.getTabHost(activity).setCurrentTabByTag("broadcast");
            break;
        }
    }
}
