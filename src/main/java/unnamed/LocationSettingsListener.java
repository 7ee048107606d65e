/*
 * Dialog button handler that opens the system location source settings screen, started through the
 * map activity's application context rather than the activity itself.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import net.nornenex.app.event.view.activity.BigEventMapActivity;

public class LocationSettingsListener implements DialogInterface.OnClickListener {

    final BigEventMapActivity activity;

    public LocationSettingsListener(BigEventMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(
                Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        BigEventMapActivity.getAppContext().startActivity(intent);
    }
}
