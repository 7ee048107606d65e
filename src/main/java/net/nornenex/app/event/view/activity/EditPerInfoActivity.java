/*
 * Lets a user view and edit personal and insurance details for an event: real name, mobile,
 * emergency contact, insurance name and insurance number. Each onResume starts task 0 through the
 * inherited connection task, which reads the stored details through EventService and fills the
 * fields; the submit button starts task 1, which sends the field values back. doDataConnection
 * builds and sends the request for a task type and returns its result. doProcessData reads that
 * result from values[1] and acts only on success, and doProcessError shows the error text as a
 * toast. Both requests carry the event ID from EventActivity.event and the logged-in user ID, or 0
 * when nobody is logged in.
 */
package net.nornenex.app.event.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.nornenex.app.core.model.result.BaseResult;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.GetUserExtraInfoParam;
import net.nornenex.app.event.model.param.UserExtraInfoParam;
import net.nornenex.app.event.model.result.EventUserInfoResult;
import net.nornenex.app.event.model.result.UserExtraInfo;
import net.nornenex.app.event.service.EventService;

import org.apache.log4j.Logger;

/**
 * 编辑保单信息
 */
public class EditPerInfoActivity extends BaseActivity implements
		View.OnClickListener {

	private static final Logger logger = Logger
			.getLogger(EditPerInfoActivity.class);

	private EditText realNameInput;
	private EditText mobileInput;
	private EditText contactNameInput;
	private EditText contactTelInput;
	private EditText insuranceNameInput;
	private EditText insuranceNumberInput;
	private Button submitButton;
	private TextView nameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.debug("onCreate(Bundle savedInstanceState)开始 ");
		super.onCreate(savedInstanceState);

		MobclickAgent.onError(this);
		initView();

		logger.debug("onCreate(Bundle savedInstanceState)结束 ");
	}

	private void initView() {
		logger.debug("initView()开始 ");

		setContentView(R.layout.edit_person_info);
		nameView = (TextView) findViewById(R.id.userNameOrPleaseAddInfo);

		realNameInput = (EditText) findViewById(R.id.realName);
		mobileInput = (EditText) findViewById(R.id.mobile);
		contactNameInput = (EditText) findViewById(R.id.contactName);
		contactTelInput = (EditText) findViewById(R.id.contactTel);
		insuranceNameInput = (EditText) findViewById(R.id.insuranceName);
		insuranceNumberInput = (EditText) findViewById(R.id.insuranceNumber);
		submitButton = (Button) findViewById(R.id.commitBtn);
		submitButton.setOnClickListener(this);

		logger.debug("initView()结束 ");
	}

	/**
	 * The header shows the session user name when someone is logged in and a prompt to complete
	 * the info otherwise; all six inputs are overwritten with the server values.
	 */
	private void showUserInfo(UserExtraInfo info) {
		logger.debug("display(UserExtraInfo info)开始 ");

		nameView
				.setText(SesionModel.getSesionModel().getData().getIsLogin() ? SesionModel
						.getSesionModel().getData().getUser().getUserName()
						: ",请完善个人&保单信息");
		realNameInput.setText(info.getRealName());
		mobileInput.setText(info.getMobile());
		contactNameInput.setText(info.getContactName());
		contactTelInput.setText(info.getContactTel());
		insuranceNameInput.setText(info.getInsuranceName());
		insuranceNumberInput.setText(info.getInsuranceNumber());

		logger.debug("display(UserExtraInfo info)结束 ");
	}

	@Override
    public Object doDataConnection(int taskType, Object... params) {
		logger.debug("doDataConnection(int type, Object... p)开始 ");

		BaseResult result = null;

		EventService eventService = new EventService(this);
		switch (taskType) {
		// 读取数据
		case 0: {
			GetUserExtraInfoParam param = new GetUserExtraInfoParam();
			param.setEventID(EventActivity.event.getEventID());
			// Falls back to user ID 0 when no session user is logged in, and the request is still
			// sent.
			param.setUserID(SesionModel.getSesionModel().getData().getIsLogin()?
					SesionModel.getSesionModel().getData().getUser().getUserID():0);
			result = eventService.getUserInfo4Event(param);
		}
			break;
		// 提交修改
		case 1: {
			UserExtraInfoParam param = new UserExtraInfoParam();
			// The inputs are read when the task runs, so blank fields are sent as empty strings.
			param.setContactName(contactNameInput.getText().toString());
			param.setContactTel(contactTelInput.getText().toString());
			param.setEventID(EventActivity.event.getEventID());
			param.setInsuranceName(insuranceNameInput.getText().toString());
			param.setInsuranceNumber(insuranceNumberInput.getText().toString());
			param.setMobile(mobileInput.getText().toString());
			param.setRealName(realNameInput.getText().toString());
			param.setUserID(SesionModel.getSesionModel().getData().getIsLogin()?
					SesionModel.getSesionModel().getData().getUser().getUserID():0);
			result = eventService.editUserInfo4Event(param);
		}
			break;

		}
		
		logger.debug("doDataConnection(int type, Object... p)结束 ");
		return result;
	}

	@Override
    public void doProcessData(int taskType, Object... values) {
		logger.debug("doProcessData(int type, Object... values)开始 ");

		super.doProcessData(taskType, values);

		switch (taskType) {
		case 0:
			// The result is expected at index 1; a failed read leaves the inputs as they were.
			EventUserInfoResult infoResult = (EventUserInfoResult) values[1];
			if (infoResult.isSuccess()) {
				showUserInfo(infoResult.getData());
			}
			break;
		case 1:
			// A failed submit gets no message here.
			if (((BaseResult) values[1]).isSuccess()) {
				CommonUtils.ToastMsg(this, "修改成功");
				// 提交成功以后让提交按钮获取焦点
				submitButton.setFocusable(true);
				submitButton.requestFocus();
			}
			break;

		}

		logger.debug("doProcessData(int type, Object... values)结束 ");
	}

	@Override
	public void doProcessError(int type, String errorMsg) {
		logger.debug("doProcessError(int type, String errorMsg)开始 ");
		super.doProcessError(type, errorMsg);
		CommonUtils.ToastMsg(this, errorMsg);
		logger.debug("doProcessError(int type, String errorMsg)结束 ");
	}

	@Override
	protected void onResume() {
		super.onResume();
                MobclickAgent.onResume(this);
		
		// The data is reloaded on every resume, so returning to the screen replaces unsaved edits
		// with the server values.
		mConnectionTask.connection(0, true, "读取数据...");
	}

	@Override
	public void onPause() {
		super.onPause();
                MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		// The submit button is the only view registered with this listener; each click sends task
		// 1 with the submitting progress message.
		mConnectionTask.connection(1,
				true,
				getResources().getString(R.string.progress_data_submitting));
	}
}
