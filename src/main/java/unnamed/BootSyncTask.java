/*
 * Timer task that calls BootService.broadcastEventMembersLocation on each tick; failures are
 * printed and swallowed so the schedule continues.
 */
package unnamed;

import java.util.TimerTask;

import net.nornenex.app.event.BootService;

public class BootSyncTask extends TimerTask {
	final BootService service;

	public BootSyncTask(BootService service) {
		this.service = service;
	}

	public void run() {
		try {
			BootService.broadcastEventMembersLocation(service);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
