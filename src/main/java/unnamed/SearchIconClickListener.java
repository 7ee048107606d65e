package unnamed;

import android.view.View;

import net.nornenex.app.event.view.activity.SearchActivity;

/**
 * The search icon in the keyword box searches the current tab again with the typed keyword.
 */
public class SearchIconClickListener implements View.OnClickListener
{
	final SearchActivity searchActivity;

	public SearchIconClickListener(SearchActivity activity)
	{
		searchActivity = activity;
	}

	public void onClick(View view)
	{
		searchActivity.clearAdapterData();
		searchActivity.refreshTask();
	}
}
