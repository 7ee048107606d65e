/*
 * Checks the server for a newer app version in the background and shows the outcome in
 * SettingActivity. onPreExecute shows the activity's progress dialog. doInBackground fills a
 * CheckVersionParam and stores the service reply in the activity's version result, or null if the
 * call throws. onPostExecute closes the dialog and reads that stored result rather than the task's
 * return value, which is always null. The release URL is stored as the activity's status text,
 * where UpdateDialogListener reads it.
 */
package unnamed;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.R;
import net.nornenex.app.event.service.CommonService;
import net.nornenex.app.event.view.activity.SettingActivity;

public class CheckVersionTask extends AsyncTask<Object, Object, Object>
{
    final SettingActivity settingActivity;

    public CheckVersionTask(SettingActivity activity)
    {
        settingActivity = activity;
    }

    @Override
    protected void onPreExecute()
    {
        SettingActivity.showProgressDialog( settingActivity ).show();
    }

    @Override
    protected Object doInBackground( Object... params )
    {
        CommonService commonService = new CommonService( settingActivity );
        net.nornenex.app.event.model.param.CheckVersionParam param = new net.nornenex.app.event.model.param.CheckVersionParam();
        // The request carries app ID 1, the installed version name from CommonUtils, the fixed
        // device type "Android" and the OS release string.
        param.setAppID( 1 );
        param.setCurrVersion( CommonUtils.getVersionName( settingActivity ) );
        param.setDeviceType( "Android" );
        param.setOsVersion( android.os.Build.VERSION.RELEASE );

        try
        {

            // On an exception the stored result is cleared, so a connection failure is reported.
            SettingActivity.setVersionResult( settingActivity, commonService.checkVersion( param ) );
        }
        catch ( Exception e )
        {
            SettingActivity.setVersionResult( settingActivity, null );
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute( Object result )
    {
        SettingActivity.getProgressDialog( settingActivity ).cancel();

        // A null result means the request threw. A result with null data, or with hasNewVersion
        // false, is treated as already up to date.
        if ( SettingActivity.getVersionResult( settingActivity ) != null )
        {
            if ( SettingActivity.getVersionResult( settingActivity ).getData() == null
                    || SettingActivity.getVersionResult( settingActivity ).getData().getHasNewVersion() == false )
            {
                // The duration argument 1 equals Toast.LENGTH_LONG.
                Toast.makeText( settingActivity, settingActivity.getString( R.string.version_is_latest ), 1 ).show();
            }
            else
            {
                SettingActivity.setStatusText( settingActivity, SettingActivity.getVersionResult( settingActivity )
                        .getData().getReleaseUrl() );
                AlertDialog.Builder builder = new AlertDialog.Builder( settingActivity );
                // The dialog is not cancelable, so it is left only through its two buttons. Both
                // buttons go to the activity's dialogListener, which receives the pressed button
                // in its which argument.
                builder.setCancelable( false );
                builder.setTitle( settingActivity.getString( R.string.discover_new_version )
                        + settingActivity.getString( R.string.version_name ) );
                // The fixed Chinese text comes first. A null release note is replaced by an empty
                // string so that "null" is not shown.
                builder.setMessage( "更新在后台下载,完成时会自动打开安装界面\n\n"
                        + ( SettingActivity.getVersionResult( settingActivity ).getData().getReleaseNote() == null ? ""
                                : SettingActivity.getVersionResult( settingActivity ).getData().getReleaseNote() ) );

                builder.setPositiveButton( settingActivity.getString( R.string.sure ), settingActivity.dialogListener );
                builder.setNegativeButton( settingActivity.getString( R.string.cancel ), settingActivity.dialogListener );
                builder.show();

            }
        }
        else
        {
            SettingActivity.createAlertBuilder( settingActivity )
                    .setMessage( settingActivity.getString( R.string.connection_fail ) ).show();
        }
    }
}
