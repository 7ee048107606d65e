/*
 * Empties the image cache directory at Constants.IMG_CACHE_PATH off the main thread and reports
 * the outcome in SettingActivity with a long toast. doInBackground returns a Boolean that
 * onPostExecute unboxes. Success means the directory was removed or did not exist.
 */
package unnamed;

import android.os.AsyncTask;
import android.widget.Toast;

import java.io.File;

import net.nornenex.app.event.Constants;
import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.SettingActivity;

public class ClearCacheTask extends AsyncTask<Object, Object, Object>
{
    final SettingActivity settingActivity;

    public ClearCacheTask( SettingActivity activity )
    {
        settingActivity = activity;
    }

    @Override
    protected void onPreExecute()
    {
    }
    
    @Override
    protected Object doInBackground( Object... params )
    {
        boolean successful = false;

        File dir;

        dir = new File( Constants.IMG_CACHE_PATH );// 临时SD卡缓存文件目录

        // A missing directory means the cache is already empty, so the success toast is shown.
        if ( dir.exists() )
        {
            File[] files = dir.listFiles();
            // listFiles returns null on an I/O error or when the path is not a directory, so an
            // empty array keeps the loop from throwing.
            for ( File file : files == null ? new File[0] : files )
            {
                // Each file's delete result is ignored, and any entry left behind makes the
                // directory delete below return false.
                file.delete();
            }

            // only the removal of the directory itself decides the result
            successful = dir.delete();
        }
        else
        {
            successful = true;
        }
        return successful;
    }

    @Override
    protected void onPostExecute( Object result )
    {
        if ( (Boolean) result )
        {
            Toast.makeText( settingActivity, settingActivity.getString( R.string.clear_cache_success ),
                    Toast.LENGTH_LONG ).show();
        }
        else
        {
            Toast.makeText( settingActivity, settingActivity.getString( R.string.clear_cache_fail ),
                    Toast.LENGTH_LONG ).show();
        }
    }
}
