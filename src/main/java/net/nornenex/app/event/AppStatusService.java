/*
 * Runs after login: onCreate installs MessageNotifyHandler as the static handler and starts a
 * subscribe thread and a notification loop thread, each given the service itself, and static
 * accessors expose its chat service, notification manager and destroyed flag to them. The ongoing
 * status notification is shown and cancelled through two flag-guarded methods, and onDestroy sets
 * the flag, releases the chat connection and removes that notification.
 */
package net.nornenex.app.event;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.util.List;

import net.nornenex.app.event.service.ChatService;
import net.nornenex.app.event.service.api.ChatAPI;
import net.nornenex.app.event.view.activity.MainActivity;

import unnamed.MessageNotifyHandler;
import unnamed.MessageSubscribeThread;
import unnamed.NotificationLoopThread;

/**
 * 登录后运行：长连接订阅聊天消息（收到后由MessageNotifyHandler提示并重新订阅），
 * 程序在后台时显示常驻通知。
 */
public class AppStatusService extends Service {

	/**
	 * 常驻通知的id，与新消息通知111444不同
	 */
	private static final int STATUS_NOTIFICATION_ID = 111443;

	/**
	 * Static, so it is null until the first onCreate and is replaced each time the service is
	 * created.
	 */
	private static Handler handler;

	private ChatService chatService;

	private NotificationManager notificationManager;

	private boolean destroyed = false;

	private boolean notificationShown = false;

	/**
	 * 订阅结果发到这里：what为ChatService.GET_MSG_SUCESS、GET_MSG_FAIL或0
	 */
	public static Handler shareHandler() {
		return handler;
	}

	public static ChatService getChatService(AppStatusService service) {
		return service.chatService;
	}

	public static NotificationManager getNotificationManager(AppStatusService service) {
		return service.notificationManager;
	}

	public static boolean isDestroyed(AppStatusService service) {
		return service.destroyed;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		chatService = new ChatService(this);
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		handler = new MessageNotifyHandler(this);
		new MessageSubscribeThread(this).start();
		new NotificationLoopThread(this).start();
	}

	@Override
	public void onDestroy() {
		destroyed = true;
		ChatAPI.releaseChatConnection();
		cancelNotification();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null makes the service start-only; it cannot be bound.
		return null;
	}

	/**
	 * 本程序的进程是否在前台
	 */
	public boolean isAppOnForeground() {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				// Only this package's process at foreground importance counts; a null process list
				// gives false.
				if (process.processName.equals(getPackageName())
						&& process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 显示常驻通知，点击回到主界面
	 */
	public void showNotification() {
		// The flag keeps repeated calls from posting the notification again.
		if (notificationShown) {
			return;
		}
		Intent intent = new Intent(this, MainActivity.class);
		// FLAG_IMMUTABLE means whoever fires the PendingIntent cannot alter the intent.
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent,
				PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(this)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(getString(R.string.app_name))
				.setContentText("正在后台运行").setOngoing(true)
				.setContentIntent(contentIntent).build();
		notificationManager.notify(STATUS_NOTIFICATION_ID, notification);
		notificationShown = true;
	}

	public void cancelNotification() {
		// Only a notification this instance posted is cancelled, and resetting the flag lets a
		// later showNotification post it again.
		if (notificationShown) {
			notificationManager.cancel(STATUS_NOTIFICATION_ID);
			notificationShown = false;
		}
	}
}
