/*
 * Handles editor actions on the keyword box; only the keyboard's search action is consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import net.nornenex.app.event.view.activity.SearchActivity;

/**
 * The keyboard's search action searches like the search icon does.
 */
public class KeywordEditorActionListener implements TextView.OnEditorActionListener
{
	final SearchActivity searchActivity;

	public KeywordEditorActionListener(SearchActivity activity)
	{
		searchActivity = activity;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if (actionId == EditorInfo.IME_ACTION_SEARCH)
		{
			// The current results are cleared before refreshTask starts the new search.
			searchActivity.clearAdapterData();
			searchActivity.refreshTask();
			return true;
		}
		// Returning false leaves other actions to the default handling.
		return false;
	}
}
