/*
 * Thread that waits 2000 ms, then cancels notification id 111444, the id MessageNotifyHandler
 * posts, so the new-message alert shows only briefly.
 */
package unnamed;

import android.app.NotificationManager;

import net.nornenex.app.event.AppStatusService;

class NotificationCancelThread extends Thread {
	final MessageNotifyHandler handler;

	NotificationCancelThread(MessageNotifyHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			sleep(2000);
			NotificationManager nm = AppStatusService.getNotificationManager(handler.service);
			nm.cancel(111444);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
