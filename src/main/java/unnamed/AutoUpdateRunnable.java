/*
 * Closes the AutoUpdate progress dialog and starts the install. Then, only in progress mode, it
 * sends a what 2 message so the handler shows the finished text and stops its timer.
 */
package unnamed;

import android.os.Message;
import android.util.Log;

import net.nornenex.app.core.utils.AutoUpdate;

public class AutoUpdateRunnable implements Runnable {

	final AutoUpdate autoUpdate;
	
	public AutoUpdateRunnable(AutoUpdate au) {
		autoUpdate = au;
	}
	
	@Override
	public void run() {

		// Any exception is logged. what 2 is sent even if the install throws.
		try {
			AutoUpdate.getProgressDialog(autoUpdate).cancel();
			AutoUpdate.startInstall(autoUpdate);
		} catch (Exception e) {
			Log.e("AutoUpdateRunnable", "Starting the install failed", e);
		}
		try {
			if (AutoUpdate.isWithProgress(autoUpdate)) {
				Message msg = new Message();
				msg.what = 2;
				AutoUpdate.getViewHandler(autoUpdate).sendMessage(msg);
			}

		} catch (Exception e) {
			Log.e("AutoUpdateRunnable", "Sending the completion message failed", e);
		}
	
	}

}
