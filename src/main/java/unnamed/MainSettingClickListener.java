/*
 * Opens the settings screen from the main screen. overridePendingTransition, called right after
 * startActivity, swaps in slide animations for the entering and leaving screens.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.nornenex.app.event.view.activity.MainActivity;
import net.nornenex.app.event.view.activity.SettingActivity;
import net.nornenex.app.event.R;

public class MainSettingClickListener implements
		android.view.View.OnClickListener
{

	final MainActivity activity;

	public MainSettingClickListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}

	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity, SettingActivity.class));
		activity.overridePendingTransition(R.anim.slide_buttom_in,
				R.anim.slide_buttom_out);
	}

}
