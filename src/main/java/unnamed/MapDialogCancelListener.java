/*
 * Dialog button handler with an empty body; a click has no effect beyond what the dialog itself
 * does.
 */
package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.view.activity.BigEventMapActivity;

public class MapDialogCancelListener implements DialogInterface.OnClickListener {

    final BigEventMapActivity activity;

    public MapDialogCancelListener(BigEventMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
