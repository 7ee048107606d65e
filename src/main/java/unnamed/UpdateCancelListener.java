package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.model.result.VersionResult;
import net.nornenex.app.event.view.activity.MainActivity;

/**
 * Negative button of the new-version dialog. A forced update cannot be declined: refusing it ends
 * the process.
 */
public class UpdateCancelListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	final VersionResult versionResult;

	public UpdateCancelListener(MainActivity mainActivity, VersionResult result)
	{
		activity = mainActivity;
		versionResult = result;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		if (versionResult.getData().isForce())
		{
			android.os.Process.killProcess(android.os.Process.myPid());
		}
		else
		{
			dialog.cancel();
		}
	}
}
