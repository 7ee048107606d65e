/*
 * Opens the event screen for a saved favorite by copying the stored fields of the entry at the
 * bound position into a new Event, which is sent under "event".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.nornenex.app.event.model.FavoriteEvent;
import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.view.activity.EventActivity;
import net.nornenex.app.event.view.adapter.LocalCollectionAdapter;

public class LocalCollectionOpenClickListener implements View.OnClickListener {

    final LocalCollectionAdapter adapter;
    final int position;

    public LocalCollectionOpenClickListener(final LocalCollectionAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
    	final Event event = new Event();
    	// The day count is the end date minus the start date divided by 86,400,000 (milliseconds
    	// in a day), truncated to whole days: a difference of 129,600,000 gives 1 and 172,800,000
    	// gives 2.
    	event.setDays((int)((((FavoriteEvent) LocalCollectionAdapter.getFavorites(adapter).get(position)).getEventEndDate() 
    			- ((FavoriteEvent) LocalCollectionAdapter.getFavorites(adapter).get(position)).getEventDate()) / (1000 * 60 * 60 * 24)));
    	// The remaining setters copy fields one to one from the same entry; a position outside the
    	// list throws IndexOutOfBoundsException at the first lookup above.
    	event.setDest(((FavoriteEvent) LocalCollectionAdapter.getFavorites(adapter).get(position)).getDest());
    	event.setEventID(((FavoriteEvent) LocalCollectionAdapter.getFavorites(adapter).get(position)).getEventID());
    	event.seteventDate(((FavoriteEvent) LocalCollectionAdapter.getFavorites(adapter).get(position)).getEventDate());
    	event.setEventState(((FavoriteEvent) LocalCollectionAdapter.getFavorites(adapter).get(position)).getEventState());
    	event.setEventTitle(((FavoriteEvent) LocalCollectionAdapter.getFavorites(adapter).get(position)).getEventTitle());
    	event.setFace(((FavoriteEvent) LocalCollectionAdapter.getFavorites(adapter).get(position)).getFace());
    	event.setMemberLimit(((FavoriteEvent) LocalCollectionAdapter.getFavorites(adapter).get(position)).getMemberLimit());
    	event.setMemberNum(((FavoriteEvent) LocalCollectionAdapter.getFavorites(adapter).get(position)).getMemberNum());
    	event.setPostNum(((FavoriteEvent) LocalCollectionAdapter.getFavorites(adapter).get(position)).getPostNum());
    	event.setPostTime(((FavoriteEvent) LocalCollectionAdapter.getFavorites(adapter).get(position)).getPostTime());
    	event.setUserID(((FavoriteEvent) LocalCollectionAdapter.getFavorites(adapter).get(position)).getUserID());
    	event.setUserName(((FavoriteEvent) LocalCollectionAdapter.getFavorites(adapter).get(position)).getUserName());

        // Putting an object into the intent requires Event to be Serializable or Parcelable, so
        // the receiving screen gets a copy, not this instance.
        final Intent intent = new Intent(LocalCollectionAdapter.getContext(adapter), EventActivity.class);
        intent.putExtra("event", event);
        LocalCollectionAdapter.getContext(adapter).startActivity(intent);
    }
}
