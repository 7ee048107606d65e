/*
 * Dialog click handler that, for any button, opens the system location source settings screen from
 * ShowLogoActivity. The dialog is not dismissed or cancelled by this handler itself.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import net.nornenex.app.event.view.activity.ShowLogoActivity;

public class ShowLogoLocationSettingsListener implements DialogInterface.OnClickListener
{

    final ShowLogoActivity showLogoActivity;

    public ShowLogoLocationSettingsListener(ShowLogoActivity activity)
    {
        showLogoActivity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		showLogoActivity.startActivity( new Intent( Settings.ACTION_LOCATION_SOURCE_SETTINGS ) );
	}
}
