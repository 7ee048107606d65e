/*
 * Hosts a four-tab event screen in an ActivityGroup and puts the event from the launching intent
 * in a static field that the tab activities read. When a result with E_CODE comes back while the
 * sign tab is showing, it either asks for the award or matches the returned code against the
 * stored sign points and asks for a check-in. Each request goes through connectionTask:
 * doDataConnection builds the parameters for a task id and calls EventService, then doProcessData
 * updates the local database and the UI for that id. onActivityResult sets currentSignPoint and
 * signActivity, and the check-in callbacks read them later, so that order must hold.
 */
package net.nornenex.app.event.view.activity;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.event.view.activity.MainActivity;
import net.nornenex.app.core.model.result.BaseResult;
import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.BitmapUtils;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.utils.IDataConnectListener;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.BigEventAwardParam;
import net.nornenex.app.event.model.param.BigEventCheckinParam;
import net.nornenex.app.event.model.param.BigEventLineParam;
import net.nornenex.app.event.model.param.BigEventSignPoint;
import net.nornenex.app.event.model.result.BigEventList;
import net.nornenex.app.event.service.EventService;
import net.nornenex.app.event.service.dao.BigEventListDAO;
import net.nornenex.app.event.service.dao.BigEventSignPointDAO;

import org.apache.log4j.Logger;

import unnamed.BigEventSignToastRunnable;
import unnamed.BigEventTabCheckListener;
import net.nornenex.app.event.R;

