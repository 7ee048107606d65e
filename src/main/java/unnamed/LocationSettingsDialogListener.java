/*
 * Dialog button handler that opens the system location source settings, starting the screen
 * through the context returned by BaiduMapActivity.getAppContext.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import net.nornenex.app.event.view.activity.BaiduMapActivity;

public final class LocationSettingsDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int id) {
        BaiduMapActivity.getAppContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
