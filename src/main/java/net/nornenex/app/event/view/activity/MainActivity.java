package net.nornenex.app.event.view.activity;

import java.util.List;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.slidingmenu.lib.SlidingMenu;
import com.umeng.analytics.MobclickAgent;

import net.nornenex.app.core.model.result.BaseResult;
import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.utils.IDataConnectListener;
import net.nornenex.app.event.AppStatusService;
import net.nornenex.app.event.BootService;
import net.nornenex.app.event.OfflinMapDownloadService;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.User;
import net.nornenex.app.event.model.param.CheckVersionParam;
import net.nornenex.app.event.model.result.BigEventList;
import net.nornenex.app.event.model.result.BigEventListResult;
import net.nornenex.app.event.model.result.VersionResult;
import net.nornenex.app.event.service.CommonService;
import net.nornenex.app.event.service.EventService;
import net.nornenex.app.event.service.UserService;

import unnamed.BigEventClickListener;
import unnamed.DownloadClickListener;
import unnamed.ExitConfirmListener;
import unnamed.MainLoginClickListener;
import unnamed.MainMessageHandler;
import unnamed.MainSettingClickListener;
import unnamed.MenuOpenedListener;
import unnamed.UpdateCancelListener;

public class MainActivity extends ActivityGroup implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		IDataConnectListener {

	public static final String LOGIN = "login";
	public static final String MY_MESSAGE = "myMessage";
	public static final String MY_EVENT = "myEvent";
	public static final String EVENT = "event";
	public static final String CONTACT = "contact";
	public static final String SETTING = "setting";
	public static final String COLLECTION = "collection";
	public static int whichcheck;
	private TextView unreadBadge;
	private Intent appStatusIntent;
	private Intent offlineMapIntent;
	private RelativeLayout menuLayout;
	private int menuWidth;
	private static SlidingMenu slidingMenu;
	public static RadioGroup group;
	private Button loginButton;
	private RadioButton eventRadio;
	public static TextView userName;

	public static Activity mainActivity;
	public static TabHost tabHost;
	private User currentUser;
	private UserService userService;
	private CommonService commonService;
	private Button findEventButton;
	private Handler handler;
	private final int versionRequestCode = 4;
	private final int bigEventRequestCode = 14;
	public final static int GET_CITY = 64;
	private BaseConnectionTask connectionTask;

	public MainActivity() {
		// The task is built in the constructor so onCreate() can start the version check at once.
		// Its results come back through doDataConnection(), doProcessData() and doProcessError()
		// on this object.
		connectionTask = new BaseConnectionTask(this);
		connectionTask.setConnectionListener(this);
	}

	public static SlidingMenu getMenu() {
		return slidingMenu;
	}

	/**
	 * Logged-out users are counted with user id 0. A count of 0 hides the badge, 1 to 99 is shown
	 * as is, and 100 or more shows "99+" (150 gives "99+").
	 */
	private void updateUnreadBadge() {
		int count = commonService.getTotalUnreadCount(SesionModel
				.getSesionModel().getData().getIsLogin() ? SesionModel
				.getSesionModel().getData().getUser().getUserID() : 0);
		if (count != 0) {
			unreadBadge.setVisibility(View.VISIBLE);
			unreadBadge.setText(count < 100 ? count + "" : "99+");
		} else {
			unreadBadge.setVisibility(View.GONE);
		}
	}

	public static int selectedCityId = 0;

	public static String selectedCityName = "全国";

	/**
	 * This is a static entry point so other classes can refresh the badge through an instance.
	 */
	public static void refreshUnreadBadge(MainActivity mainActivity) {
		mainActivity.updateUnreadBadge();
	}

