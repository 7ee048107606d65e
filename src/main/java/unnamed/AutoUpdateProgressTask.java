/*
 * Timer task that sends a what 1 message to the AutoUpdate view handler on each tick, so the
 * percentage is redrawn on that handler's thread.
 */
package unnamed;

import android.os.Message;

import java.util.TimerTask;

import net.nornenex.app.core.utils.AutoUpdate;

public class AutoUpdateProgressTask extends TimerTask {

	final AutoUpdate autoUpdate;
	public AutoUpdateProgressTask(AutoUpdate au) {
		autoUpdate = au;
	}
	
	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1;
		AutoUpdate.getViewHandler(autoUpdate).sendMessage(msg);
	}

}
