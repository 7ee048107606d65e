/*
 * Timer task that calls BootService.notifyUnreadMessage on every run, catching exceptions so one
 * failure does not cancel the Timer.
 */
package unnamed;

import java.util.TimerTask;

import net.nornenex.app.event.BootService;

public class BootUploadTask extends TimerTask {
	final BootService service;

	public BootUploadTask(BootService service) {
		this.service = service;
	}

	public void run() {
		try {
			BootService.notifyUnreadMessage(service);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
