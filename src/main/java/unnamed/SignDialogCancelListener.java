/*
 * Dialog button handler with an empty body; a click has no effect beyond what the dialog itself
 * does.
 */
package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.view.activity.BigEventSignActivity;

public class SignDialogCancelListener implements DialogInterface.OnClickListener {

    final BigEventSignActivity activity;

    public SignDialogCancelListener(BigEventSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
