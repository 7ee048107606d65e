/*
 * Keeps session data current in the background: onCreate seeds the current location and subscribes
 * to location updates, then schedules six timer tasks, and static forwarders expose the private
 * workers, which fetch the latest notice and unread private messages, rebuild chat hints,
 * broadcast teammates' positions and upload the user's own position. Results go to values saved
 * through CommonUtils and to the broadcast actions message_from_server_broadcast_intent and
 * event_members_location_broadcast_intent. The location lives in SesionModel, written by the
 * listener and read when uploading; onDestroy cancels the timer and the updates.
 */
package net.nornenex.app.event;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.event.model.EventLocationPermit;
import net.nornenex.app.event.model.EventState;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.User;
import net.nornenex.app.event.model.param.GetMsgParam;
import net.nornenex.app.event.model.result.BigEventList;
import net.nornenex.app.event.model.result.MessageResult;
import net.nornenex.app.event.model.result.NoticeResult;
import net.nornenex.app.event.service.ChatService;
import net.nornenex.app.event.service.CommonService;
import net.nornenex.app.event.service.GEOService;
import net.nornenex.app.event.service.UserService;
import net.nornenex.app.event.service.dao.BigEventListDAO;
import net.nornenex.app.event.service.dao.EventLocationPermitDAO;

import org.apache.log4j.Logger;

import unnamed.BootCheckTask;
import unnamed.BootHeartbeatTask;
import unnamed.BootSyncTask;
import unnamed.BootUploadTask;
import unnamed.LocationUploadTask;
import unnamed.StillRunningTask;

/**
 * 后台服务：定时取最新通知和未读私信、刷新聊天提示、同步队友位置，活动进行中上传自己的位置。
 * 同时跟踪当前位置，保存在SesionModel中。
 */
public class BootService extends Service implements LocationListener {

	private static final Logger logger = Logger.getLogger(BootService.class);

	/** 各定时任务的间隔 */
	private static final long PERIOD = 60 * 1000;

	/**
	 * One Timer created in onCreate; PERIOD of 60 s is both its repeat interval and the minimum
	 * time between location updates.
	 */
	private Timer timer;

	private UserService userService;

	private CommonService commonService;

	private ChatService chatService;

	private GEOService geoService;

	private EventLocationPermitDAO eventLocationPermitDAO;

	private BigEventListDAO bigEventListDAO;

	/**
	 * Built from the session's context, so it can be used where no Context is at hand; the session
	 * must already hold one.
	 */
	public static Intent getIntent() {
		return new Intent(SesionModel.getSesionModel().getContext(), BootService.class);
	}

	public static Logger getLogger() {
		return logger;
	}

	public static UserService getUserService(BootService service) {
		return service.userService;
	}

	public static EventLocationPermitDAO getEventLocationPermitDAO(BootService service) {
		return service.eventLocationPermitDAO;
	}

	public static BigEventListDAO getBigEventListDAO(BootService service) {
		return service.bigEventListDAO;
	}

	public static void notifyLatestNotice(BootService service) {
		service.notifyLatestNotice();
	}

	public static void notifyUnreadMessage(BootService service) {
		service.notifyUnreadMessage();
	}

	public static void broadcastMessageFromServer(BootService service) {
		service.broadcastMessageFromServer();
	}

	public static void broadcastEventMembersLocation(BootService service) {
		service.broadcastEventMembersLocation();
	}

