/*
 * Fetches the other-apps list off the UI thread and shows it on the UI thread. doInBackground asks
 * the common service, passing the version code, device type and OS release, and stores the reply
 * in the activity; onPostExecute reads that stored reply back.
 */
package unnamed;

import android.os.AsyncTask;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.param.OtherAppParam;
import net.nornenex.app.event.model.result.AppResult;
import net.nornenex.app.event.view.activity.MoreAppActivity;
import net.nornenex.app.event.view.adapter.MoreAppAdapter;

/**
 * Loads the list of other apps when the screen was opened without one, then fills the list.
 */
public class LoadAppsTask extends AsyncTask<Object, Object, Object>
{
	final MoreAppActivity activity;

	public LoadAppsTask(MoreAppActivity moreAppActivity)
	{
		activity = moreAppActivity;
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		OtherAppParam param = new OtherAppParam();
		param.setAppID(CommonUtils.getVersionCode(activity));
		param.setDeviceType("Android");
		param.setOsVersion(android.os.Build.VERSION.RELEASE);
		try
		{
			// An exception is only printed, which leaves the stored reply as it was for
			// onPostExecute to judge.
			MoreAppActivity.setAppResult(activity, MoreAppActivity.getCommonService(activity).getOtherApp(param));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Object result)
	{
		// Dismissed first, so the dialog closes on success and failure alike.
		MoreAppActivity.getProgressDialog(activity).dismiss();
		AppResult appResult = MoreAppActivity.getAppResult(activity);
		if (appResult != null && appResult.isSuccess() && appResult.getData() != null)
		{
			MoreAppActivity.setApps(activity, appResult.getData());
			MoreAppActivity.getListView(activity).setAdapter(
					new MoreAppAdapter(activity, MoreAppActivity.getApps(activity)));
		}
		else
		{
			CommonUtils.ToastMsg(activity, R.string.connection_fail);
		}
	}
}
