/*
 * Loads one page of event contacts for the group chat list in the background and appends them to
 * the list adapter. onPreExecute shows a non-cancelable progress dialog, and doInBackground
 * fetches the page for the session's user. onPostExecute then fills the adapter, updates the hint
 * and dismisses the dialog. Paging values and the total count live in the activity, which this
 * task reads and writes through its static accessors.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.util.List;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.Constants;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.result.ContactEvent;
import net.nornenex.app.event.model.result.EventContactResult;
import net.nornenex.app.event.service.MembersService;
import net.nornenex.app.event.view.activity.ContactGroupChatListAcvitity;
import net.nornenex.app.event.view.activity.MainActivity;

public class ContactGroupLoadTask extends
		AsyncTask<Void, Void, List<ContactEvent>> {

    final ContactGroupChatListAcvitity activity;
    private MembersService membersService;

    @Override
    protected List<ContactEvent> doInBackground(Void[] params) {
        return loadContacts(params);
    }

    @Override
    protected void onPostExecute(List<ContactEvent> result) {
        displayContacts(result);
    }

    public ContactGroupLoadTask(ContactGroupChatListAcvitity activity, MembersService membersService) {
        this.activity = activity;
        this.membersService = membersService;
    }

	/**
	 * Runs on the worker thread. Any exception, including one caused by a null service result, is
	 * printed and reported through ContactGroupErrorRunnable on the UI thread, and the return
	 * value stays null.
	 */
	protected List<ContactEvent> loadContacts(Void... arg0) {
		EventContactResult result = null;
        List<ContactEvent> contactEventList = null;
		try {
			result = membersService.getContact(
					SesionModel.getSesionModel().getData().getUser().getUserID(),
                    ContactGroupChatListAcvitity.getCurrentPage(activity),
                    ContactGroupChatListAcvitity.getPageSize(activity));
			// The total is stored only while it is still zero, so the first successful page sets
			// it and later pages leave it alone.
			if (ContactGroupChatListAcvitity.getTotalCount(activity) == 0) {
                ContactGroupChatListAcvitity.setTotalCount(activity, result.getTotal());
			}
            contactEventList = result.getData();
		} catch (Exception e) {
			e.printStackTrace();
			final String msg = e.getMessage();
            activity.runOnUiThread(new ContactGroupErrorRunnable(this, msg));
		}
		return contactEventList;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (ContactGroupChatListAcvitity.getProgressDialog(activity) == null) {
            // The dialog is built once, with MainActivity.mainActivity as its context, and reused
            // by later runs.
            ContactGroupChatListAcvitity.setProgressDialog(activity, new ProgressDialog(MainActivity.mainActivity));
		}
        ContactGroupChatListAcvitity.getProgressDialog(activity).setMessage("数据加载中...");
        ContactGroupChatListAcvitity.getProgressDialog(activity).setCancelable(false);
        ContactGroupChatListAcvitity.getProgressDialog(activity).show();
	}

	protected void displayContacts(List<ContactEvent> result) {
		super.onPostExecute(result);

		// An empty or null page, including one from a failed load, shows the no-data hint and
		// leaves the adapter untouched.
		if (result != null && result.size() > 0) {
			Constants.switchAcountTag_ContactContactGroupActivity = false;
            ContactGroupChatListAcvitity.getAdapter(activity).addAll(result);
            ContactGroupChatListAcvitity.getAdapter(activity).notifyDataSetChanged();
            ContactGroupChatListAcvitity.updateHint(activity, true, null);
		} else {
            ContactGroupChatListAcvitity.updateHint(activity, false, "暂无数据");
		}
		// The offline toast is checked after every load, whether or not rows arrived.
		if (!CommonUtils.isNetworkAvailable(activity)) {
			CommonUtils
                    .ToastMsg(activity, activity.getResources().getString(R.string.http_connection_error));
		}

		if (ContactGroupChatListAcvitity.getProgressDialog(activity).isShowing()) {
            ContactGroupChatListAcvitity.getProgressDialog(activity).dismiss();
		}
	}
}
