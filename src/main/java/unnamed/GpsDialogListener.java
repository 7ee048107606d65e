/*
 * Dialog click handler that rechecks GPS through GPSUtils.checkGPS. While the check reports false,
 * the GPS dialog is reopened on every click. Once the check passes, the activity's service starts
 * and then auto login resumes.
 */
package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.core.utils.GPSUtils;
import net.nornenex.app.event.view.activity.ShowLogoActivity;

public class GpsDialogListener implements DialogInterface.OnClickListener
{
    final ShowLogoActivity showLogoActivity;

    public GpsDialogListener(ShowLogoActivity activity)
    {
        showLogoActivity = activity;
    }
    
	@Override
	public void onClick( DialogInterface dialog, int which )
	{
		if ( !GPSUtils.checkGPS( showLogoActivity.locationManager ) ) 
		{
			ShowLogoActivity.openGpsDialog( showLogoActivity );
		}
		else 
		{
			showLogoActivity.startService();
            ShowLogoActivity.resumeAutoLogin( showLogoActivity );
		}
	}
}
