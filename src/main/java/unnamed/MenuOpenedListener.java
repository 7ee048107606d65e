package unnamed;

import com.slidingmenu.lib.SlidingMenu;

import net.nornenex.app.event.view.activity.MainActivity;

/**
 * Each time the menu opens, the unread badge is counted again.
 */
public class MenuOpenedListener implements SlidingMenu.OnOpenedListener
{
	final MainActivity activity;

	public MenuOpenedListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}

	@Override
	public void onOpened()
	{
		MainActivity.refreshUnreadBadge(activity);
	}
}
