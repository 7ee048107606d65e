/*
 * Timer task that calls BootService.notifyLatestNotice on each tick, printing any exception so the
 * Timer thread keeps running later tasks.
 */
package unnamed;

import java.util.TimerTask;

import net.nornenex.app.event.BootService;

public class BootHeartbeatTask extends TimerTask {
	final BootService service;

	public BootHeartbeatTask(BootService service) {
		this.service = service;
	}

	public void run() {
		try {
			BootService.notifyLatestNotice(service);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
