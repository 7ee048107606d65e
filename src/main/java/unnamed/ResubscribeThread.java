/*
 * Thread started by MessageNotifyHandler after each message to call subMessageFromServer again on
 * a new thread, printing any exception.
 */
package unnamed;

import net.nornenex.app.event.AppStatusService;

class ResubscribeThread extends Thread {
	final MessageNotifyHandler handler;

	ResubscribeThread(MessageNotifyHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			// 启动订阅
			AppStatusService.getChatService(handler.service).subMessageFromServer();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
