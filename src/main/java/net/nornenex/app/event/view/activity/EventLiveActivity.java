/*
 * Hosts three tabbed child screens for one event (broadcast feed, route map and registration)
 * inside a TabHost driven by a RadioGroup, and lets the user refresh the visible tab, post a live
 * broadcast, or join or quit the event. The event shown is read from the static
 * EventActivity.event, so that field must be set before this screen is created. onCreate builds
 * the tabs, picks the starting tab from the "currentSelect" extra, then starts connection request
 * 0. doDataConnection builds the server call for each request code, and doProcessData applies the
 * matching result to memberAuthed, the state handler and the radio selection.
 */
package net.nornenex.app.event.view.activity;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TabHost;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.nornenex.app.core.model.result.BaseResult;
import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.utils.IDataConnectListener;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.EventState;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.EventExitParam;
import net.nornenex.app.event.model.param.GetEventInfoParam;
import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.model.result.EventInfo;
import net.nornenex.app.event.model.result.EventInfoResult;
import net.nornenex.app.event.service.EventService;

import org.apache.log4j.Logger;

import unnamed.EventLiveExitListener;
import unnamed.EventLiveWebsiteClickListener;
import unnamed.EventLiveTabChangeListener;
import unnamed.EventLiveStateHandler;

public class EventLiveActivity extends ActivityGroup implements
		OnClickListener, IDataConnectListener {
	private final static Logger logger = Logger
			.getLogger(EventLiveActivity.class);
	private TabHost tabHost;
	private RadioButton broadcastRadio;
	private RadioButton routeRadio;
	private RadioButton registerRadio;

	/**
	 * Static so other classes can reach the group without an instance; onDestroy clears it only
	 * when this instance is still the registered one.
	 */
	public static RadioGroup radioGroup;
	public ImageButton returnbackButton;
	public ImageButton refreshButton;
	public ImageButton editButton;

	private TextView titleText;

	// 第一个TAG
	private final String broadcastTag = "broadcast";
	// 第二个TAG
	private final String routeTag = "route";
	// 第三个TAG
	private final String registerTag = "register";

	private final String userIdKey = "userID";
	// 活动ID接收键
	private final String eventIdKey = "eventID";

	private final int zeroCode = 0;

	private final int oneCode = 1;

	private int userId;
	private int eventId;

	private Handler handler;

	/**
	 * Set in onCreate and cleared in onDestroy only if it still points to this instance, so an
	 * older instance being destroyed does not wipe a newer one that registered itself.
	 */
	public static EventLiveActivity eventLiveActivity;
	/**
	 * Tag of the tab to open first; an empty string is treated the same as the broadcast tag.
	 */
	private String currentSelect = "";
	/**
	 * True when the server reports the user as a member of this event; onClick uses it to choose
	 * between opening registration and offering to quit.
	 */
	private boolean memberAuthed = false;
	private EventInfo eventInfo;
	/**
	 * View id of the last chosen content radio (broadcast or route), used to restore the selection
	 * on resume and after quitting; 0 means none was set.
	 */
	private int checkedId = 0;
	private Event event;
	private OnCheckedChangeListener checkedChangeListener = new EventLiveTabChangeListener(
			this);

	/** 连接 **/
	private BaseConnectionTask connectionTask;

	// 供退出、状态和Tab切换的监听器访问
	public static BaseConnectionTask getConnectionTask(EventLiveActivity eventLiveActivity) {
		return eventLiveActivity.connectionTask;
	}

	public static RadioButton getRegisterRadio(EventLiveActivity eventLiveActivity) {
		return eventLiveActivity.registerRadio;
	}

	public static TabHost getTabHost(EventLiveActivity eventLiveActivity) {
		return eventLiveActivity.tabHost;
	}

	public static int getCheckedId(EventLiveActivity eventLiveActivity) {
		return eventLiveActivity.checkedId;
	}

	public static void setCheckedId(EventLiveActivity eventLiveActivity, int checkedId) {
		eventLiveActivity.checkedId = checkedId;
	}

	/**
	 * The task is created here so it already exists when onCreate starts request 0; this activity
	 * is both its context and its listener.
	 */
	public EventLiveActivity() {
		connectionTask = new BaseConnectionTask(this);
		connectionTask.setConnectionListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.debug("onCreate(Bundle savedInstanceState) 开始 ");
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		eventLiveActivity = this;
		setContentView(R.layout.tabshow);

		// 初始视图，设置
		event = EventActivity.event;
		initView();

		// 获取传递过来的页面选择参数
		if (getIntent().getExtras() != null) {
			currentSelect = getIntent().getExtras().getString("currentSelect");
		} else {
			currentSelect = this.broadcastTag;
		}

		// 跳转页面
		if (currentSelect.equals("")
				|| currentSelect.equals(this.broadcastTag)) {
			tabHost.setCurrentTabByTag(broadcastTag);
			broadcastRadio.setChecked(true);
			checkedId = broadcastRadio.getId();
		} else if (currentSelect.equals(this.routeTag)) {
			tabHost.setCurrentTabByTag(routeTag);
			routeRadio.setChecked(true);
			checkedId = routeRadio.getId();
		}

		// 从服务器获取活动情况
		connectionTask.connection(0, true, null);

		logger.debug("onCreate(Bundle savedInstanceState) 结束 ");
	}

	@Override
	protected void onResume() {
		logger.debug("onResume 开始 ");
		super.onResume();
		MobclickAgent.onResume(this);
		// Re-checks the radio that matches checkedId so the group agrees with the saved tab after
		// returning; a checkedId of 0 matches neither branch and leaves the group unchanged.
		if (this.checkedId == broadcastRadio.getId()) {
			broadcastRadio.setChecked(true);
		} else if (this.checkedId == routeRadio.getId()) {
			routeRadio.setChecked(true);
		}
		logger.debug("onResume 结束 ");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		if (eventLiveActivity == this) {
			eventLiveActivity = null;
			radioGroup = null;
		}
		super.onDestroy();
	}

	// 实现OnClickListener接口重写的onClick(View v)方法
	@Override
	public void onClick(View v) {
		// 添加监听器判断具体点击了哪个按钮
		switch (v.getId()) {
		case R.id.EventLive_returnButton:
			finish();
			break;
		// Only the broadcast and map children have outterRefresh, so with the register tab showing
		// this button does nothing.
		case R.id.btn_ref:
			Activity currentActivity = getLocalActivityManager()
					.getCurrentActivity();
			if (currentActivity instanceof EventBroadcastActivity) {
				((EventBroadcastActivity) currentActivity).outterRefresh();
			} else if (currentActivity instanceof BaiduMapActivity) {
				((BaiduMapActivity) currentActivity).outterRefresh();
			}
			break;

		case R.id.EventLive_sendBroadcastButton:
			// 过大的活动时间按多一千倍的单位处理
			long eventStartTime = event.geteventDate() > 253405004268369L ? event
					.geteventDate() / 1000
					: event.geteventDate();
			if (eventStartTime > System.currentTimeMillis()
					|| System.currentTimeMillis() > eventStartTime + event.getDays()
							* 24 * 60 * 60 * 1000) {
				CommonUtils.ToastMsg(this, "只有正在进行中的活动才可以发送直播喔！");
				return;
			}

			// Request code 123 is the one onActivityResult checks before refreshing the broadcast
			// tab.
			startActivityForResult(new Intent(this,
					GroupChatSentActivity.class), 123);
			break;
		case R.id.broad_register:
			// Outside the registration state the button only explains why: the state text gets the
			// "活动" prefix unless it already starts with it, and the method returns.
			if (!isEventPlanned()) {
				String eventState = event.getEventState() + "";
				eventState = eventState.startsWith("活动") ? eventState
						: ("活动" + eventState);
				CommonUtils.ToastMsg(this, "抱歉!" + "\n" + eventState + ",无法操作!");
				return;
			}

			// A non-member who is logged in is moved to the register tab and one who is not gets
			// the login prompt; a member gets a confirm dialog whose OK button goes to
			// EventLiveExitListener.
			if (memberAuthed == false) {
				if (SesionModel.getSesionModel().getData().getIsLogin()) {
					tabHost.setCurrentTabByTag(this.registerTag);
				} else {
					showLoginDialog();
				}
			} else if (memberAuthed) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.eventLive_exitEvent_title);
				builder.setMessage(R.string.eventLive_exitEvent_message);
				builder.setPositiveButton(R.string.commint_ok,
						new EventLiveExitListener(this));
				builder.setNegativeButton(R.string.cancel, null);
				builder.create().show();
			}
			break;
		}

	}

	/**
	 * Builds the prompt text as HTML with a bold message followed by a link. Linkify and the click
	 * listener make the text react to taps, and the OK button only closes the dialog.
	 */
	private void showLoginDialog() {
		final TextView tv = new TextView(this);
		tv.setText(Html.fromHtml("<b>"
				+ getResources().getString(R.string.eventLive_loginInfo_eventLive)
				+ "</b>" + " \n <a href=\"http://www.outdoor-events.example\">"
				+ "http://www.outdoor-events.example" + "</a>" + " "));
		tv.setAutoLinkMask(Linkify.ALL);
		tv.setClickable(true);
		tv.setOnClickListener(new EventLiveWebsiteClickListener(this));
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle("请先登录!");
		dialog.setView(tv);
		dialog.setPositiveButton("确定", null);
		dialog.create().show();
	}

	/**
	 * 功能描述：是否处于报名中
	 */
	private boolean isEventPlanned() {
		return (event.getEventState() == EventState.plan);
	}

	/**
	 * Must run after setContentView, since every view is looked up in the inflated layout. userId
	 * falls back to 0 when nobody is logged in. The broadcast and route tabs get userID and
	 * eventID extras, and the register tab gets only withTitlebar = false.
	 */
	public void initView() {
		logger.debug("initView() 开始 ");
		radioGroup = (RadioGroup) findViewById(R.id.EventLive_RadioGruop);
		returnbackButton = (ImageButton) findViewById(R.id.EventLive_returnButton);
		refreshButton = (ImageButton) findViewById(R.id.btn_ref);
		editButton = (ImageButton) findViewById(R.id.EventLive_sendBroadcastButton);

		titleText = (TextView) findViewById(R.id.EventLive_eventTitleText);

		registerRadio = (RadioButton) findViewById(R.id.broad_register);
		routeRadio = (RadioButton) findViewById(R.id.route);
		broadcastRadio = (RadioButton) findViewById(R.id.broadcast);

		// 获取UserID
		userId = SesionModel.getSesionModel().getData().getIsLogin() ? SesionModel
				.getSesionModel().getData().getUser().getUserID()
				: 0;
		// 获取活动ID
		eventId = EventActivity.event.getEventID();

		titleText.setText(EventActivity.event.getEventTitle());

		radioGroup.setOnCheckedChangeListener(checkedChangeListener);

		returnbackButton.setOnClickListener(this);
		refreshButton.setOnClickListener(this);
		editButton.setOnClickListener(this);
		// Register is handled as a click rather than a checked change so the state and membership
		// checks in onClick run first.
		registerRadio.setOnClickListener(this);

		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// Intent-based tab content needs the TabHost to be set up with this group's
		// LocalActivityManager before any addTab call.
		tabHost.setup(this.getLocalActivityManager());

		Intent intent = null;
		TabHost.TabSpec spec = null;

		spec = tabHost.newTabSpec(broadcastTag);
		spec.setIndicator(broadcastTag);
		intent = new Intent(this, EventBroadcastActivity.class);
		intent = intent.putExtra(userIdKey, userId);
		intent = intent.putExtra(eventIdKey, eventId);
		spec.setContent(intent);
		tabHost.addTab(spec);

		spec = tabHost.newTabSpec(routeTag);
		spec.setIndicator(routeTag);
		intent = new Intent(this, BaiduMapActivity.class);
		intent = intent.putExtra(userIdKey, userId);
		intent = intent.putExtra(eventIdKey, eventId);
		spec.setContent(intent);
		tabHost.addTab(spec);

		spec = tabHost.newTabSpec(registerTag);
		spec.setIndicator(registerTag);
		intent = new Intent(this, EventRegister.class);
		intent = intent.putExtra("withTitlebar", false);
		spec.setContent(intent);
		tabHost.addTab(spec);

		// Created last; doProcessData posts messages 0 (not a member) and 1 (member) to it once
		// request 0 or 1 returns.
		handler = new EventLiveStateHandler(this);

		logger.debug("initView() 结束 ");
	}

	// 按下手机back按钮返回
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Every key goes to the superclass first, and a back key-down then finishes the screen;
		// the method returns false whether or not the key was handled.
		super.dispatchKeyEvent(event);

		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				this.finish();
			}
			break;

		default:
			break;
		}
		return false;
	}

	/**
	 * 功能说明：当直播发送完成后，局部刷新Tab
	 */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 123 is the request code that the sending screen is started with.
		if (requestCode == 123) {
			// ActivityGroup's current child is the visible tab, so only the broadcast tab is
			// reloaded after a broadcast is sent.
			Activity currentActivity = getCurrentActivity();
			if (currentActivity instanceof EventBroadcastActivity) {
				((EventBroadcastActivity) currentActivity).outterRefresh();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public Object doDataConnection(int what, Object... p) {
		logger.debug("doDataConnection(int type, Object... p)开始 ");

		Object obj = null;

		EventService service = new EventService(this);

		switch (what) {

		case 0: {
			// 获取活动情况
			
			GetEventInfoParam getEventInfoParam = new GetEventInfoParam();
			getEventInfoParam.setEventID(EventActivity.event.getEventID());
			getEventInfoParam.setUserID(SesionModel.getSesionModel().getData()
					.getIsLogin() ? SesionModel.getSesionModel().getData()
					.getUser().getUserID() : 0);
			
			obj = new EventService(this).getEventInfo(getEventInfoParam);
			
			logger.debug("doDataConnection(int type, Object... p)结束 ");
			break;
		}

		case 1: {
			// 活动退出
			EventExitParam exitParam = new EventExitParam();
			exitParam.setEventID(EventActivity.event.getEventID());
			exitParam.setUserID(SesionModel.getSesionModel().getData()
					.getIsLogin() ? SesionModel.getSesionModel().getData()
					.getUser().getUserID() : 0);
			obj = service.exit(exitParam);
			logger.debug("doDataConnection(int type, Object... p)结束 ");
			break;

		}
		default: {
			logger.debug("doDataConnection(int type, Object... p)结束 ");
		}
		}
		return obj;
	}

	@Override
	public void doProcessData(int what, Object... values) {
		logger.debug("doProcessData(int type, Object... values)开始 ");
		switch (what) {
		case 0:
			// 获取活动情况处理
			EventInfoResult data = (EventInfoResult) values[1];
			// On a failed reply nothing changes; on success memberAuthed is set and the handler
			// gets what = 1 for a member or 0 otherwise.
			if (data.isSuccess()) {
				eventInfo = data.getData();
				if (eventInfo.getMemberAuthed()) {
					memberAuthed = true;
					Message message = new Message();
					message.what = 1;
					handler.sendMessage(message);
				} else {
					memberAuthed = false;
					Message message = new Message();
					message.what = 0;
					handler.sendMessage(message);
				}
			}
			break;

		case 1:
			BaseResult baseData = (BaseResult) values[1];
			if (baseData.isSuccess()) {
				CommonUtils.ToastMsg(this, getResources().getString(
						R.string.eventLive_exitSucc));
				memberAuthed = false;
				Message message = new Message();
				message.what = 0;
				handler.sendMessage(message);
				// After a successful exit this re-checks the saved content radio to move off the
				// register tab; any checkedId other than broadcast's selects route.
				if (broadcastRadio.getId() == checkedId) {
					broadcastRadio.setChecked(true);
				} else {
					routeRadio.setChecked(true);
				}
			} else {
				CommonUtils.ToastMsg(this, getResources().getString(
						R.string.eventLive_exitFail));
			}
			break;
		default:
			break;
		}
		logger.debug("doProcessData(int type, Object... values)结束 ");
	}

	@Override
	public void doProcessError(int what, String errorMessage) {
		// Null or empty messages are dropped silently.
		if ((null != errorMessage) && !"".equals(errorMessage)) {
			CommonUtils.ToastMsg(this, errorMessage);
		}
	}

	/**
	 * Interface callbacks with no behaviour in this screen; the two getters return null.
	 */
	@Override
	public void setMainActivity(net.nornenex.app.event.view.activity.MainActivity activity) {

	}

	@Override
	public void setActivityID(String activityID) {

	}

	@Override
	public String getActivityID() {
		return null;
	}

	@Override
	public void setSelfView(View view) {

	}

	@Override
	public View getSelfView() {
		return null;
	}

	@Override
	public void onIntoScreen() {

	}

	@Override
	public void onIntoScreenEnd() {

	}

	@Override
	public void onLeaveScreen() {

	}

	@Override
	public void onLeaveScreenEnd() {

	}
}
