/*
 * Runs the settings screen. onCreate loads the current user and builds the services, then
 * initViews wires every row to onClick, paints the three toggle boxes from the user's flags and
 * starts a background request. doDataConnection stores that request's reply in otherAppResult, and
 * doProcessData uses it to decide whether the more-apps row appears. Each toggle in onClick writes
 * the new flag to both the session's user and currentUser, then saves currentUser through
 * userService. Public static accessors expose the private dialog, version and status fields to
 * code outside the class, and the weibo binding row works through the static mWeibo and
 * accessToken fields.
 */
package net.nornenex.app.event.view.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;

import net.nornenex.app.core.service.exception.CustomException;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.utils.share.AuthDialogListener;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.AccessTokenKeeper;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.User;
import net.nornenex.app.event.model.param.OtherAppParam;
import net.nornenex.app.event.model.result.AppResult;
import net.nornenex.app.event.model.result.VersionResult;
import net.nornenex.app.event.service.CommonService;
import net.nornenex.app.event.service.UserService;

import unnamed.CancelDialogListener;
import unnamed.WeiboAuthDialogListener;
import unnamed.UpdateDialogListener;
import unnamed.LogoutDialogListener;
import unnamed.ClearCacheTask;
import unnamed.CheckVersionTask;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Read once in onCreate from userService; null means there is no stored user, which hides the
	 * personal rows and makes the three toggles do nothing.
	 */
	private User currentUser;
	private CheckBox shareLocationBox;
	private CheckBox soundSwitchBox;
	private CheckBox autoDownPicBox;
	private UserService userService;
	private CommonService commonService;
	/**
	 * Stays null until doDataConnection gets a reply; it is passed as the "apps" extra to
	 * MoreAppActivity, and that row is visible only once this holds a successful, non-empty reply.
	 */
	private AppResult otherAppResult;
	/**
	 * Replaced by each createProgressDialog call, so getProgressDialog returns the latest dialog
	 * and returns null until showProgressDialog has run once.
	 */
	private ProgressDialog progressDialog;

	/**
	 * Static, so the token read on the binding click is shared by every instance of this activity.
	 */
	public static Oauth2AccessToken accessToken;
	private RelativeLayout moreAppLayout;
	private RelativeLayout moreAppDividerLayout;

	// sina weibo --start--
	public final static String TAG = "sinasdk";

	/**
	 * Static and reassigned by Weibo.getInstance in every onCreate.
	 */
	public static Weibo mWeibo;

	private String statusText = "";

	// sina weibo --end----

	/** 版本检测结果 **/
	private VersionResult versionResult = null;

	/**
	 * These static accessors take the activity as an argument so that code outside the class can
	 * read and write its private fields and call its private builders.
	 */
	public static UserService getUserService(SettingActivity settingActivity) {
		return settingActivity.userService;
	}

	public static ProgressDialog showProgressDialog(SettingActivity settingActivity) {
		return settingActivity.createProgressDialog();
	}

	public static ProgressDialog getProgressDialog(SettingActivity settingActivity) {
		return settingActivity.progressDialog;
	}

	public static VersionResult getVersionResult(SettingActivity settingActivity) {
		return settingActivity.versionResult;
	}

	public static void setVersionResult(SettingActivity settingActivity, VersionResult r) {
		settingActivity.versionResult = r;
	}

	/** Holds the release URL of the version found by CheckVersionTask. */
	public static String getStatusText(SettingActivity settingActivity) {
		return settingActivity.statusText;
	}

	public static void setStatusText(SettingActivity settingActivity, String text) {
		settingActivity.statusText = text;
	}

	/**
	 * Returns a builder whose create() has already been called once; see newAlertBuilder.
	 */
	public static AlertDialog.Builder createAlertBuilder(SettingActivity settingActivity) {
		return settingActivity.newAlertBuilder();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		userService = new UserService(this);
		commonService = new CommonService(this);
		currentUser = userService.getCurrUser();
		// sina weibo --start--
		mWeibo = Weibo.getInstance("YOUR_WEIBO_APP_KEY", "http://www.sina.com");
		// sina weibo --end--
		setContentView(R.layout.activity_setting);
		// Must follow setContentView, because every findViewById in initViews searches this
		// layout, and must follow loading currentUser, because the toggles are painted from it.
		initViews();
	}

	/*
	 * #page统计
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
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
	}

	@Override
	public void onClick(View v) {
		// Only the navigation cases assign intent; the other cases leave it null.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			// Uses the same slide animation as the back-key path in dispatchKeyEvent, so both ways
			// of leaving look alike.
			this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			break;
		case R.id.locationrl:
			if (currentUser != null) {
				// Boolean.TRUE.equals treats a null flag as off, so for a user with no stored
				// location choice the first tap switches sharing on.
				if (Boolean.TRUE.equals(currentUser.getShareMyLoaction())) {
					shareLocationBox.setChecked(false);
					shareLocationBox.setButtonDrawable(R.drawable.checkbox_unchecked);
					SesionModel.getSesionModel().getData().getUser().setShareMyLoaction(false);
					currentUser.setShareMyLoaction(false);

				} else {
					shareLocationBox.setChecked(true);
					shareLocationBox.setButtonDrawable(R.drawable.checkbox_checked);
					SesionModel.getSesionModel().getData().getUser().setShareMyLoaction(true);
					currentUser.setShareMyLoaction(true);
				}
				// Persists the whole user object after either branch has changed the flag.
				userService.updateUser(currentUser);
			}
			break;
		case R.id.loadpicrl: // 自动下载图片
			if (currentUser != null) {
				// The decision reads the flag from currentUser, not from the checkbox. initViews
				// only sets the box drawables, so the user object is what the three toggles read.
				if (currentUser.getAutoDownPic()) {
					autoDownPicBox.setChecked(false);
					autoDownPicBox.setButtonDrawable(R.drawable.checkbox_unchecked);
					SesionModel.getSesionModel().getData().getUser().setAutoDownPic(false);
					currentUser.setAutoDownPic(false);

				} else {
					autoDownPicBox.setChecked(true);
					autoDownPicBox.setButtonDrawable(R.drawable.checkbox_checked);
					SesionModel.getSesionModel().getData().getUser().setAutoDownPic(true);
					currentUser.setAutoDownPic(true);
				}
				userService.updateUser(currentUser);
			}
			break;
		case R.id.soundrl: // 活动声音
			if (currentUser != null) {
				if (currentUser.getSoundSwitch()) {
					soundSwitchBox.setChecked(false);
					soundSwitchBox.setButtonDrawable(R.drawable.checkbox_unchecked);
					SesionModel.getSesionModel().getData().getUser().setSoundSwitch(false);
					currentUser.setSoundSwitch(false);

				} else {
					soundSwitchBox.setChecked(true);
					soundSwitchBox.setButtonDrawable(R.drawable.checkbox_checked);
					SesionModel.getSesionModel().getData().getUser().setSoundSwitch(true);
					currentUser.setSoundSwitch(true);
				}
				userService.updateUser(currentUser);
			}
			break;
		case R.id.myDynamic:
			intent = new Intent(this, MyNoticeActivity.class);
			startActivity(intent);
			break;
		case R.id.more: // 关于嘟伴
			intent = new Intent(this, AboutDYHActivity.class);
			startActivity(intent);
			break;
		case R.id.otherappsrl: // 更多应用
			// The row that leads here is shown only when otherAppResult is successful and
			// non-empty (see doProcessData).
			intent = new Intent(this, MoreAppActivity.class).putExtra("apps", otherAppResult);
			startActivity(intent);
			break;
		case R.id.checkversionrl:// 检测版本
			checkVersion();
			break;
		case R.id.welcome:
			startActivity(new Intent(this, FeedBackActivity.class));
			break;
		case R.id.logout:
			logout();
			break;
		case R.id.rl_twobund_sina:// 跳转至新浪微博登陆界面
			// Checks login again, although initViews already hides this row when logged out.
			if (SesionModel.getSesionModel().getData().getIsLogin()) {
				accessToken = AccessTokenKeeper.readAccessToken(this);
				// A valid saved token leads to a confirmation before the bound account is
				// replaced; otherwise authorization starts at once.
				if (accessToken.isSessionValid()) {
					// sina weibo
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					// The result of create() is discarded; show() builds and displays its own
					// dialog from the same settings.
					builder.setMessage("注销并更换已绑定的微博账号?").setCancelable(false)
							.setPositiveButton("是", new WeiboAuthDialogListener(this))
							.setNegativeButton("否", new CancelDialogListener(this)).create();
					builder.show();
				} else {
					mWeibo.authorize(SettingActivity.this, new AuthDialogListener(this));
				}

			}
			break;
		case R.id.rl_version:
			intent = new Intent(this, DownloadMapActivity.class);
			startActivity(intent);
			break;
		case R.id.clearcache:
			try {
				// There are three outcomes, each with its own toast string: clearCache returns
				// true, returns false, or throws.
				if (commonService.clearCache()) {
					Toast.makeText(this, getString(R.string.clear_success), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(this, getString(R.string.clear_fail), Toast.LENGTH_SHORT).show();
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(this, getString(R.string.clear_failed), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.setting_logout:
			// One listener serves both buttons; it can tell them apart by the which index that
			// DialogInterface.OnClickListener.onClick receives.
			newAlertBuilder().setMessage(getString(R.string.sure2LogOut))
					.setPositiveButton(getString(R.string.ok), clearCacheDialogListener)
					.setNegativeButton(getString(R.string.cancel), clearCacheDialogListener).show();
			break;
		}
	}

	private AlertDialog.Builder newAlertBuilder() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// The dialog made here is thrown away; callers add text and buttons and then call show(),
		// which creates the dialog that is actually displayed.
		builder.create();
		return builder;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 创建提示对话框（进度条）
	 */
	private ProgressDialog createProgressDialog() {
		// Builds a new dialog on each call; the field keeps only the latest one for
		// getProgressDialog.
		progressDialog = new ProgressDialog(this);
		progressDialog.setTitle(getString(R.string.wait));
		progressDialog.setMessage(getString(R.string.mycollect_cancelbeingcollected));
		return progressDialog;
	}

	/**
	 * 对话框按钮监听器
	 */
	public DialogInterface.OnClickListener dialogListener = new UpdateDialogListener(this);

	/**
	 * clearCacheDialogListener监听器
	 */
	DialogInterface.OnClickListener clearCacheDialogListener = new LogoutDialogListener(this);

	/**
	 * 登出
	 */
	private void logout() {
		// Logout runs as a background task constructed with this activity; this method itself
		// changes no session state.
		ClearCacheTask clearCacheTask = new ClearCacheTask(this);
		clearCacheTask.execute();
	}

	private void checkVersion() {
		CheckVersionTask checkVersionTask = new CheckVersionTask(this);
		checkVersionTask.execute();
	}

	private void initViews() {

		this.findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.locationrl).setOnClickListener(this);
		findViewById(R.id.loadpicrl).setOnClickListener(this);
		findViewById(R.id.soundrl).setOnClickListener(this);
		findViewById(R.id.clearcache).setOnClickListener(this);

		findViewById(R.id.myDynamic).setOnClickListener(this);
		// 关于嘟伴
		findViewById(R.id.more).setOnClickListener(this);

		// 更多应用
		moreAppLayout = (RelativeLayout) findViewById(R.id.otherappsrl);
		moreAppDividerLayout = (RelativeLayout) findViewById(R.id.moreappsdividerrl);
		// The more-apps row and its divider start hidden; only doProcessData shows them, after a
		// successful, non-empty reply.
		moreAppLayout.setVisibility(View.GONE);
		moreAppDividerLayout.setVisibility(View.GONE);
		moreAppLayout.setOnClickListener(this);
		// 检测版本
		findViewById(R.id.checkversionrl).setOnClickListener(this);
		findViewById(R.id.welcome).setOnClickListener(this);
		findViewById(R.id.logout).setOnClickListener(this);

		// 绑定新浪微博
		findViewById(R.id.rl_twobund_sina).setOnClickListener(this);

		findViewById(R.id.rl_version).setOnClickListener(this);

		/** 获取启动标识shareMyLoaction的信息 **/

		shareLocationBox = (CheckBox) findViewById(R.id.locationbox);
		autoDownPicBox = (CheckBox) findViewById(R.id.loadpicbox);
		soundSwitchBox = (CheckBox) findViewById(R.id.soundbox);
		findViewById(R.id.setting_logout).setOnClickListener(this);

		if (currentUser != null) {

			// Only the location flag is null-checked; when it is null the box keeps the layout's
			// default drawable.
			if (currentUser.getShareMyLoaction() != null) {
				if (currentUser.getShareMyLoaction()) {
					shareLocationBox.setButtonDrawable(R.drawable.checkbox_checked);
				} else {
					shareLocationBox.setButtonDrawable(R.drawable.checkbox_unchecked);
				}
			}
			if (currentUser.getAutoDownPic()) {
				autoDownPicBox.setButtonDrawable(R.drawable.checkbox_checked);
			} else {
				autoDownPicBox.setButtonDrawable(R.drawable.checkbox_unchecked);
			}

			if (currentUser.getSoundSwitch()) {
				soundSwitchBox.setButtonDrawable(R.drawable.checkbox_checked);
			} else {
				soundSwitchBox.setButtonDrawable(R.drawable.checkbox_unchecked);
			}
		} else {
			// 隐藏我的动态
			findViewById(R.id.mydynamiclayout).setVisibility(View.GONE);
		}

		// When logged out, the binding row and its divider line are hidden, and the about row gets
		// the plain item background instead of the divider background.
		if (!SesionModel.getSesionModel().getData().getIsLogin()) {
			// 未登陆时隐藏绑定新浪微博
			findViewById(R.id.rl_twobund_sina).setVisibility(View.GONE);
			findViewById(R.id.logout_fenge).setVisibility(View.GONE);// 横线
			findViewById(R.id.more).setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_itme));
		} else {
			findViewById(R.id.rl_twobund_sina).setVisibility(View.VISIBLE);
			findViewById(R.id.logout_fenge).setVisibility(View.VISIBLE);
			findViewById(R.id.more).setBackgroundDrawable(getResources().getDrawable(R.drawable.setting_fenging));
		}

		// Starts the request that runs doDataConnection and then doProcessData; type 0 is the only
		// type this activity issues.
		mConnectionTask.connection(0, false, "");
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// The back key finishes the screen on ACTION_DOWN with the same animation as the back
		// button, and the event is still passed to super afterwards.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				this.finish();
				this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			}
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public Object doDataConnection(int type, Object... values) throws CustomException {
		OtherAppParam param = new OtherAppParam();
		// The request sends the app's version code as the app ID, along with the device type and
		// the OS release string.
		param.setAppID(CommonUtils.getVersionCode(this));
		param.setDeviceType("Android");
		param.setOsVersion(android.os.Build.VERSION.RELEASE);
		try {
			// Failures are only printed and leave otherAppResult unchanged; on a first load it
			// stays null, so doProcessData hides the row.
			otherAppResult = commonService.getOtherApp(param);
		} catch (Exception e) {

			e.printStackTrace();
		}
		// The return value comes from the base class; the fetched data reaches doProcessData
		// through the otherAppResult field instead.
		return super.doDataConnection(type, values);
	}

	@Override
	public void doProcessData(int type, Object... values) {
		super.doProcessData(type, values);
		// The row and divider are shown only when the reply succeeded and lists at least one app;
		// a null, failed or empty reply hides both.
		if (otherAppResult != null && otherAppResult.isSuccess()) {
			if (otherAppResult.getData() != null && otherAppResult.getData().size() > 0) {

				moreAppLayout.setVisibility(View.VISIBLE);
				moreAppDividerLayout.setVisibility(View.VISIBLE);
			} else {
				moreAppLayout.setVisibility(View.GONE);
				moreAppDividerLayout.setVisibility(View.GONE);
			}
		} else {
			moreAppLayout.setVisibility(View.GONE);
			moreAppDividerLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void doProcessError(int type, String errorMsg) {
		super.doProcessError(type, errorMsg);
	}
}
