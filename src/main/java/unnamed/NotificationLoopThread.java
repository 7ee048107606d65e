/*
 * Once a second until the service is destroyed, cancels the notification while the app is in the
 * foreground and shows it otherwise. Any exception ends the loop.
 */
package unnamed;

import net.nornenex.app.event.AppStatusService;

public class NotificationLoopThread extends Thread {
	final AppStatusService service;

	public NotificationLoopThread(AppStatusService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			while (!AppStatusService.isDestroyed(service)) {

				if (service.isAppOnForeground())
					service.cancelNotification();
				else
					service.showNotification();
				sleep(1000);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
