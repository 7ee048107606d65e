/*
 * Load-more click handler for SearchActivity's four result tabs. When offline, it shows a network
 * toast and ends any refresh on the list. When online, it picks the current tab and returns early
 * if that tab has no adapter. Otherwise it compares pages loaded times page size with the
 * adapter's total. If fewer items are covered, it advances the page, records the first visible row
 * and starts the tab's load-more task with a per-tab code and the load_more text; if not, it shows
 * the no-more toast. Each of the four cases repeats these steps on its own per-tab state.
 */
package unnamed;

import android.view.View;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.SearchActivity;

public class SearchTabClickListener implements View.OnClickListener
{
    final SearchActivity searchActivity;

    public SearchTabClickListener( SearchActivity activity )
    {
        searchActivity = activity;
    }

    public void onClick( View view )
    {
        // Unlike the refresh handler, no tab is exempt from this network check.
        if ( !CommonUtils.isNetworkAvailable( searchActivity ) )
        {
            CommonUtils.ToastMsg( searchActivity,
                    searchActivity.getResources().getString( R.string.network_not_be_used ) );
            SearchActivity.getSearchBarListView( searchActivity ).onRefreshComplete();
        }
        else
        {
            // A tab id matching none of the cases does nothing.
            switch ( SearchActivity.getCurrentTab( searchActivity ) )
            {
                case R.id.week:

                    // Without an adapter there is no total to compare against, so the click
                    // returns without any toast.
                    if ( SearchActivity.getWeekAdapter( searchActivity ) == null )
                    {
                        return;
                    }

                    // For example, page 2 with page size 10 covers 20 items. With a total of 25,
                    // 20 < 25, so the next page is requested. With a total of 20, the else branch
                    // shows the no-more message.
                    if ( SearchActivity.getWeekPage( searchActivity ) * SearchActivity.getWeekPageSize( searchActivity ) < SearchActivity
                            .getWeekAdapter( searchActivity ).getTotal() )
                    {
                        SearchActivity.getAndIncrementWeekPage( searchActivity );
                        // The first visible row is saved as this tab's list position, whereas a
                        // refresh sets it to 0.
                        SearchActivity.setWeekListPosition( searchActivity, SearchActivity
                                .getSearchBarListView( searchActivity ).getFirstVisiblePosition() );
                        // The true flag and the load_more text go to the task together with the
                        // tab code.
                        SearchActivity.getWeekLoadMoreTask( searchActivity ).connection( 32,
                                true, searchActivity.getString( R.string.load_more ) );
                    }
                    else if ( SearchActivity.getWeekPage( searchActivity ) * SearchActivity.getWeekPageSize( searchActivity ) >= SearchActivity
                            .getWeekAdapter( searchActivity ).getTotal() )
                    {
                        // Reached when the loaded pages already cover the total, which includes a
                        // total of 0.
                        searchActivity.makeTextShort( searchActivity
                                .getString( R.string.search_nomore ) );
                    }
                    break;

                case R.id.next_week:

                    if ( SearchActivity.getNextWeekAdapter( searchActivity ) == null )
                    {
                        return;
                    }

                    // Next-week paging applies the same page × size < total test to the next-week
                    // page, page size and adapter total.
                    if ( SearchActivity.getNextWeekPage( searchActivity ) * SearchActivity.getNextWeekPageSize( searchActivity ) < SearchActivity
                            .getNextWeekAdapter( searchActivity ).getTotal() )
                    {
                        SearchActivity.getAndIncrementNextWeekPage( searchActivity );
                        SearchActivity.setNextWeekListPosition(
                                searchActivity,
                                SearchActivity.getSearchBarListView( searchActivity ).getFirstVisiblePosition() );
                        SearchActivity.getNextWeekLoadMoreTask( searchActivity ).connection( 33,
                                true, searchActivity.getString( R.string.load_more ) );
                    }
                    else if ( SearchActivity.getNextWeekPage( searchActivity ) * SearchActivity.getNextWeekPageSize( searchActivity ) >= SearchActivity
                            .getNextWeekAdapter( searchActivity ).getTotal() )
                    {
                        searchActivity.makeTextShort( searchActivity
                                .getString( R.string.search_nomore ) );
                    }
                    break;

                case R.id.next_month:

                    if ( SearchActivity.getNextMonthAdapter( searchActivity ) == null )
                    {
                        return;
                    }

                    // Next-month paging uses its own page, page size and total. A page size of 0
                    // makes the product 0, so more is requested whenever the total is above 0.
                    if ( SearchActivity.getNextMonthPage( searchActivity ) * SearchActivity.getNextMonthPageSize( searchActivity ) < SearchActivity
                            .getNextMonthAdapter( searchActivity ).getTotal() )
                    {
                        SearchActivity.getAndIncrementNextMonthPage( searchActivity );
                        SearchActivity.setNextMonthListPosition(
                                searchActivity,
                                SearchActivity.getSearchBarListView( searchActivity )
                                        .getFirstVisiblePosition() );
                        SearchActivity.getNextMonthLoadMoreTask( searchActivity ).connection( 34,
                                true, searchActivity.getString( R.string.load_more ) );
                    }
                    else if ( SearchActivity.getNextMonthPage( searchActivity ) * SearchActivity.getNextMonthPageSize( searchActivity ) >= SearchActivity
                            .getNextMonthAdapter( searchActivity ).getTotal() )
                    {
                        searchActivity.makeTextShort( searchActivity
                                .getString( R.string.search_nomore ) );
                    }
                    break;

                case R.id.custom:

                    if ( SearchActivity.getCustomAdapter( searchActivity ) == null )
                    {
                        return;
                    }

                    // The custom tab's dates are not touched here, so more pages load for whatever
                    // range the activity currently holds.
                    if ( SearchActivity.getCustomPage( searchActivity ) * SearchActivity.getCustomPageSize( searchActivity ) < SearchActivity
                            .getCustomAdapter( searchActivity ).getTotal() )
                    {
                        SearchActivity.getAndIncrementCustomPage( searchActivity );
                        SearchActivity.setCustomListPosition( searchActivity, SearchActivity
                                .getSearchBarListView( searchActivity ).getFirstVisiblePosition() );
                        SearchActivity.getCustomLoadMoreTask( searchActivity ).connection( 35, true,
                                searchActivity.getString( R.string.load_more ) );
                    }
                    else if ( SearchActivity.getCustomPage( searchActivity ) * SearchActivity.getCustomPageSize( searchActivity ) >= SearchActivity
                            .getCustomAdapter( searchActivity ).getTotal() )
                    {
                        searchActivity.makeTextShort( searchActivity
                                .getString( R.string.search_nomore ) );
                    }
                    break;
            }
        }
    }
}
