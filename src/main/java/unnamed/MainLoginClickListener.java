/*
 * Opens the login screen from the main screen. overridePendingTransition, called right after
 * startActivity, plays the login enter animation while the main screen plays the remain animation.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.nornenex.app.event.view.activity.LoginActivity;
import net.nornenex.app.event.view.activity.MainActivity;
import net.nornenex.app.event.R;

public class MainLoginClickListener implements
		android.view.View.OnClickListener
{

	final MainActivity activity;

	public MainLoginClickListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}

	@Override
	public void onClick(View v)
	{
		activity.startActivity(new Intent(activity, LoginActivity.class));
		activity.overridePendingTransition(R.anim.login_anim_in,
				R.anim.login_anim_remain);
	}

}
