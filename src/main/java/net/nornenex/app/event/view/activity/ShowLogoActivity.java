/*
 * Runs the launch splash screen and decides where the app goes next. Each onResume checks the
 * network, then GPS, and only when both pass does it start the background service thread and call
 * autoLogin. autoLogin either schedules MainActivity after splashDelay through jumpTimer, or
 * starts connection type 0. The login result from that connection reaches doProcessData or
 * doProcessError, and both start MainActivity and finish this screen. onPause cancels any pending
 * timer, and the static helpers let code outside the class reopen the GPS dialog or resume the
 * login step.
 */
package net.nornenex.app.event.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;

import java.util.Timer;

import net.nornenex.app.core.service.exception.CustomException;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.utils.ConfigureLog4J;
import net.nornenex.app.core.utils.GPSUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.User;
import net.nornenex.app.event.model.result.UserResult;
import net.nornenex.app.event.service.CommonService;
import net.nornenex.app.event.service.UserService;

import org.apache.log4j.Logger;

import unnamed.WirelessSettingsDialogListener;
import unnamed.GpsDialogListener;
import unnamed.StartActivityTimerTask;
import unnamed.BootServiceRunnable;
import unnamed.ShowLogoLocationSettingsListener;
import unnamed.StartServiceDialogListener;

public class ShowLogoActivity extends BaseActivity {
	private static final Logger logger = Logger.getLogger(ShowLogoActivity.class);
	/**
	 * The splash delay in milliseconds, passed to Timer.schedule through jump2Activity.
	 */
	private static final Long splashDelay = 2000L;

	UserService userService;
	CommonService commonService;
	public LocationManager locationManager;
	private User currentUser;
	/**
	 * Holds at most one pending jump; jump2Activity replaces it and onPause clears it.
	 */
	private Timer jumpTimer;

	public static void openGpsDialog(ShowLogoActivity activity) {
		activity.showGpsDialog();
	}

	public static void resumeAutoLogin(ShowLogoActivity activity) {
		activity.autoLogin();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Logging and error setup run before super.onCreate and before the first logger call
		// below.
		ConfigureLog4J.configure(this);
		CustomException.configure(this);
		logger.debug("onCreate(Bundle savedInstanceState)开始 ");

		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		SesionModel.getSesionModel().setContext(this);
		commonService = new CommonService(this);
		// 全屏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// requestWindowFeature has to be called before setContentView, so the full-screen setup
		// comes before the layout is loaded.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 加载Activity布局
		setContentView(R.layout.activity_show_logo);
		// 初始化位置管理器


		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

		logger.debug("onCreate(Bundle savedInstanceState)结束 ");

	}

	// 1. 执行onResume：检查网络/问是否打开GPS设置-需要的话打开；
	// 2. 执行显示logo。


	@Override
	protected void onResume() {
		logger.debug("onResume()开始 ");
		super.onResume();
		MobclickAgent.onResume(this);
		// Because these checks sit in onResume, they run again each time the screen returns to the
		// foreground, and only the first check that fails shows its dialog.
		if (!CommonUtils.isNetworkAvailable(this)) {
			showNetworkDialog();
		} else if (!GPSUtils.checkGPS(locationManager)) {
			showGpsDialog();
		} else {
			// 启动服务
			startService();
			autoLogin();
		}
		logger.debug("onResume()结束 ");
	}

	/*
	 * #page统计
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		if (jumpTimer != null) {
			// Cancelling here stops a scheduled jump from opening MainActivity after the user has
			// left; the next onResume schedules a fresh one.
			jumpTimer.cancel();
			jumpTimer = null;
		}
	}

	/**
	 * 显示无线和网络设置对话框
	 */
	private void showNetworkDialog() {
		logger.debug("showDialog()开始 ");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog is not cancelable, so it closes only through one of its two buttons.
		builder.setCancelable(false);
		builder.setMessage(R.string.dialog_network);
		builder.setPositiveButton(R.string.btn_sure, new WirelessSettingsDialogListener(this));
		builder.setNegativeButton(R.string.cancel, new GpsDialogListener(this));
		builder.create().show();
		logger.debug("showDialog()结束 ");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void jump2Activity(Long timer, Activity activity, Class<?> className) {

		logger.debug("jump2Activity()开始 ");
		Intent intent = new Intent(activity, className);
		// Cancels any earlier schedule so that two jumps cannot both fire.
		if (jumpTimer != null) {
			jumpTimer.cancel();
		}
		jumpTimer = new Timer();
		// java.util.Timer runs the task on its own background thread once timer milliseconds have
		// passed.
		jumpTimer.schedule(new StartActivityTimerTask(this, intent, activity), timer);
		logger.debug("jump2Activity()结束 ");
	}

	private void autoLogin() {

		userService = new UserService(this);
		currentUser = userService.getCurrUser();
		// Auto-login needs a stored user that is marked current and has auto-login on; in every
		// other case the screen waits splashDelay (2000 ms) and moves on.
		if (currentUser == null || currentUser.getCurrUser() == false || currentUser.getAutoLogin() == false) {
			jump2Activity(splashDelay, this, MainActivity.class);
		} else {
			mConnectionTask.connection(0, true, "自动登录中...");
		}

	}

	@Override
	public Object doDataConnection(int type, Object... p) {
		logger.debug("doDataConnection(int type, Object... p)开始 ");
		UserResult result = null;
		switch (type) {
		case 0:
			// autoLogin loaded currentUser before it started this connection; any type other than
			// 0 returns null.
			result = userService.login(currentUser.getUserName(), currentUser.getPassword(), true, this);
			break;
		}
		logger.debug("doDataConnection(int type, Object... p)结束 ");
		return result;
	}

	@Override
	public void doProcessData(int type, Object... values) {
		super.doProcessData(type, values);
		logger.debug("doProcessData(int type, Object... values)开始 ");
		switch (type) {
		case 0:

			// The login result is read from index 1 of values, not index 0.
			UserResult result = (UserResult) values[1];
			// Success and failure differ only in the toast; both open MainActivity and close the
			// splash screen.
			if (result.isSuccess()) {
				CommonUtils.ToastMsg(this, "自动登录成功");
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
			} else {
				CommonUtils.ToastMsg(this, result.getErrorMessage());
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
			}
			finish();
			break;
		}

		logger.debug("doProcessData(int type, Object... values)结束 ");
	}

	@Override
	public void doProcessError(int type, String errorMsg) {
		logger.debug("doProcessError(int type, String errorMsg)开始 ");

		switch (type) {
		case 0:

			CommonUtils.ToastMsg(this, errorMsg);
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			// 与doProcessData相同：登录失败也关闭闪屏，否则退出主界面时又回到闪屏重新登录
			finish();
			break;
		}
		logger.debug("doProcessError(int type, String errorMsg)结束 ");
	}

	/**
	 * 启动服务
	 */
	public void startService() {
		// 新建一个线程
		new Thread(new BootServiceRunnable(this)).start();

	}

	/**
	 * 显示设置GPS和启动定位服务的对话框
	 */
	private void showGpsDialog() {

		logger.debug("showDialog()开始 ");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		// Built like showNetworkDialog: not cancelable, with two buttons, each handled by a
		// listener constructed with this activity.
		builder.setMessage(R.string.dialog_gps);
		builder.setPositiveButton(R.string.locationsetting, new ShowLogoLocationSettingsListener(this));
		builder.setNegativeButton(R.string.catchItLater, new StartServiceDialogListener(this));
		builder.create().show();
		logger.debug("showSettingDialog()结束 ");
	}
}
