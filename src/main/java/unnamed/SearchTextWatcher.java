/*
 * Shows SearchActivity's search icon while its keyword field holds any text, and hides it with
 * GONE, which takes no layout space, when the field is empty. The check runs on each text change.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import net.nornenex.app.event.view.activity.SearchActivity;

public class SearchTextWatcher implements TextWatcher { 
	
	final SearchActivity searchActivity;

	public SearchTextWatcher(SearchActivity activity)
	{
		searchActivity = activity;
	}
	
    public void onTextChanged(CharSequence s, int start, int before, int count){ 		    	
    	// The field itself is read rather than the s argument, so the check covers the field's
    	// whole current content.
    	if(!SearchActivity.getKeywordEdit(searchActivity).getText().toString().equals(""))
		{
    		SearchActivity.getSearchIcon(searchActivity).setVisibility(View.VISIBLE);
		}
		else
		{
			SearchActivity.getSearchIcon(searchActivity).setVisibility(View.GONE);	
		}  
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
            int after){ 
    } 

    public void afterTextChanged(Editable s){ 
    } 
}
