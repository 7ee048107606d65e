/*
 * Starts the QR capture screen through the activity's parent with request code 6699, so the result
 * goes to the parent's onActivityResult rather than to this activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.nornenex.app.event.view.activity.BigEventSignActivity;
import net.nornenex.app.event.view.activity.CaptureActivity;

public class ScanQrClickListener implements View.OnClickListener {

    final BigEventSignActivity activity;

    public ScanQrClickListener(BigEventSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent cameraIntent = new Intent(activity,
                CaptureActivity.class);
        activity.getParent().startActivityForResult(cameraIntent,
                6699);
    }
}
