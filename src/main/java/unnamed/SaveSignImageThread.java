/*
 * When the SD card check passes, writes the activity's current sign bitmap as a quality-100 JPEG
 * into the image cache directory. The file name is the current big event's title followed by a
 * fixed suffix. Nothing is written when the check fails.
 */
package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

import net.nornenex.app.core.utils.AndroidUtils;
import net.nornenex.app.event.Constants;
import net.nornenex.app.event.view.activity.BigEventActivity;
import net.nornenex.app.event.view.activity.BigEventSignActivity;

public class SaveSignImageThread extends Thread {

    final BigEventSignActivity activity;

    public SaveSignImageThread(BigEventSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        File fileDirs;
        File imgfile;
        try {
            if (AndroidUtils.checkSDCard()) {
                fileDirs = new File(Constants.IMG_CACHE_PATH);
                // Creates missing directories first so the file can be created inside them.
                if (!fileDirs.exists()) {
                    fileDirs.mkdirs();
                }
                imgfile = new File(Constants.IMG_CACHE_PATH
                        + BigEventActivity.bigEventList.getActivityTitle()
                        + "签到图.jpg");
                if (!imgfile.exists()) {
                    imgfile.createNewFile();
                }

                // FileOutputStream truncates an existing file, so an earlier image for the same
                // title is overwritten.
                FileOutputStream out = new FileOutputStream(imgfile);
                BigEventSignActivity.getSignBitmap().compress(Bitmap.CompressFormat.JPEG,
                        100, out);
                out.close();
            }
        } catch (Exception localException) {
            // Exceptions and out-of-memory errors are only printed; no failure reaches the caller
            // or the UI.
            localException.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
        }
    }
}
