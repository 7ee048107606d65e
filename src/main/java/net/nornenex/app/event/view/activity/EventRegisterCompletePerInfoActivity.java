/*
 * Lets a user fill in or edit personal details for an event after registering: real name, mobile,
 * emergency contact and insurance. On start, command 0 loads the stored details and
 * displayUserInfo fills the fields; submitting runs validateInput and then command 1, which sends
 * every field together with the current event ID. Both commands go through BaseActivity's
 * connection task: doDataConnection makes the service call and doProcessData handles its result.
 * The showTitlebar flag, taken from the withTitlebar extra, decides only where leaving goes:
 * without a title bar the user is taken to EventLiveActivity, and with one the screen just closes.
 */
package net.nornenex.app.event.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.nornenex.app.core.model.result.BaseResult;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.GetUserExtraInfoOnlyCompleteInfoAfterRegisterParam;
import net.nornenex.app.event.model.param.UserExtraInfoParam;
import net.nornenex.app.event.model.result.EventUserInfoResult;
import net.nornenex.app.event.model.result.UserExtraInfo;
import net.nornenex.app.event.service.EventService;

import org.apache.log4j.Logger;

public class EventRegisterCompletePerInfoActivity extends BaseActivity implements
		View.OnClickListener {
	private static final Logger logger = Logger
			.getLogger(EventRegisterCompletePerInfoActivity.class);
	/**
	 * Here the flag changes navigation only; the layout is shown unchanged either way.
	 */
	private boolean showTitlebar = true;// 标志是否需要标题栏
	private ImageButton backButton;
	private Button skipButton;
	private Button submitButton;
	private TextView userNameText;
	private EditText realNameEdit, mobileEdit, contactNameEdit,
			contactTelEdit, insuranceNameEdit, insuranceNumberEdit;

	protected void onCreate(Bundle savedInstanceState) {
		logger.debug("onCreate(Bundle savedInstanceState)开始 ");
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		initView();
		logger.debug("onCreate(Bundle savedInstanceState)结束 ");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initView() {
		logger.debug("initView()开始 ");
		setContentView(R.layout.event_register_only_complete_per_info);
		// A missing extra counts as false. For example, EventRegister can forward a null
		// withTitlebar, and then leaving this screen opens EventLiveActivity.
		if (getIntent().getExtras().get("withTitlebar") == null
				|| getIntent().getExtras().get("withTitlebar") == Boolean.FALSE)
			showTitlebar = false;
		else
			showTitlebar = true;
		// 获取控件
		backButton = (ImageButton) findViewById(R.id.backButton);
		skipButton = (Button) findViewById(R.id.skipButton);
		submitButton = (Button) findViewById(R.id.completeButton);
		userNameText = (TextView) findViewById(R.id.userNameText);
		realNameEdit = (EditText) findViewById(R.id.realNameEdit);
		mobileEdit = (EditText) findViewById(R.id.mobileEdit);
		contactNameEdit = (EditText) findViewById(R.id.contactNameEdit);
		contactTelEdit = (EditText) findViewById(R.id.contactTelEdit);
		insuranceNameEdit = (EditText) findViewById(R.id.insuranceNameEdit);
		insuranceNumberEdit = (EditText) findViewById(R.id.insuranceNumberEdit);

		backButton.setOnClickListener(this);
		skipButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// Acts as a header until command 0 succeeds; displayUserInfo then replaces it with the
		// plain user name.
		userNameText.setText(SesionModel.getSesionModel().getData().getUser()
				.getUserName()
				+ getResources().getString(R.string.userinfo_extra_warning));

		// Loading starts only after all fields are bound, because displayUserInfo writes into
		// them.
		mConnectionTask.connection(0, true, null);
		logger.debug("initView()结束 ");
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.backButton:
		// Back and skip share one path, and both leave without saving.
		case R.id.skipButton:
			if (!showTitlebar) {
				this.startActivity(new Intent(this, EventLiveActivity.class));
				this.finish();
			} else
				this.finish();
			break;
		case R.id.completeButton:
			// Command 1 starts only when validation passes; otherwise validateInput has already
			// shown a toast.
			if (validateInput())
				mConnectionTask.connection(1, true, getResources().getString(
						R.string.register_requesting_userinfo4event));
			break;
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			// With a title bar the key just finishes; without one, EventLiveActivity is opened
			// first. The event is always passed to super as well.
			if (showTitlebar)
				finish();
			else {
				this.startActivity(new Intent(this, EventLiveActivity.class));
				this.finish();
			}
		}
		return super.dispatchKeyEvent(event);
	}

	private boolean validateInput() {
		logger.debug("validateInput()开始 ");
		// false不通过，true通过
		boolean result = true;

		// The only rule is that an insurance name needs an insurance number. For example, name
		// "ABC" with number "  " trims to empty, so the result is false; both empty or both filled
		// passes. No other field is checked.
		if (!insuranceNameEdit.getText().toString().trim().equals("")
				&& insuranceNumberEdit.getText().toString().trim().equals("")) {
			CommonUtils.ToastMsg(
					EventRegisterCompletePerInfoActivity.this,
					getResources().getString(
							R.string.userinfo_extra_warning));

			result = false;
		}

		logger.debug("validateInput()结束 ");
		return result;
	}

	/**
	 * 显示个人信息
	 * 
	 * @param userInfo
	 *            用户个人信息
	 */
	private void displayUserInfo(UserExtraInfo userInfo) {
		logger.debug("display(UserExtraInfo info)开始 ");

		// Falls back to an empty name when the session is not logged in, unlike initView, which
		// reads the user without checking.
		userNameText.setText(SesionModel.getSesionModel().getData().getIsLogin() ? SesionModel
				.getSesionModel().getData().getUser().getUserName()
				: "");
		realNameEdit.setText(userInfo.getRealName());
		mobileEdit.setText(userInfo.getMobile());
		contactNameEdit.setText(userInfo.getContactName());
		contactTelEdit.setText(userInfo.getContactTel());
		insuranceNameEdit.setText(userInfo.getInsuranceName());
		insuranceNumberEdit.setText(userInfo.getInsuranceNumber());
		logger.debug("display(UserExtraInfo info)结束 ");
	}

	@Override
	public Object doDataConnection(int commandId, Object... p) {
		logger.debug("doDataConnection(int type, Object... p)开始 ");
		// A new service is created on each call rather than kept in a field.
		EventService eventService = new EventService(this);// 实例化远程调用服务时，参数是Context对象。
		BaseResult result = null;

		switch (commandId) {
		case 0:
			// 从服务器获取个人信息
			GetUserExtraInfoOnlyCompleteInfoAfterRegisterParam userExtraInfoParam = new GetUserExtraInfoOnlyCompleteInfoAfterRegisterParam();
			// A user who is not logged in is sent as user ID 0.
			userExtraInfoParam
					.setUserID(SesionModel.getSesionModel().getData()
							.getIsLogin() ? SesionModel.getSesionModel()
							.getData().getUser().getUserID() : 0);
			result = eventService.getUserInfo4Event(userExtraInfoParam);

			break;
		case 1:
			// 编辑用户个人信息
			UserExtraInfoParam userExtraInfoParam2 = new UserExtraInfoParam();
			// The event ID comes from EventActivity's static event, so that field must still be
			// set when this screen submits.
			userExtraInfoParam2.setEventID(EventActivity.event.getEventID());
			userExtraInfoParam2
					.setUserID(SesionModel.getSesionModel().getData()
							.getIsLogin() ? SesionModel.getSesionModel()
							.getData().getUser().getUserID() : 0);
			// Field values are sent untrimmed, empty strings included.
			userExtraInfoParam2.setContactName(contactNameEdit.getText()
					.toString());
			userExtraInfoParam2.setContactTel(contactTelEdit.getText()
					.toString());
			userExtraInfoParam2.setMobile(mobileEdit.getText().toString());
			userExtraInfoParam2.setRealName(realNameEdit.getText().toString());
			userExtraInfoParam2.setInsuranceName(insuranceNameEdit.getText()
					.toString());
			userExtraInfoParam2.setInsuranceNumber(insuranceNumberEdit.getText()
					.toString());
			result = eventService.editUserInfo4Event(userExtraInfoParam2);

			break;
		}
		logger.debug("doDataConnection(int type, Object... p)结束 ");
		return result;
	}

	@Override
	public void doProcessData(int commandId, Object... p) {
		logger.debug("doProcessData(int type, Object... values)开始 ");
		super.doProcessData(commandId, p);
		switch (commandId) {
		case 0:
			// A failed load is dropped without a message, and the fields stay empty for the user
			// to fill in.
			EventUserInfoResult baseResult = (EventUserInfoResult) p[1];
			if (baseResult.isSuccess()) {
				displayUserInfo(baseResult.getData());
			}
			break;
		case 1:
			BaseResult baseResult2 = (BaseResult) p[1];
			if (baseResult2.isSuccess()) {
				CommonUtils
						.ToastMsg(
								EventRegisterCompletePerInfoActivity.this,
								getResources().getString(
										R.string.register_succeed_userinfo4event));
				// Uses the same exit as skip: without a title bar, EventLiveActivity opens before
				// this screen closes.
				if (!showTitlebar) {
					this.startActivity(new Intent(this,
							EventLiveActivity.class));
					this.finish();
				} else
					this.finish();
			} else {
				// On failure the screen stays open and keeps the input, so the user can submit
				// again.
				CommonUtils.ToastMsg(
						EventRegisterCompletePerInfoActivity.this, getResources()
								.getString(R.string.info_submitfail));
			}
			break;
		}
		logger.debug("doProcessData(int type, Object... values)结束 ");
	}

	@Override
	public void doProcessError(int commandId, String errorMsg) {
		super.doProcessError(commandId, errorMsg);
		// The raw error message is shown after BaseActivity's own handling.
		CommonUtils.ToastMsg(this, errorMsg);
	}

}
