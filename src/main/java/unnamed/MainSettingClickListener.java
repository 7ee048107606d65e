package unnamed;

import android.content.Intent;
import android.view.View;

import net.nornenex.app.event.view.activity.MainActivity;
import net.nornenex.app.event.view.activity.SettingActivity;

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
		// Called right after startActivity so these two animations replace the default transition
		// into SettingActivity.
		activity.overridePendingTransition(2130968583,
				2130968584);
	}

}