	/** Sets up the tabs */
	private void setupTabs() {
		tabHost = (TabHost) this.findViewById(android.R.id.tabhost);
		tabHost.setup(getLocalActivityManager());

		TabHost.TabSpec spec1 = tabHost.newTabSpec(MY_MESSAGE);
		TabHost.TabSpec spec2 = tabHost.newTabSpec(MY_EVENT);
		TabHost.TabSpec spec3 = tabHost.newTabSpec(EVENT);
		TabHost.TabSpec spec4 = tabHost.newTabSpec(CONTACT);

		spec1.setIndicator(MY_MESSAGE).setContent(
				new Intent(this, MyNoteActivity.class));
		spec2.setIndicator(MY_EVENT).setContent(
				new Intent(this, MyEventActivity.class));
		spec3.setIndicator(EVENT).setContent(
				new Intent(this, SearchActivity.class));
		spec4.setIndicator(CONTACT).setContent(
				new Intent(this, ContactActivity.class));

		tabHost.addTab(spec1);
		tabHost.addTab(spec2);
		tabHost.addTab(spec3);
		tabHost.addTab(spec4);
		// 离线收藏：我的中心（未登录时显示本地收藏）
		tabHost.addTab(tabHost.newTabSpec(COLLECTION).setIndicator(COLLECTION)
				.setContent(new Intent(this, MyCenterActivity.class)));

		userName.setText("找活动");

		// Checking this radio calls onCheckedChanged(), so the tabs must be added first. userName,
		// eventRadio and findEventButton must also be assigned before this method runs.
		eventRadio.setChecked(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 自动上报错误
		MobclickAgent.onError(this);
		// The version check result is handled under versionRequestCode in doProcessData().
		connectionTask.connection(versionRequestCode, true, "");
		SesionModel.getSesionModel().setContext(MainActivity.this);
		this.userService = new UserService(this);
		this.commonService = new CommonService(this);
		this.currentUser = userService.getCurrUser();

		mainActivity = this;
		// The menu takes 61.8% of the screen width, truncated: 720 px gives 444.
		menuWidth = (int) (0.618 * (this.getWindowManager().getDefaultDisplay()
				.getWidth()));

		LayoutInflater inflater = null;

		// 中部老虎图片
		setContentView(R.layout.main);
		Button btn_tiger = (Button) findViewById(R.id.main_btn_tiger);
		btn_tiger.setOnClickListener(this);

		userName = (TextView) this.findViewById(R.id.tv_user_name);
		findEventButton = (Button) this.findViewById(R.id.btn_main_find_event);
		findEventButton.setOnClickListener(this);

		inflater = LayoutInflater.from(MainActivity.this);
		menuLayout = (RelativeLayout) inflater.inflate(R.layout.menu, null);
		eventRadio = (RadioButton) menuLayout.findViewById(R.id.radio_event);
		group = (RadioGroup) menuLayout.findViewById(R.id.menu_radiogroup);
		group.setOnCheckedChangeListener(this);

		unreadBadge = (TextView) menuLayout
				.findViewById(R.id.main_unread_message_count);
		Button setBtn = (Button) menuLayout
				.findViewById(R.id.main_menu_btn_setting);
		setBtn.setOnClickListener(new MainSettingClickListener(this));
		loginButton = (Button) this.menuLayout.findViewById(R.id.menu_loginbtn);
		loginButton.setOnClickListener(new MainLoginClickListener(this));

		// slidingmenu端提示小红点的位置
		int headHeight = this.getResources().getDrawable(R.drawable.app_panel)
				.getMinimumHeight();
		int menuRadioBg = this.getResources()
				.getDrawable(R.drawable.menu_radio).getMinimumHeight();
		int menuRadiogroupWidth = this.getResources()
				.getDrawable(R.drawable.menu_radio).getMinimumWidth();
		int unreadBadgeWidth = this.getResources()
				.getDrawable(R.drawable.bg_intent_icon_number)
				.getMinimumWidth();
		int unreadBadgeHeight = this.getResources()
				.getDrawable(R.drawable.bg_intent_icon_number)
				.getMinimumHeight();
		RelativeLayout.LayoutParams unreadBadgeLp = (RelativeLayout.LayoutParams) unreadBadge
				.getLayoutParams();
		// This centres the badge on a point 1.5 radio heights below the header, then moves it down
		// 10dp. With header 100, radio 80, badge 30 and 10dp = 20 px: 100 + 160 - 40 - 15 + 20 =
		// 225.
		int topMargin = (headHeight + 2 * menuRadioBg) - menuRadioBg / 2
				- unreadBadgeHeight / 2
				+ ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						10, this.getResources().getDisplayMetrics()));

