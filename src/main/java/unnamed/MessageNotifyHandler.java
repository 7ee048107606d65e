/*
 * Handler that reacts to incoming-message signals for AppStatusService. Each message with what 200
 * sends a "message_from_server_broadcast_intent" broadcast and counts toward a status bar
 * notification. A notification goes out only on the tenth message or after 10 seconds since the
 * last one, and only when logged in with getChatWith() at 0. Any message, whatever its what, then
 * starts a ResubscribeThread.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import net.nornenex.app.event.AppStatusService;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.R;

/**
 * 消息提示，只有收到消息了执行这个操作
 */
public class MessageNotifyHandler extends Handler {
	final AppStatusService service;
	int messageCount = 0;
	/**
	 * Starts at 0, so the first message always passes the 10 second test.
	 */
	long lastNotifyTime = 0;

	public MessageNotifyHandler(AppStatusService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {

		case 200:
			messageCount++;
			final Intent intent = new Intent("message_from_server_broadcast_intent");
			service.sendBroadcast(intent);
			long messageTime = lastNotifyTime;
			// For example, a message 11 s after the last notification notifies at once, while nine
			// quick messages wait for the tenth.
			if (messageCount == 10 || System.currentTimeMillis() - messageTime > 10 * 1000) {
				if (SesionModel.getSesionModel().getData().getIsLogin() && SesionModel.getSesionModel().getData().getChatWith() == 0) {
					Notification notification = new Notification();
					notification.icon = R.drawable.ic_launcher;
					// 设置为闪光灯
					notification.defaults |= Notification.DEFAULT_LIGHTS;
					if (SesionModel.getSesionModel().getData().getIsLogin() && SesionModel.getSesionModel().getData().getUser() != null &&SesionModel.getSesionModel().getData().getUser().getSoundSwitch()) {
						// 设置为声音
						notification.defaults |= Notification.DEFAULT_SOUND;
					}
					// 通知可清除
					notification.flags |= Notification.FLAG_AUTO_CANCEL;
					notification.when = System.currentTimeMillis();
					notification.tickerText = "您有新的消息";
					Intent notificationIntent = new Intent();
					PendingIntent contentItent = PendingIntent.getActivity(service, 0, notificationIntent, 0);

					notification.setLatestEventInfo(service, "", "新消息", contentItent);
					NotificationManager nm = AppStatusService.getNotificationManager(service);
					nm.notify(111444, notification);
					// NotificationCancelThread removes notification 111444 two seconds later.
					NotificationCancelThread thread = new NotificationCancelThread(this);
					thread.start();
				}
				messageCount = 0;
				lastNotifyTime = System.currentTimeMillis();
			}
			break;
		}
		// 重新订阅
		ResubscribeThread thread = new ResubscribeThread(this);
		thread.start();
	}
}
