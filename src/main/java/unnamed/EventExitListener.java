/*
 * Dialog handler that closes the event screen and the main screen. It then marks the shared
 * session as logged out and sets its chat target to 0.
 */
package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.view.activity.EventActivity;
import net.nornenex.app.event.view.activity.MainActivity;

public class EventExitListener implements DialogInterface.OnClickListener
{
	final EventActivity activity;

	public EventExitListener(EventActivity eventActivity)
	{
		activity = eventActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		activity.finish();
		// MainActivity.mainActivity is a static field, so it must hold an activity when this runs,
		// or the call throws.
		MainActivity.mainActivity.finish();
		SesionModel.getSesionModel().getData().setIsLogin(false);
		SesionModel.getSesionModel().getData().setChatWith(0);
	}
}
