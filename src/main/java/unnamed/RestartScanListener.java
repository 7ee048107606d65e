/*
 * Dialog button handler that replaces the capture activity's handler with a new one, built from
 * the activity's stored decode formats and character set, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.core.decode.decoding.CaptureActivityHandler;
import net.nornenex.app.event.view.activity.CaptureActivity;

public class RestartScanListener implements DialogInterface.OnClickListener {

    final CaptureActivity activity;

    public RestartScanListener(CaptureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CaptureActivity.setHandler(activity, new CaptureActivityHandler(
                activity, CaptureActivity.getDecodeFormats(activity),
                CaptureActivity.getCharacterSet(activity)));
        dialog.dismiss();
    }
}
