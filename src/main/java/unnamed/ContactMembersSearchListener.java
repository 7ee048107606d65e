/*
 * Starts a contact search when the keyboard's Done action fires and the activity accepts the
 * trimmed keyword, then moves focus to the list.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import net.nornenex.app.event.view.activity.ContactMembersActivity;

public class ContactMembersSearchListener implements TextView.OnEditorActionListener {
    final ContactMembersActivity activity;

    public ContactMembersSearchListener(ContactMembersActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {
            String keyword = ContactMembersActivity.getSearchEditText(activity).getText().toString()
					.trim();
			if (ContactMembersActivity.isSearchTextValid(activity, keyword)) {
				new ContactMembersSearchTask(activity, activity.membersService, keyword).execute();
				ContactMembersActivity.list.requestFocus();
			}
		}
		// Returning false leaves the action unconsumed, so the editor's default handling for it
		// still runs.
		return false;
	}

}
