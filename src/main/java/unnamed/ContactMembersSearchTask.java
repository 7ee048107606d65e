/*
 * Searches the session user's contacts by keyword off the UI thread and shows the matches in the
 * search list. onPreExecute shows the progress bar, and searchContacts calls the member service.
 * displaySearchResults then swaps the matches in or falls back to the contact view, resets the
 * hint and hides the bar. The failed flag links the two threads: it is set during the search and
 * read when the results are shown.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import net.nornenex.app.event.R;
import net.nornenex.app.event.model.ContactMembers;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.service.MembersService;
import net.nornenex.app.event.view.activity.ContactMembersActivity;

public class ContactMembersSearchTask extends
		AsyncTask<Void, Void, List<ContactMembers>> {
    final ContactMembersActivity activity;
    private MembersService membersService;

    @Override
    protected List<ContactMembers> doInBackground(Void[] params) {
        return searchContacts(params);
    }

    @Override
    protected void onPostExecute(List<ContactMembers> result) {
        displaySearchResults(result);
    }

    private String keyword;

    /**
     * Stays false unless searchContacts catches an exception, which selects the connection-failure
     * toast over the not-found one.
     */
    private boolean failed;

    public ContactMembersSearchTask(ContactMembersActivity activity, MembersService membersService, String keyword) {
        this.activity = activity;
        this.membersService = membersService;
        this.keyword = keyword;
    }

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
        // The bar shown here is hidden again at the end of displaySearchResults, whichever outcome
        // occurs.
        ContactMembersActivity.getProgressBar(activity).setVisibility(View.VISIBLE);
	}

	protected void displaySearchResults(List<ContactMembers> result) {
		super.onPostExecute(result);

		// Matches replace earlier search results instead of appending. With none, the contact list
		// returns and a not-found toast shows, or a failure toast if the search itself failed.
		if (result != null && result.size() > 0) {
            ContactMembersActivity.getSearchMembers(activity).clear();
            ContactMembersActivity.getSearchMembers(activity).addAll(result);
            ContactMembersActivity.showContactMemberView(false);
            ContactMembersActivity.getSearchAdapter(activity).notifyDataSetChanged();
		} else {
            ContactMembersActivity.showContactMemberView(true);
			Toast.makeText(activity, failed ? activity.getString(R.string.connection_fail) : "未找到与你相关的活动成员",
					Toast.LENGTH_SHORT).show();
		}

        // The hint and bar are reset after either branch, so a later search starts from the same
        // state.
        ContactMembersActivity.getSearchEditText(activity).setHint("联系人...");
        ContactMembersActivity.getProgressBar(activity).setVisibility(View.GONE);
	}

	/**
	 * Errors are printed, flagged and yield null, which displays as a search failure.
	 */
	protected List<ContactMembers> searchContacts(Void... params) {
		List<ContactMembers> results = null;
		try {
			results = membersService.searchContact(keyword,
					SesionModel.getSesionModel().getData().getUser().getUserID());
		} catch (Exception e) {
			e.printStackTrace();
			failed = true;
		}
		return results;
	}

}
