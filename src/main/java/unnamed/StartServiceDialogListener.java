/*
 * Dialog click handler that, for any button, starts ShowLogoActivity's service and then resumes
 * auto login. These are the same steps GpsDialogListener takes once GPS is on.
 */
package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.view.activity.ShowLogoActivity;

public class StartServiceDialogListener implements DialogInterface.OnClickListener
{
    final ShowLogoActivity showLogoActivity;

    public StartServiceDialogListener( ShowLogoActivity activity )
    {
        showLogoActivity = activity;
    }

	@Override
	public void onClick( DialogInterface dialog, int which)
	{
		showLogoActivity.startService();
        ShowLogoActivity.resumeAutoLogin( showLogoActivity );
	}

}
