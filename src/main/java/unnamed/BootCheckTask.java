/*
 * Timer task that calls BootService.broadcastMessageFromServer on each tick; catching exceptions
 * stops an escaping one from killing the java.util.Timer thread.
 */
package unnamed;

import java.util.TimerTask;

import net.nornenex.app.event.BootService;

public class BootCheckTask extends TimerTask {
	final BootService service;

	public BootCheckTask(BootService service) {
		this.service = service;
	}

	public void run() {
		try {
			BootService.broadcastMessageFromServer(service);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
