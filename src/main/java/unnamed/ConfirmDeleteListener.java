/*
 * Positive-button handler of the delete-collection dialog: it removes the favorite at the dialog
 * listener's position from storage and from the adapter's list, then redraws.
 */
package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.model.FavoriteEvent;
import net.nornenex.app.event.service.EventService;
import net.nornenex.app.event.view.adapter.LocalCollectionAdapter;

class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	
	final LocalCollectionDeleteListener listener;
	
    ConfirmDeleteListener(LocalCollectionDeleteListener listener) {
    	this.listener = listener;
    }
    
    public void onClick(DialogInterface dialog, int which) 
    {
        EventService eventService = new EventService(LocalCollectionAdapter.getContext(listener.adapter));
        
    	// The id is read before the entry is removed below, since removal shifts later entries
    	// down by one.
    	eventService.deleteForm(((FavoriteEvent) LocalCollectionAdapter.getFavorites(listener.adapter).get(listener.position)).getId());
    	LocalCollectionAdapter.getFavorites(listener.adapter).remove(listener.position);
    	listener.adapter.notifyDataSetChanged();
    }


}
