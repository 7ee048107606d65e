/*
 * Handles the new-version dialog. The positive button starts an AutoUpdate download using the
 * activity's status text. The negative button kills the app process when the stored version result
 * marks the update as forced, and cancels the dialog otherwise.
 */
package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.core.utils.AutoUpdate;
import net.nornenex.app.event.view.activity.SettingActivity;

public class UpdateDialogListener implements DialogInterface.OnClickListener
{
    final SettingActivity settingActivity;

    public UpdateDialogListener(SettingActivity activity)
    {
        settingActivity = activity;
    }

    public void onClick( DialogInterface dialog, int which )
    {
        if ( which == DialogInterface.BUTTON_POSITIVE )
        {
            new AutoUpdate( settingActivity, "nornenex_event", SettingActivity.getStatusText( settingActivity ), false )
                    .downFileWithProccess();
        }
        else if ( which == DialogInterface.BUTTON_NEGATIVE )
        {
            // With no stored version result, the negative button takes no further action.
            if ( SettingActivity.getVersionResult( settingActivity ) != null )
            {
                if ( SettingActivity.getVersionResult( settingActivity ).getData().isForce() )
                {
                    // Killing its own process ends the app outright, so a forced update cannot be
                    // declined while continuing to use the app.
                    android.os.Process.killProcess( android.os.Process.myPid() );
                }
                else
                {
                    dialog.cancel();
                }
            }
        }
    }
}
