package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import net.nornenex.app.event.view.activity.SearchActivity;

/**
 * The tab group holds the focus at start; a tap on the keyword box takes it and opens the keyboard.
 */
public class KeywordClickListener implements View.OnClickListener
{
	final SearchActivity searchActivity;

	public KeywordClickListener(SearchActivity activity)
	{
		searchActivity = activity;
	}

	public void onClick(View view)
	{
		EditText keywordEdit = SearchActivity.getKeywordEdit(searchActivity);
		keywordEdit.requestFocus();
		((InputMethodManager) searchActivity.getSystemService(Context.INPUT_METHOD_SERVICE))
				.showSoftInput(keywordEdit, 0);
	}
}
