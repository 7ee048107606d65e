package unnamed;

import android.view.View;

import net.nornenex.app.event.model.result.BigEventList;
import net.nornenex.app.event.view.activity.MainActivity;

/**
 * Menu entry of a big event: shows the tab that MainActivity tagged with the event's title.
 */
public class BigEventClickListener implements View.OnClickListener
{
	final MainActivity activity;
	final BigEventList bigEvent;

	public BigEventClickListener(MainActivity mainActivity, BigEventList b)
	{
		activity = mainActivity;
		bigEvent = b;
	}

	@Override
	public void onClick(View v)
	{
		MainActivity.tabHost.setCurrentTabByTag(bigEvent.getActivityTitle());
		MainActivity.userName.setText(bigEvent.getMenuTitle());
	}
}
