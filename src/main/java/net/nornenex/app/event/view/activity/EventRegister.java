/*
 * Shows an event's registration screen: an optional agreement in a WebView, a consent checkbox and
 * a remark field, and submits the application. Work runs through BaseActivity's connection task:
 * connection(id, ...) leads to doDataConnection, which builds the request for command 0 (fetch
 * event info) or 1 (apply), and then to doProcessData, which handles the result. The current event
 * and its cached info are read from EventActivity's static event and eventInfo, so event must be
 * set before this screen opens. A successful application opens
 * EventRegisterCompletePerInfoActivity, forwards the withTitlebar extra to it, and closes this
 * screen.
 */
package net.nornenex.app.event.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.nornenex.app.core.model.result.BaseResult;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.EventAplyParam;
import net.nornenex.app.event.model.param.GetEventInfoParam;
import net.nornenex.app.event.model.result.EventInfoResult;
import net.nornenex.app.event.service.EventService;

import org.apache.log4j.Logger;

public class EventRegister extends BaseActivity implements View.OnClickListener {
	private static final Logger logger = Logger.getLogger(EventRegister.class);
	WebView webView;
	CheckBox agreeCheckBox;
	EditText remarkEdit;
	EventService eventService = new EventService(this);
	/**
	 * Nullable; only an explicit false hides the title bar, and the same value, null included, is
	 * forwarded to the next screen on success.
	 */
	Boolean withTitlebar;// 标志是否需要标题栏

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

		// getExtras() must be non-null here, so the starting intent needs at least one extra.
		withTitlebar = (Boolean) getIntent().getExtras().get("withTitlebar");
		// Inflating the layout by hand lets titleBar be hidden before the view is set as content;
		// for null or true the layout is used as is.
		if (withTitlebar != null && withTitlebar == false) {
			View layout = LinearLayout.inflate(
					EventRegister.this, R.layout.event_register, null);
			layout.findViewById(R.id.titleBar).setVisibility(View.GONE);
			setContentView(layout);
		} else
			setContentView(R.layout.event_register);

		agreeCheckBox = (CheckBox) findViewById(R.id.agreeCheckBox);
		webView = (WebView) findViewById(R.id.agreementContentView);
		remarkEdit = (EditText) findViewById(R.id.remarkEdit);

		Button registerButton = (Button) findViewById(R.id.completeButton);
		ImageButton backButton = (ImageButton) findViewById(R.id.backButton);

		registerButton.setOnClickListener(this);
		backButton.setOnClickListener(this);

		TextView eventTitleText = (TextView) findViewById(R.id.eventTitleText);
		eventTitleText.setText(EventActivity.event.getEventTitle());

		// Without cached event info, command 0 loads it and doProcessData shows the agreement;
		// with cached info the agreement is shown at once.
		if (EventActivity.eventInfo == null)
			mConnectionTask.connection(0, true, null);
		else {
			// A null or empty agreement hides both the WebView and the checkbox, which lets
			// completeButton skip the consent check.
			if (EventActivity.eventInfo.getAgreement() == null
					|| EventActivity.eventInfo.getAgreement().equals("")) {
				webView.setVisibility(View.GONE);
				agreeCheckBox.setVisibility(View.GONE);
			}

			else {
				webView.setVisibility(View.VISIBLE);
				webView.loadDataWithBaseURL("about:blank",
						EventActivity.eventInfo.getAgreement(), "text/html",
						"UTF-8", "");
			}

		}
		logger.debug("initView()结束 ");
	}

	@Override
	public void onClick(View arg0) {
		logger.debug("onClick(View arg0)开始 ");

		switch (arg0.getId()) {
		case R.id.backButton:
			finish();
			break;
		case R.id.completeButton:
			// Applying goes ahead when the box is checked or hidden; a visible, unchecked box only
			// shows a toast.
			if (agreeCheckBox.isChecked()
					|| agreeCheckBox.getVisibility() == View.GONE)
				mConnectionTask
						.connection(1, true, getResources().getString(
								R.string.register_requesting));
			else
				CommonUtils.ToastMsg(this,
						getResources().getString(R.string.alert_agree_checked));
			break;
		}
		logger.debug("onClick(View arg0)结束 ");
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Finishes on ACTION_DOWN of the back key, and the event is still passed on to super.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			finish();
		}

		return super.dispatchKeyEvent(event);
	}

	@Override
	public Object doDataConnection(int commandId, Object... p) {
		logger.debug("Object doDataConnection(int type, Object... p)开始 ");
		BaseResult result = null;
		switch (commandId) {
		case 0:
			GetEventInfoParam eventParam = new GetEventInfoParam();
			eventParam.setEventID(EventActivity.event.getEventID());
			// A user who is not logged in is sent as user ID 0.
			eventParam
					.setUserID(SesionModel.getSesionModel().getData()
							.getIsLogin() ? SesionModel.getSesionModel()
							.getData().getUser().getUserID() : 0);
			result = eventService.getEventInfo(eventParam);
			break;
		case 1:
			EventAplyParam eventAplyParam = new EventAplyParam();
			eventAplyParam.setEventID(EventActivity.event.getEventID());
			eventAplyParam
					.setUserID(SesionModel.getSesionModel().getData()
							.getIsLogin() ? SesionModel.getSesionModel()
							.getData().getUser().getUserID() : 0);
			// The remark is sent as typed, without trimming, and may be empty.
			eventAplyParam.setRemark(remarkEdit.getText().toString());
			result = eventService.apply(eventAplyParam);
			break;
		}
		logger.debug("Object doDataConnection(int type, Object... p)结束 ");
		return result;
	}

	@Override
	public void doProcessData(int commandId, Object... p) {
		logger.debug("doProcessData(int type, Object... values)开始 ");
		super.doProcessData(commandId, p);
		switch (commandId) {
		case 0:
			// The result is read from p[1] and cast to the type that command 0's service call
			// returns; on failure the WebView is left unchanged.
			EventInfoResult infoResult = (EventInfoResult) p[1];
			if (infoResult.isSuccess())
				webView.loadDataWithBaseURL("about:blank",
						infoResult.getData().getAgreement(), "text/html",
						"UTF-8", "");
			else
				CommonUtils.ToastMsg(
						EventRegister.this,
						getResources().getString(R.string.register_data_error));
			break;
		case 1:
			BaseResult baseResult = (BaseResult) p[1];
			if (baseResult.isSuccess()) {
				CommonUtils.ToastMsg(
						EventRegister.this,
						getResources().getString(R.string.register_apply_success));
				// On success, withTitlebar is forwarded to the next screen, and the cached event
				// info, if present, is marked member-authed (1) before this screen closes.
				Intent intent = new Intent(this,
						EventRegisterCompletePerInfoActivity.class);
				intent.putExtra("withTitlebar", withTitlebar);
				this.startActivity(intent);
				if (EventActivity.eventInfo != null)
					EventActivity.eventInfo.setMemberAuthed(1);
				this.finish();
			} else {
				CommonUtils.ToastMsg(
						EventRegister.this,
						getResources().getString(R.string.register_apply_failed));
			}
			break;
		}
		logger.debug("doProcessData(int type, Object... values)结束 ");
	}

	@Override
	public void doProcessError(int commandId, String errorMsg) {
		super.doProcessError(commandId, errorMsg);
		// Errors are shown to the user as the raw message after BaseActivity's own handling.
		CommonUtils.ToastMsg(this, errorMsg);
	}

}
