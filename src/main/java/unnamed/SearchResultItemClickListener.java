/*
 * Opens EventActivity for the tapped search result. The list item at the clicked position is cast
 * to Event, stored as the activity's selected event, and passed on under the key "event".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.view.activity.EventActivity;
import net.nornenex.app.event.view.activity.SearchActivity;

public class SearchResultItemClickListener implements AdapterView.OnItemClickListener
{
    final SearchActivity searchActivity;

    public SearchResultItemClickListener( SearchActivity activity )
    {
        searchActivity = activity;
    }

    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        SearchActivity.setSelectedEvent(
                searchActivity,
                (Event) SearchActivity.getSearchBarListView( searchActivity ).getItemAtPosition(
                        position ) );

        Bundle b = new Bundle();
        // The extra is read back from the activity right after storing it, so it is the same
        // Event. putSerializable requires Event to be Serializable.
        b.putSerializable( "event", SearchActivity.getSelectedEvent( searchActivity ) );

        Intent intent = new Intent( searchActivity, EventActivity.class );
        intent.putExtras( b );
        searchActivity.startActivity( intent );
    }
}
