/*
 * Pull-to-refresh handler for SearchActivity's list. When offline, every tab except the week tab
 * shows a network toast and ends the refresh at once. Otherwise, the current tab resets its list
 * position to 0 and its page to 1, then restarts its own refresh task with a per-tab code and no
 * progress text.
 */
package unnamed;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.SearchActivity;
import net.nornenex.app.event.view.activity.widget.SearchBarListView;

public class SearchRefreshListener implements SearchBarListView.OnRefreshListener
{
    final SearchActivity searchActivity;

    public SearchRefreshListener( SearchActivity activity )
    {
        searchActivity = activity;
    }

    public void onRefresh()
    {
        // The week tab is let through while offline, so its refresh task starts without a network
        // check here.
        if ( !CommonUtils.isNetworkAvailable( searchActivity )
                && SearchActivity.getCurrentTab( searchActivity ) != R.id.week )
        {
            CommonUtils.ToastMsg( searchActivity,
                    searchActivity.getResources().getString( R.string.network_not_be_used ) );
            // No task is started on this path, so the refresh has to be completed here.
            SearchActivity.getSearchBarListView( searchActivity ).onRefreshComplete();
        }
        else
        {
            // A tab id matching none of the cases starts no task and does not complete the
            // refresh.
            switch ( SearchActivity.getCurrentTab( searchActivity ) )
            {
                case R.id.week:

                    SearchActivity.setWeekListPosition( searchActivity, 0 );
                    SearchActivity.setWeekPage( searchActivity, 1 );
                    SearchActivity.getWeekRefreshTask( searchActivity ).connection( 16, false, null );
                    break;

                case R.id.next_week:

                    SearchActivity.setNextWeekListPosition( searchActivity, 0 );
                    SearchActivity.setNextWeekPage( searchActivity, 1 );
                    SearchActivity.getNextWeekRefreshTask( searchActivity ).connection( 17, false, null );
                    break;

                case R.id.next_month:
                    SearchActivity.setNextMonthListPosition( searchActivity, 0 );
                    SearchActivity.setNextMonthPage( searchActivity, 1 );
                    SearchActivity.getNextMonthRefreshTask(searchActivity).connection(18, false, null);
                    break;

                case R.id.custom:

                    SearchActivity.setCustomListPosition( searchActivity, 0 );
                    SearchActivity.setCustomPage( searchActivity, 1 );
                    // The custom tab also clears its start and end dates, so a refresh drops any
                    // chosen date range.
                    SearchActivity.setStartDate( searchActivity, "" );
                    SearchActivity.setEndDate( searchActivity, "" );
                    SearchActivity.getCustomRefreshTask(searchActivity).connection(19, false, null);
                    break;
            }
        }
    }
}
