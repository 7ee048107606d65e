package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.service.UserService;
import net.nornenex.app.event.view.activity.MainActivity;

/**
 * Confirms leaving the app: the user keeps his city and session data is released, then the main
 * screen closes (its onDestroy stops the services).
 */
public class ExitConfirmListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;

	public ExitConfirmListener(MainActivity mainActivity)
	{
		activity = mainActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		new UserService(activity).exit();
		activity.finish();
	}
}
