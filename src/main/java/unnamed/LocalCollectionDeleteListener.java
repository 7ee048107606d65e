/*
 * Asks for confirmation before deleting one saved favorite; the positive button hands off to
 * ConfirmDeleteListener, which deletes, and the negative one to CancelDeleteListener, which only
 * closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import net.nornenex.app.event.view.activity.MainActivity;
import net.nornenex.app.event.view.adapter.LocalCollectionAdapter;

public class LocalCollectionDeleteListener implements View.OnClickListener {

    final LocalCollectionAdapter adapter;
    final int position;

    public LocalCollectionDeleteListener(final LocalCollectionAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
    	// The dialog uses the static MainActivity.mainActivity, not the adapter's context, so that
    	// activity must exist when the button is tapped.
    	AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.mainActivity);
		builder.setMessage("确定要删除本条收藏?")
		       .setCancelable(false)
		       .setPositiveButton("是", new ConfirmDeleteListener(this))
		       .setNegativeButton("否", new CancelDeleteListener(this))
		       .create();
		builder.show();
    }
}
