/*
 * Negative-button handler of the delete-collection dialog: it only closes the dialog and leaves
 * the favorite list untouched.
 */
package unnamed;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener {

	final LocalCollectionDeleteListener listener;
	
    CancelDeleteListener(LocalCollectionDeleteListener listener) {
    	this.listener = listener;
    }

    public void onClick(DialogInterface dialog, int which) 
    {
        dialog.cancel();
    }

}
