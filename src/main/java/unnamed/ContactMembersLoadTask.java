/*
 * Loads one page of event contacts for the members screen off the UI thread and appends them to
 * the activity's event list. A non-cancelable progress dialog shows before the fetch and is
 * dismissed after the result is shown. Paging values and the total count are read from and written
 * to the activity. Unlike the group load task, the offline and failure toasts here appear only
 * when no rows come back.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.List;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.Constants;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.result.ContactEvent;
import net.nornenex.app.event.model.result.EventContactResult;
import net.nornenex.app.event.service.MembersService;
import net.nornenex.app.event.view.activity.ContactMembersActivity;
import net.nornenex.app.event.view.activity.MainActivity;

public class ContactMembersLoadTask extends AsyncTask<Void, Void, List<ContactEvent>> {

    final ContactMembersActivity activity;
    private MembersService membersService;

    @Override
    protected List<ContactEvent> doInBackground(Void[] params) {
        return loadContacts(params);
    }

    @Override
    protected void onPostExecute(List<ContactEvent> result) {
        displayContacts(result);
    }

    public ContactMembersLoadTask(ContactMembersActivity activity, MembersService membersService) {
        this.activity = activity;
        this.membersService = membersService;
    }

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is created once, with MainActivity.mainActivity as its context, and reused
		// afterwards.
		if (ContactMembersActivity.getProgressDialog(activity) == null) {
            ContactMembersActivity.setProgressDialog(activity, new ProgressDialog(MainActivity.mainActivity));
		}
        ContactMembersActivity.getProgressDialog(activity).setMessage("数据加载中...");
        ContactMembersActivity.getProgressDialog(activity).setCancelable(false);
        ContactMembersActivity.getProgressDialog(activity).show();
	}

	/**
	 * Fetches the session user's page on the worker thread. An exception is printed, posted as a
	 * failure hint via ContactMembersErrorRunnable, and leaves the return value null.
	 */
	protected List<ContactEvent> loadContacts(Void... arg0) {
		EventContactResult result = null;
        List<ContactEvent> results = null;
		try {
			result = membersService.getContact(
					SesionModel.getSesionModel().getData().getUser().getUserID(),
                    ContactMembersActivity.getCurrentPage(activity),
                    ContactMembersActivity.getPageSize(activity));
			// Only a zero total is overwritten, so the first page that loads fixes the total
			// count.
			if (ContactMembersActivity.getTotalCount(activity) == 0) {
                ContactMembersActivity.setTotalCount(activity, result.getTotal());
			}
            results = result.getData();
		} catch (Exception e) {
			e.printStackTrace();
			final String msg = e.getMessage();
            activity.runOnUiThread(new ContactMembersErrorRunnable(this, msg));
		}
		return results;
	}

	protected void displayContacts(List<ContactEvent> result) {
		super.onPostExecute(result);

		// Rows are appended to the events list the adapter shows, then the member view is switched
		// on. A null or empty page leaves the list as it is.
		if (result != null && result.size() > 0) {
			Constants.switchAcountTag_ContactMemberActivity = false;
            ContactMembersActivity.getEvents(activity).addAll(result);
            ContactMembersActivity.getContactAdapter(activity).notifyDataSetChanged();
            ContactMembersActivity.showContactMemberView(true);
            ContactMembersActivity.updateHint(activity, true, null);
		} else {
            ContactMembersActivity.updateHint(activity, false, "暂无数据");
			// With no network, the connection-error string is toasted; otherwise a generic
			// load-failure toast appears.
			if (!CommonUtils.isNetworkAvailable(activity)) {
				CommonUtils.ToastMsg(activity,
                        activity.getResources().getString(R.string.http_connection_error));
			} else {
				Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
			}
		}

		if (ContactMembersActivity.getProgressDialog(activity).isShowing()) {
            ContactMembersActivity.getProgressDialog(activity).dismiss();
		}
	}

}
