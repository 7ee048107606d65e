/*
 * Radio group handler that switches SearchActivity to the checked tab and shows it.
 */
package unnamed;

import android.widget.RadioGroup;

import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.SearchActivity;

public class SearchTypeCheckedListener implements RadioGroup.OnCheckedChangeListener
{
    final SearchActivity searchActivity;

    public SearchTypeCheckedListener( SearchActivity activity )
    {
        searchActivity = activity;
    }

    public void onCheckedChanged( RadioGroup group, int checkedId )
    {
        // A current tab of 0 is replaced by the week tab first. The checked id then overwrites it
        // if the two differ.
        if ( SearchActivity.getCurrentTab( searchActivity ) == 0 )
        {
            SearchActivity.setCurrentTab( searchActivity, R.id.week );
        }

        if ( SearchActivity.getCurrentTab( searchActivity ) != checkedId )
        {
            SearchActivity.setCurrentTab( searchActivity, checkedId );
        }
        // The tab is shown again even when it did not change.
        SearchActivity.invokeShowCurrentTab( searchActivity );
    }
}
