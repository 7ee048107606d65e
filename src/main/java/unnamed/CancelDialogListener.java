/*
 * Dialog click handler that cancels the dialog whatever button was pressed, so any cancel listener
 * set on that dialog also runs.
 */
package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.view.activity.SettingActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener
{
    final SettingActivity settingActivity;

    public CancelDialogListener(SettingActivity activity)
    {
        settingActivity = activity;
    }

    public void onClick( DialogInterface dialog, int which )
    {
        dialog.cancel();
    }
}