	public static void postMyLocation(BootService service, User user, boolean bigEvent) {
		service.postMyLocation(user, bigEvent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		logger.debug("BootService onCreate");
		userService = new UserService(this);
		commonService = new CommonService(this);
		chatService = new ChatService(this);
		geoService = new GEOService(this);
		eventLocationPermitDAO = new EventLocationPermitDAO(this);
		bigEventListDAO = new BigEventListDAO(this);

		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Each enabled provider seeds the session location only while it has none, so the first
		// provider with a last fix wins, and each then reports to onLocationChanged about once per
		// PERIOD with no distance limit.
		for (String provider : locationManager.getProviders(true)) {
			Location last = locationManager.getLastKnownLocation(provider);
			if (last != null && SesionModel.getSesionModel().getMyLocation() == null) {
				SesionModel.getSesionModel().setMyLocation(last);
			}
			locationManager.requestLocationUpdates(provider, PERIOD, 0, this);
		}

		timer = new Timer();
		// Start delays of 5 to 25 s stagger the tasks; all share the Timer's single thread, so a
		// slow network call delays the tasks after it. StillRunningTask starts after one minute
		// and repeats every ten.
		timer.schedule(new BootHeartbeatTask(this), 5000, PERIOD);
		timer.schedule(new BootUploadTask(this), 10000, PERIOD);
		timer.schedule(new BootCheckTask(this), 15000, PERIOD);
		timer.schedule(new BootSyncTask(this), 20000, PERIOD);
		timer.schedule(new LocationUploadTask(this), 25000, PERIOD);
		timer.schedule(new StillRunningTask(this), PERIOD, 10 * PERIOD);
	}

	@Override
	public void onDestroy() {
		// cancel drops every scheduled task; one already running is allowed to finish.
		timer.cancel();
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private boolean isLogin() {
		return SesionModel.getSesionModel().getData().getIsLogin();
	}

	/**
	 * 取新通知存入本地，记下最新一条（我的消息页显示），并通知界面刷新
	 */
	private void notifyLatestNotice() {
		// Runs whether or not the user is logged in; the first element of a successful non-empty
		// result is taken as the latest notice.
		NoticeResult result = commonService.getLastNotice();
		if (result != null && result.isSuccess() && result.getData() != null
				&& result.getData().size() > 0) {
			CommonUtils.addConfigInfo(this, "notice_latest_msg", result.getData().get(0)
					.getMsgTitle());
			CommonUtils.addConfigInfo(this, "notice_latest_time",
					String.valueOf(result.getData().get(0).getMsgTime()));
			sendBroadcast(new Intent("message_from_server_broadcast_intent"));
		}
	}

	/**
	 * 取未读私信：条数、最新一条的标题和时间按用户记下，并通知界面刷新
	 */
	private void notifyUnreadMessage() {
		if (!isLogin()) {
			return;
		}
		int userID = SesionModel.getSesionModel().getData().getUser().getUserID();
		GetMsgParam param = new GetMsgParam();
		param.setUserID(userID);
		// A page of one returns at most the newest message, while getTotal still gives the full
		// unread count.
		param.setPageNo(1);
		param.setPageSize(1);
		MessageResult result = commonService.getUnreadMessage(param);
		if (result != null && result.isSuccess()) {
			// Keys are prefixed with the user id, so user 42 gets 42whisper_unread_count and
			// accounts on one device stay apart.
			CommonUtils.addConfigInfo(this, userID + "whisper_unread_count", result.getTotal());
			if (result.getData() != null && result.getData().size() > 0) {
				CommonUtils.addConfigInfo(this, userID + "whisper_latest_msg", result.getData()
						.get(0).getMsgTitle());
				CommonUtils.addConfigInfo(this, userID + "whisper_latest_time",
						String.valueOf(result.getData().get(0).getMsgTime()));
			}
			// The broadcast goes out on any successful result, even one with no message in it.
			sendBroadcast(new Intent("message_from_server_broadcast_intent"));
		}
	}

	/**
	 * 由本地未读聊天记录重建聊天提示，并通知界面刷新
	 */
	private void broadcastMessageFromServer() {
		if (!isLogin()) {
			return;
		}
		// Its return value is not used here.
		chatService.getNotReadMsgUser();
		sendBroadcast(new Intent("message_from_server_broadcast_intent"));
	}

	/**
	 * 对每个正在进行、允许上传位置的活动取一次队友位置，广播给地图界面（extra: eventID）
	 */
	private void broadcastEventMembersLocation() {
		if (!isLogin()) {
			return;
		}
		for (EventLocationPermit permit : findUploadPermits(userService.getCurrUser())) {
			// One request per permitted ongoing event; a failed request broadcasts nothing for
			// that event and the loop goes on.
			if (geoService.getEventMembersLocation(permit.getEventID()).isSuccess()) {
				Intent intent = new Intent("event_members_location_broadcast_intent");
				intent.putExtra("eventID", permit.getEventID());
				sendBroadcast(intent);
			}
		}
	}

	/**
	 * 上传当前位置：普通活动发到每个允许上传且进行中的活动，大活动发到每个在直播时段内、允许上传的大活动
	 */
	private void postMyLocation(User user, boolean bigEvent) {
		Location location = SesionModel.getSesionModel().getMyLocation();
		// With no fix yet from the seed or a listener callback, nothing is uploaded.
		if (location == null) {
			return;
		}
		List<Integer> eventIDs = new ArrayList<Integer>();
		if (bigEvent) {
			for (BigEventList event : bigEventListDAO.find()) {
				// The stored start and end times are multiplied by 1000L, giving milliseconds as a
				// long, so a start of 3600 becomes 3600000.
				if (event.isUpLoadLocation() && StringUtils.ifTimePermit(
						event.getLiveSendStartTime() * 1000L, event.getLiveSendEndTime() * 1000L)) {
					eventIDs.add(event.getActivityID());
				}
			}
		} else {
			for (EventLocationPermit permit : findUploadPermits(user)) {
				eventIDs.add(permit.getEventID());
			}
		}
		for (int eventID : eventIDs) {
			// Each event gets its own request carrying the latitude, longitude and altitude of the
			// same fix.
			geoService.postLocation(Integer.valueOf(user.getUserID()), eventID,
					location.getLatitude(), location.getLongitude(), location.getAltitude());
		}
	}

	private List<EventLocationPermit> findUploadPermits(User user) {
		List<EventLocationPermit> permits = new ArrayList<EventLocationPermit>();
		// A null user gives an empty list, so nothing is broadcast or posted.
		if (user != null) {
			for (EventLocationPermit permit : eventLocationPermitDAO.findAllEventLocationPermit()) {
				// The permit's user id is compared in string form; the permit must also allow
				// upload and its event must be ongoing.
				if (String.valueOf(permit.getUserID()).equals(user.getUserID())
						&& permit.getUpLoadLocation() && permit.getEventState() == EventState.ongoing) {
					permits.add(permit);
				}
			}
		}
		return permits;
	}

	@Override
	public void onLocationChanged(Location location) {
		// Every provider writes here, so the session keeps whichever provider reported last.
		SesionModel.getSesionModel().setMyLocation(location);
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
