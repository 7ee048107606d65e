/*
 * Handles the logout confirmation in SettingActivity. The positive button logs the user out, stops
 * AppStatusService, opens LoginActivity with extra logout2Main set to 1 and finishes the settings
 * screen. The negative button cancels the dialog; any other button does nothing.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import net.nornenex.app.event.AppStatusService;
import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.LoginActivity;
import net.nornenex.app.event.view.activity.SettingActivity;

public class LogoutDialogListener implements DialogInterface.OnClickListener
{
    final SettingActivity settingActivity;

    public LogoutDialogListener( SettingActivity activity )
    {
        settingActivity = activity;
    }

    public void onClick( DialogInterface dialog, int which )
    {
        if ( which == DialogInterface.BUTTON_POSITIVE )
        {
            // Logout comes first, so LoginActivity is started only after the user service has
            // logged out.
            SettingActivity.getUserService( settingActivity ).logOut();
            settingActivity.stopService( new Intent( settingActivity, AppStatusService.class ) );

            settingActivity.startActivity( new Intent( settingActivity, LoginActivity.class ).putExtra( "logout2Main",
                    1 ) );
            settingActivity.overridePendingTransition( R.anim.zoom_enter,
                    R.anim.zoom_exit );
            // The transition is set again after finish so that the zoom animation also applies to
            // this activity closing.
            settingActivity.finish();
            settingActivity.overridePendingTransition( R.anim.zoom_enter, R.anim.zoom_exit );
        }
        else if ( which == DialogInterface.BUTTON_NEGATIVE )
        {
            dialog.cancel();
        }
    }
}
