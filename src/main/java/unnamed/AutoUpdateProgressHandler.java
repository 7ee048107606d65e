/*
 * Turns AutoUpdate progress messages into text on its Looper's thread: what 1 redraws the
 * percentage, and what 2 shows the finished text and stops the timer.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.nornenex.app.core.utils.AutoUpdate;

public class AutoUpdateProgressHandler extends Handler {

	final AutoUpdate autoUpdate;
	
	public AutoUpdateProgressHandler(AutoUpdate au) {
		autoUpdate = au;
	}
	
	/**
	 * Any other what value falls through the switch and leaves the view unchanged.
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		case 1:
			// Math.round of the ratio times 100, so a ratio of 0.256 shows "26%".
			AutoUpdate.getProgressView(autoUpdate).setText(Math.round(AutoUpdate.getDownloadedBytes(autoUpdate) / AutoUpdate.getTotalBytes(autoUpdate) * 100.0F) + "%");
			break;
		case 2:
			AutoUpdate.getProgressView(autoUpdate).setText("已下载");
			// Cancelling the timer stops later what 1 ticks from overwriting the finished text.
			autoUpdate.timer.cancel();
			break;
		}
	}

}
