/*
 * Dialog click handler that, for any button, opens the system wireless settings screen from
 * ShowLogoActivity and leaves the dialog itself alone.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import net.nornenex.app.event.view.activity.ShowLogoActivity;

public class WirelessSettingsDialogListener implements DialogInterface.OnClickListener
{
    final ShowLogoActivity showLogoActivity;

    public WirelessSettingsDialogListener(ShowLogoActivity activity)
    {
        showLogoActivity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		showLogoActivity.startActivity( new Intent( Settings.ACTION_WIRELESS_SETTINGS ) );
	}
}