public class BigEventActivity extends ActivityGroup implements View.OnClickListener,
		IDataConnectListener {
	private static final Logger log = Logger.getLogger(BigEventActivity.class);
	private RadioGroup radioGroup;
	private TabHost tabHost;
	/**
	 * Result code that onActivityResult requires before it reads the returned code string and
	 * award flag.
	 */
	public static final int E_CODE = 6699;
	private EventService eventService;
	private int userId;
	/**
	 * Static so other classes, such as BigEventInfoActivity, can read the current event; every
	 * onCreate replaces it.
	 */
	public static BigEventList bigEventList;
	private final String liveTag = "live", mapTag = "map", signTag = "sign",
			infoTag = "info";

	/**
	 * Task ids passed to connectionTask and switched on in doDataConnection and doProcessData.
	 */
	private final int awardCode = 713, checkinCode = 715, lineCode = 716;
	private BigEventSignPointDAO signPointDao;
	private BigEventListDAO eventListDao;
	/**
	 * Set when a returned code matches a stored point, read when the check-in is built and
	 * handled, and cleared after a successful check-in.
	 */
	private BigEventSignPoint currentSignPoint = null;
	/**
	 * Sign tab instance captured in onActivityResult; after a successful check-in, doProcessData
	 * posts the signed point to its handler.
	 */
	private BigEventSignActivity signActivity;

	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new BigEventTabCheckListener(
			this);

	private BaseConnectionTask connectionTask = new BaseConnectionTask(this);

	/**
	 * Registers this activity so the task calls back into doDataConnection, doProcessData and
	 * doProcessError here.
	 */
	public BigEventActivity() {
		connectionTask.setConnectionListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		log.debug("onCreate(Bundle savedInstanceState) 开始 ");
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.big_event_main_layout);

		// When no user is logged in this is 0, and 0 is then sent in the award, check-in and line
		// parameters.
		userId = SesionModel.getSesionModel().getData().getIsLogin() ? SesionModel
				.getSesionModel().getData().getUser().getUserID() : 0;

		// The launching intent must carry the event as a serializable under "bigevent"; initView3
		// and the tabs depend on it.
		bigEventList = (BigEventList) getIntent().getExtras().getSerializable(
				"bigevent");
		initView3();

		log.debug("onCreate(Bundle savedInstanceState) 结束 ");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initView3() {
		log.debug("initView() 开始 ");
		/*
		 * 1.先初始化相关变量； 2.然后添加相关监听； 3.最后添加相关显示方式
		 */
		eventService = new EventService(this);
		signPointDao = new BigEventSignPointDAO(this);// 查询数据库
		eventListDao = new BigEventListDAO(this);
		radioGroup = (RadioGroup) findViewById(R.id.tab_group_layout);
		radioGroup.setOnCheckedChangeListener(checkedChangeListener);
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// Intent-based tab content needs the local activity manager passed to setup before any
		// addTab call.
		tabHost.setup(getLocalActivityManager());

		TabHost.TabSpec appTab = tabHost.newTabSpec(liveTag);
		TabHost.TabSpec mineTab = tabHost.newTabSpec(mapTag);
		TabHost.TabSpec rankTab = tabHost.newTabSpec(signTag);
		TabHost.TabSpec settingTab = tabHost.newTabSpec(infoTag);

		appTab.setIndicator(liveTag);

		appTab.setContent(new Intent(BigEventActivity.this,
				BigEventLiveActivity.class));

		mineTab.setIndicator(mapTag);
		mineTab.setContent(new Intent(BigEventActivity.this,
				BigEventMapActivity.class));

		rankTab.setIndicator(signTag);
		rankTab.setContent(new Intent(BigEventActivity.this,
				BigEventSignActivity.class));

		settingTab.setIndicator(infoTag);
		settingTab.setContent(new Intent(BigEventActivity.this,
				BigEventInfoActivity.class));

		tabHost.addTab(appTab);
		tabHost.addTab(mineTab);
		tabHost.addTab(rankTab);
		tabHost.addTab(settingTab);
		// Opens on the info tab; the tag must be one of those added above.
		tabHost.setCurrentTabByTag(infoTag);
		log.debug("initView() 结束 ");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		CommonUtils.checkHomeKey(keyCode, event, this);
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only E_CODE results that arrive while the sign tab is current are handled; every result
		// is still passed to super afterwards.
		if (resultCode == E_CODE
				&& this.getLocalActivityManager().getCurrentActivity() instanceof BigEventSignActivity) {
			// Check-in works only when the event's flag is 1; any other value just shows a toast.
			if (bigEventList.getCheckinEnable() == 1) {
				signActivity = (BigEventSignActivity) this
						.getLocalActivityManager().getCurrentActivity();
				String resultString = data.getStringExtra("EurlString");

				boolean isAccessAward = data.getBooleanExtra("isAccessAward",
						false);

				// An award request ignores the returned code string and starts the award task.
				if (isAccessAward) {
					connectionTask
							.connection(awardCode, true, "正在确认...");
				} else {
					List<BigEventSignPoint> signPoints = new ArrayList<BigEventSignPoint>();
					signPoints = signPointDao
							.findSignPointByActivityID(bigEventList
									.getActivityID());
					String deviceId = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
							.getDeviceId();
					System.out.println(deviceId);
					// The first stored point whose code equals the returned string becomes
					// current, and its string is passed as obj[0] to the check-in task; if no
					// point matches, nothing is requested.
					for (BigEventSignPoint gulSignPoint : signPoints) {
						if (gulSignPoint.getqRCode().equals(resultString)) {
							currentSignPoint = gulSignPoint;
							connectionTask.connection(
									checkinCode, true, "正在签到...", resultString);
							break;
						}
					}

				}
			} else {
				CommonUtils.ToastMsg(this, "签到功能暂未开启...");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View arg0) {

	}

	@Override
	public void setMainActivity(MainActivity mMainActivity) {

	}

	@Override
	public void setActivityID(String activityID) {

	}

	@Override
	public String getActivityID() {
		return null;
	}

	@Override
	public void setSelfView(View selfView) {

	}

	@Override
	public View getSelfView() {
		return null;
	}

	@Override
	public void onIntoScreen() {

	}

	@Override
	public void onLeaveScreen() {

	}

	@Override
	public void onIntoScreenEnd() {

	}

	@Override
	public void onLeaveScreenEnd() {

	}

	@Override
	public Object doDataConnection(int taskId, Object... obj) {
		BaseResult baseResult;
		switch (taskId) {
		case awardCode:
			BigEventAwardParam awardParam = new BigEventAwardParam();
			awardParam.setActivityID(bigEventList.getActivityID());
			awardParam.setDeviceID(((TelephonyManager) getSystemService(
					Context.TELEPHONY_SERVICE)).getDeviceId());
			awardParam.setUserID(userId);
			baseResult = eventService.getBigEventAward(awardParam);
			break;

		case checkinCode:
			BigEventCheckinParam checkinParam = new BigEventCheckinParam();
			checkinParam.setActivityID(bigEventList.getActivityID());
			checkinParam.setUserID(userId);
			checkinParam.setMilestoneID(currentSignPoint.getNumber());
			checkinParam.setDeviceID(((TelephonyManager) getSystemService(
					Context.TELEPHONY_SERVICE)).getDeviceId());

			// 取暗号对应的当前经纬度
			checkinParam.setLatitude(getSignPointLocation((String) obj[0])[0]);
			checkinParam.setLongitude(getSignPointLocation((String) obj[0])[1]);
			// 取手机当前定位的经纬度
			if (SesionModel.getSesionModel().getMyLocation() != null) {
				checkinParam.setLatitude(SesionModel.getSesionModel()
						.getMyLocation().getLatitude());
				checkinParam.setLongitude(SesionModel.getSesionModel()
						.getMyLocation().getLongitude());
				baseResult = eventService.getBigEventCheckin(checkinParam);
				break;
			}
			// With no device location the check-in is not sent: a toast runs on the UI thread and
			// an empty BaseResult is returned for doProcessData to test.
			this.runOnUiThread(new BigEventSignToastRunnable(this));
			// 无定位时不签到
			return new BaseResult();

		case lineCode:
			BigEventLineParam lineParam = new BigEventLineParam();
			lineParam.setActivityID(bigEventList.getActivityID());
			lineParam.setUserID(userId);
			baseResult = eventService.getBigEventLine(lineParam, bigEventList);
			break;

		default:
			baseResult = null;
		}

		return baseResult;
	}

	@Override
	public void doProcessData(int taskId, Object... loadData) {
		BaseResult eventResult = (BaseResult) loadData[1];
		switch (taskId) {
		case awardCode:
			if (eventResult.isSuccess()) {
				// get(0) needs at least one stored row for this activity id.
				BigEventList gulActivity = eventListDao
						.findActivityByActivityID(bigEventList.getActivityID())
						.get(0);
				if (gulActivity != null) {
					gulActivity.setAcceptedAward(true);
					eventListDao.update(gulActivity);

					List<BigEventSignPoint> signPoints = signPointDao
							.findSignPointByActivityID(bigEventList
									.getActivityID());
					int num = 0;
					// Counts the signed points; for example, 7 stored with 3 signed sends 3 as
					// "getAWardNum".
					for (BigEventSignPoint gulSignPoint : signPoints) {
						if (gulSignPoint.isSigned()) {
							num++;
						}
					}
					startActivity(new Intent(BigEventActivity.this,
							AwardSuccessActivity.class).putExtra("getAWardNum",
							num).putExtra("bigEventTitle",
							bigEventList.getActivityTitle()));
				}
			} else {
				showAwardFailDialog();
			}
			break;

		case checkinCode:
			if (eventResult.isSuccess()) {
				// 当前的对象对应的字段为签到
				currentSignPoint.setSigned(true);
				// 更新到数据库
				signPointDao.update(currentSignPoint);

				// Starts loading the earned point's badge image from its URL.
				BitmapUtils.BitmapLoaderFromWeb(currentSignPoint.getBadgeUrl());

				// The sign tab's handler receives what=1 with the newly signed point as obj.
				Message msg = new Message();
				msg.what = 1;
				msg.obj = currentSignPoint;
				signActivity.getHandler().sendMessage(msg);
				// Cleared so that another check-in needs a fresh code match first.
				currentSignPoint = null;
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void doProcessError(int taskId, String Error) {
		// A null or empty error message shows no toast.
		if (Error != null && !Error.equals(""))
			CommonUtils.ToastMsg(this, Error);
	}

	private void showAwardFailDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("领奖失败...");
		AlertDialog gulAlertDialog = builder.create();
		gulAlertDialog.show();
	}

	/**
	 * Maps each of seven fixed code strings to {latitude, longitude}; any other string returns
	 * {0.0, 0.0}, because a new double array is zero-filled.
	 */
	private double[] getSignPointLocation(String qrCode) {
		double[] location = new double[2];

		if (qrCode.equals("MFMGI3OTVjODE1YzU4NzVkNDM4ZTA1MDIyZTI4YzgwYmRNRlNQIzE=")) {
			location[0] = 22.52384;
			location[1] = 113.953415;
		} else if (qrCode.equals("MFMGI3OTVjODE1YzU4NzVkNDM4ZTA1MDIyZTI4YzgwYmRNRlNQIzI=")) {
			location[0] = 22.54677;
			location[1] = 114.083481;
		} else if (qrCode.equals("MFMGI3OTVjODE1YzU4NzVkNDM4ZTA1MDIyZTI4YzgwYmRNRlNQIzM=")) {
			location[0] = 22.60409;
			location[1] = 114.189285;
		} else if (qrCode.equals("MFMGI3OTVjODE1YzU4NzVkNDM4ZTA1MDIyZTI4YzgwYmRNRlNQIzQ=")) {
			location[0] = 22.617231;
			location[1] = 114.314476;
		} else if (qrCode.equals("MFMGI3OTVjODE1YzU4NzVkNDM4ZTA1MDIyZTI4YzgwYmRNRlNQIzU=")) {
			location[0] = 22.636892;
			location[1] = 114.29718;
		} else if (qrCode.equals("MFMGI3OTVjODE1YzU4NzVkNDM4ZTA1MDIyZTI4YzgwYmRNRlNQIzY=")) {
			location[0] = 22.610489;
			location[1] = 114.356293;
		} else if (qrCode.equals("MFMGI3OTVjODE1YzU4NzVkNDM4ZTA1MDIyZTI4YzgwYmRNRlNQIzc=")) {
			location[0] = 22.615271;
			location[1] = 114.382172;
		}

		return location;
	}

	/**
	 * Gives code outside the class access to the private tab host.
	 */
	public static TabHost getTabHost(BigEventActivity bigEventActivity) {
		return bigEventActivity.tabHost;
	}

}