		// Half the radio width, minus the badge width, minus 35dp. With radio 400, badge 30 and
		// 35dp = 70 px: 200 - 30 - 70 = 100. A narrow drawable can make this negative.
		int leftMargin = menuRadiogroupWidth / 2 - unreadBadgeWidth
				- ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
						35, this.getResources().getDisplayMetrics()));
		unreadBadgeLp.setMargins(leftMargin, topMargin, 0, 0);
		unreadBadge.setLayoutParams(unreadBadgeLp);

		// setup tabhost
		setupTabs();

		slidingMenu = new SlidingMenu(this);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
		slidingMenu.setAnimation(AnimationUtils.loadAnimation(this,
				R.anim.slidingmenu));
		slidingMenu.setShadowWidthRes(R.dimen.shadow_radius);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindWidth(menuWidth);
		slidingMenu.setMenu(menuLayout);
		slidingMenu.setOnOpenedListener(new MenuOpenedListener(this));

		if (SesionModel.getSesionModel().getData().getIsLogin()) {
			((RadioButton) group.findViewById(R.id.radio_mine)).setChecked(true);
			userName.setText("我的消息");
			slidingMenu.showContent();
		}

		updateUnreadBadge();

		handler = new MainMessageHandler(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public Object doDataConnection(int requestID, Object... params) {
		EventService eventService = new EventService(MainActivity.this);
		BaseResult result = null;
		switch (requestID) {
		case versionRequestCode:
			CommonService commonService = new CommonService(this);
			CheckVersionParam param = new CheckVersionParam();
			param.setAppID(1);
			param.setCurrVersion(CommonUtils.getVersionName(this));
			param.setDeviceType("Android");
			param.setOsVersion(Build.VERSION.RELEASE);
			result = commonService.checkVersion(param);
			break;
		case bigEventRequestCode:
			result = eventService.getBigEventList();
			break;
		}
		return result;
	}

	@Override
	public void doProcessData(int requestID, Object... params) {
		switch (requestID) {
		case versionRequestCode:
			// The result object arrives in params[1].
			VersionResult versionResult = (VersionResult) params[1];
			if (versionResult != null
					&& versionResult.getData() != null
					&& versionResult.getData().getHasNewVersion()) {
				final String url = versionResult.getData().getReleaseUrl();
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				// The dialog cannot be dismissed without pressing one of its buttons. A null
				// release note becomes an empty string.
				builder.setCancelable(false);
				builder.setTitle(getString(R.string.alert_version_title)
						+ getString(R.string.alert_updateversion));
				builder.setMessage("更新在后台下载,完成时会自动打开安装界面" + "\n\n"
						+ (versionResult.getData().getReleaseNote() == null ? ""
								: versionResult.getData().getReleaseNote()));
				builder.setPositiveButton(getString(R.string.alert_update),
						new DownloadClickListener(MainActivity.this, url));
				builder.setNegativeButton(getString(R.string.alert_cancel),
						new UpdateCancelListener(MainActivity.this,
								versionResult));

				AlertDialog dialog = builder.create();
				dialog.show();
			}
			// Message 2 is sent 2 seconds later whether or not a new version exists.
			handler.sendEmptyMessageDelayed(2, 2 * 1000);
			break;
		case bigEventRequestCode:
			BigEventListResult bigEvent = (BigEventListResult) params[1];
			// Tabs are added only when the result succeeded, has data and reports a total above 0.
			// Each entry gets a tab tagged by its activity title and a menu radio button.
			if (bigEvent != null && bigEvent.getTotal() > 0
					&& bigEvent.getData() != null && bigEvent.isSuccess()) {
				float spacing = TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 20, this.getResources()
								.getDisplayMetrics());
				Resources resources;
				resources = getResources();
				for (BigEventList b : bigEvent.getData()) {
					tabHost.addTab(tabHost
							.newTabSpec(b.getActivityTitle())
							.setIndicator(b.getActivityTitle())
							.setContent(
									new Intent(this, BigEventActivity.class)
											.putExtra("bigevent", b)));
					RadioButton rb = new RadioButton(this);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.WRAP_CONTENT,
							RelativeLayout.LayoutParams.WRAP_CONTENT);
					lp.setMargins((int) spacing, 0, 0, 0);
					rb.setLayoutParams(lp);
					rb.setTextAppearance(this,
							R.style.RadioButton_TextAppearance);
					rb.setBackgroundResource(R.drawable.menu_radio_selector);
					// A BitmapDrawable with no bitmap removes the default radio indicator.
					rb.setButtonDrawable(new BitmapDrawable((Bitmap) null));
					Drawable ld = resources
							.getDrawable(R.drawable.ic_action_favor_selected);
					Drawable rd = resources
							.getDrawable(R.drawable.ic_arrow_right_drw);
					rd.setBounds(-10, 0, rd.getIntrinsicWidth() - 18,
							rd.getIntrinsicHeight());

					ld.setBounds(0, 0, ld.getIntrinsicWidth(),
							ld.getIntrinsicHeight());
					rb.setCompoundDrawables(ld, null, rd, null);
					rb.setCompoundDrawablePadding(18);
					rb.setPadding(0, 0, 15, 0);

					rb.setText(b.getMenuTitle());

					rb.setOnClickListener(new BigEventClickListener(this, b));
					// The new button is not added to the menu here; it goes to the handler as
					// message 1 with the button in obj.
					Message msg = new Message();
					msg.obj = rb;
					msg.what = 1;
					this.handler.sendMessage(msg);
				}
			}
			break;
		}
	}

	@Override
	public void doProcessError(int requestID, String errorMsg) {
		// Null or empty error messages show no toast.
		if (errorMsg != null && !"".equals(errorMsg)) {
			CommonUtils.ToastMsg(MainActivity.this, errorMsg);
		}
	}

	@Override
	public void setActivityID(String ID) {

	}

	@Override
	public String getActivityID() {
		return null;
	}

	@Override
	public void setSelfView(View v) {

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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_btn_tiger:
			// The centre button toggles between the menu and the content.
			if (slidingMenu.isMenuShowing()) {
				slidingMenu.showContent();
			} else {
				slidingMenu.showMenu();
			}
			break;
		case R.id.btn_main_find_event:
			// The reply is read in onActivityResult().
			startActivityForResult(new Intent(this, CitySelectActivity.class),
					GET_CITY);

			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
		// If the session data or its user is null, the login button keeps its previous text and
		// drawables.
		try {
			boolean isLogin = SesionModel.getSesionModel().getData().getIsLogin();
			String userNameString = isLogin ? SesionModel.getSesionModel().getData()
					.getUser().getUserName() : "登录";
			loginButton.setText(userNameString);
			if (isLogin) {
				loginButton.setClickable(false);
				loginButton.setCompoundDrawables(null, null, null, null);
			} else {
				loginButton.setClickable(true);
				Drawable ld = getResources().getDrawable(R.drawable.ic_action_login);
				Drawable rd = getResources().getDrawable(
						R.drawable.ic_arrow_right_drw);
				loginButton.setCompoundDrawablesWithIntrinsicBounds(ld, null,
						rd, null);
			}
		} catch (NullPointerException e) {
		}
		currentUser = userService.getCurrUser();
		// The saved city replaces the static selection only when its id is non-empty. A
		// non-numeric id throws NumberFormatException here.
		if (currentUser != null &&currentUser.getLastCityID()!=null&& !"".equals(currentUser.getLastCityID())) {
			selectedCityId = Integer.valueOf(currentUser.getLastCityID());
			selectedCityName = currentUser.getLastCityName();
		}

		findEventButton.setText("找活动    " + selectedCityName);
		SesionModel.getSesionModel().setContext(this);
		// The status and boot services start only for a logged-in user. The offline map service is
		// started regardless of login.
		if (SesionModel.getSesionModel().getData().getIsLogin()) {
			if (!isAppStatusServiceRunning()) {
				
				appStatusIntent = new Intent(this, AppStatusService.class);
				startService(appStatusIntent);
			}
			
			if (!isBootServiceRunning()) {
				Intent intent = new Intent(this, BootService.class);
				startService(intent);
			}
			
		}

		if (!isOfflineMapServiceRunning()) {
			offlineMapIntent = new Intent(this, OfflinMapDownloadService.class);
			startService(offlineMapIntent);
			// This runs only when the offline map service was not found running, right after
			// starting it.
			commonService.updataAllDowloadDataToPause();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The city picker's reply is matched by resultCode equal to GET_CITY, not by requestCode.
		// A missing cityID becomes 0 and a missing name becomes "全国".
		if (resultCode == GET_CITY && data != null) {
			// Main 显示的城市名字
			findEventButton.setText("找活动    "
					+ data.getStringExtra("cityName"));
			selectedCityId = data.getIntExtra("cityID", 0);
			if (data.getStringExtra("cityName") == null) {
				selectedCityName = "全国";
			} else {
				selectedCityName = data.getStringExtra("cityName");
			}
			// The choice is saved on the user with the slug cleared, so onResume() restores it
			// next time.
			if (null != currentUser) {
				currentUser.setLastCityID(String.valueOf(selectedCityId));
				currentUser.setLastCityName(selectedCityName);
				currentUser.setLastCitySlug("");
				userService.updateUser(currentUser);
			}
			// Only the search tab, when it is the current tab, is cleared and reloaded for the new
			// city.
			if (getLocalActivityManager().getCurrentActivity() instanceof SearchActivity) {
				SearchActivity current = ((SearchActivity) getLocalActivityManager()
						.getCurrentActivity());
				current.clearAdapterData();
				current.refreshTask();
			}
		}
	}

	/**
	 * Services are found by fully qualified class name, so this string must follow any rename or
	 * move of the class.
	 */
	private boolean isAppStatusServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> runningServiceInfos = manager
				.getRunningServices(Integer.MAX_VALUE);
		for (ActivityManager.RunningServiceInfo info : runningServiceInfos) {
			if ("net.nornenex.app.event.AppStatusService".equals(info.service
					.getClassName()))
				return true;
		}
		return false;
	}
	
	private boolean isBootServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> runningServiceInfos = manager
				.getRunningServices(Integer.MAX_VALUE);
		for (ActivityManager.RunningServiceInfo info : runningServiceInfos) {
			if ("net.nornenex.app.event.BootService".equals(info.service
					.getClassName()))
				return true;
		}
		return false;
	}

	private boolean isOfflineMapServiceRunning() {
		ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> runningServiceInfos = manager
				.getRunningServices(Integer.MAX_VALUE);
		for (ActivityManager.RunningServiceInfo info : runningServiceInfos) {
			if ("net.nornenex.app.event.OfflinMapDownloadService"
					.equals(info.service.getClassName()))
				return true;
		}
		return false;
	}

	// 选中事件
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.radio_event) {
			userName.setVisibility(View.GONE);
		} else {
			userName.setVisibility(View.VISIBLE);
		}
		findEventButton
				.setVisibility(checkedId == R.id.radio_event ? View.VISIBLE
						: View.GONE);
		switch (checkedId) {
		case R.id.radio_mine:
			// Only these three entries set whichcheck; choosing the event radio leaves the last
			// value. It is set even when the user is not logged in.
			whichcheck = 273;
			break;
		case R.id.radio_myevent:
			whichcheck = 274;
			break;
		case R.id.radio_contact:
			whichcheck = 276;
			break;
		}
		if (!SesionModel.getSesionModel().getData().getIsLogin()
				&& (checkedId == R.id.radio_mine
						|| checkedId == R.id.radio_myevent || checkedId == R.id.radio_contact)) {
			// A logged-out user who picks a protected entry is sent to login and the selection
			// returns to the event radio. That nested onCheckedChanged() call toggles the menu
			// too, so the two toggles cancel out.
			Intent it = new Intent(MainActivity.this, LoginActivity.class);
			startActivity(it);
			overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
			eventRadio.setChecked(true);
		} else {
			switch (checkedId) {
			case R.id.radio_mine:
				whichcheck = 273;

				if (SesionModel.getSesionModel().getData().getIsLogin()) {
					userName.setText("我的消息");
					tabHost.setCurrentTabByTag(MY_MESSAGE);
				}
				break;
			case R.id.radio_myevent:
				whichcheck = 274;

				if (SesionModel.getSesionModel().getData().getIsLogin()) {
					userName.setText("我的活动");
					tabHost.setCurrentTabByTag(MY_EVENT);
				}
				break;
			case R.id.radio_event:
				userName.setText("找活动");
				tabHost.setCurrentTabByTag(EVENT);
				break;
			case R.id.radio_contact:
				whichcheck = 276;

				if (SesionModel.getSesionModel().getData().getIsLogin()) {
					userName.setText("联系人");
					tabHost.setCurrentTabByTag(CONTACT);
				}
				break;
			case R.id.main_myOfflineId:
				userName.setText("离线收藏");
				tabHost.setCurrentTabByTag(COLLECTION);
				break;
			}
		}
		// This null check is needed because setupTabs() checks the event radio while the listener
		// is already attached but before the sliding menu exists.
		if (slidingMenu != null) {
			if (slidingMenu.isMenuShowing()) {
				slidingMenu.showContent();
			} else {
				slidingMenu.showMenu();
			}
		}

	}

	@Override
	public void setMainActivity(net.nornenex.app.event.view.activity.MainActivity mainActivity) {
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back is handled in this order: first close the contact member search, then ask to exit
		// if the menu is open, otherwise open the menu. Back key-down events never reach super.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
			if (ContactMembersActivity.searchList != null && ContactMembersActivity.list!=null
					&& ContactMembersActivity.searchList.getVisibility() == View.VISIBLE) {
				ContactMembersActivity.showContactMemberView(true);
			} else {
				if (slidingMenu.isMenuShowing()) {
					showExitDialog();
				} else {
					slidingMenu.showMenu();
				}
			}
		} else {
			// The menu key only opens the menu and never closes it.
			if (event.getAction() == KeyEvent.ACTION_DOWN
					&& KeyEvent.KEYCODE_MENU == event.getKeyCode()) {
				if (!slidingMenu.isMenuShowing()) {
					slidingMenu.showMenu();
				}
			}
			// Enter reloads the search tab when it is current. All non-back events still go to
			// super.
			if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER
					&& event.getAction() == KeyEvent.ACTION_DOWN
					&& getLocalActivityManager().getCurrentActivity() instanceof SearchActivity) {
				SearchActivity current = ((SearchActivity) getCurrentActivity());
				current.clearAdapterData();
				current.refreshTask();
			}
			return super.dispatchKeyEvent(event);
		}
		return false;
	}

	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.alert_warning);
		builder.setMessage(R.string.alert_exit);
		builder.setPositiveButton(R.string.alert_exit_suer,
				new ExitConfirmListener(this));
		builder.setNegativeButton(R.string.alert_cancel, null);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * This gives other classes access to this activity's connection task.
	 */
	public static BaseConnectionTask getConnectionTask(
			MainActivity mainActivity) {
		return mainActivity.connectionTask;
	}
	
	@Override
	protected void onDestroy() {
		// All three services are stopped on destroy, including ones this activity never started.
		super.onDestroy();
		
		System
		.out
		.println("======================Stop All Service ========================");
		Intent intent = new Intent(this, OfflinMapDownloadService.class);
		stopService(intent);


		Intent bootServiceintent = new Intent(this, BootService.class);
		stopService(bootServiceintent);


		Intent appStatusServiceintent = new Intent(this, AppStatusService.class);
		stopService(appStatusServiceintent);
	}

}
