/*
 * Thread that starts the chat service's subMessageFromServer subscription for AppStatusService off
 * the caller's thread, printing any exception.
 */
package unnamed;

import net.nornenex.app.event.AppStatusService;

public class MessageSubscribeThread extends Thread {
	final AppStatusService service;

	public MessageSubscribeThread(AppStatusService service) {
		this.service = service;
	}

	@Override
	public void run() {
		try {
			// 启动订阅
			AppStatusService.getChatService(service).subMessageFromServer();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
