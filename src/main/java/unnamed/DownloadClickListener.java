package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.core.utils.AutoUpdate;
import net.nornenex.app.event.view.activity.MainActivity;

/**
 * Positive button of the new-version dialog: downloads the release and opens its installer.
 */
public class DownloadClickListener implements DialogInterface.OnClickListener
{
	final MainActivity activity;
	final String url;

	public DownloadClickListener(MainActivity mainActivity, String releaseUrl)
	{
		activity = mainActivity;
		url = releaseUrl;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		new AutoUpdate(activity, "nornenex_event", url, false).downFileWithProccess();
	}
}
