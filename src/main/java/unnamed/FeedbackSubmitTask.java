/*
 * Posts the user's feedback off the UI thread and reports the outcome. doInBackground builds the
 * request from the session user, the app version data, the OS release, the device model and the
 * text field. It stores the service's reply on the activity, and onPostExecute closes the progress
 * dialog and picks a toast from that stored reply.
 */
package unnamed;

import android.os.AsyncTask;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.FeedbackParam;
import net.nornenex.app.event.service.CommonService;
import net.nornenex.app.event.view.activity.FeedBackActivity;
import net.nornenex.app.event.R;

public class FeedbackSubmitTask extends AsyncTask<Object, Object, Object>
{

	final FeedBackActivity activity;

	public FeedbackSubmitTask(FeedBackActivity feedBackActivity)
	{
		activity = feedBackActivity;
	}

	@Override
	protected Object doInBackground(Object... params)
	{
		FeedbackParam param = new FeedbackParam();
		// When no user is logged in, a fixed fallback ID is sent instead.
		param.setUserID(SesionModel.getSesionModel().getData().getUser() != null ? SesionModel.getSesionModel().getData().getUser().getUserID() : 999999999);
		param.setAppID(CommonUtils.getVersionCode(activity));
		param.setOs("android " + android.os.Build.VERSION.RELEASE);
		param.setAppVersion(CommonUtils.getVersionName(activity));
		param.setDeviceInfo(android.os.Build.MODEL);
		param.setFeedback(FeedBackActivity.getContentEdit(activity).getText().toString());
		CommonService service = new CommonService(activity);
		try
		{
			// If the post throws, the stored result is not updated, so onPostExecute reads
			// whatever the activity held before.
			FeedBackActivity.setResultData(activity,service.postFeedBack(param));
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
		FeedBackActivity.getProgressDialog(activity).cancel();
		// A null reply gives the network-error toast. A reply that reports success clears the text
		// box, and any other reply shows the failure toast.
		if (FeedBackActivity.getResultData(activity) == null)
		{
			CommonUtils.ToastMsg(activity, activity.getString(R.string.netError));
		}
		else if (FeedBackActivity.getResultData(activity).isSuccess())
		{
			CommonUtils.ToastMsg(activity, activity.getString(R.string.suggestion_success));
			FeedBackActivity.getContentEdit(activity).setText("");
		}
		else 
		{
			CommonUtils.ToastMsg(activity, activity.getString(R.string.upput_failed));
		}
	}

}
