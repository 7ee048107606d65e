/*
 * Shows one message passed in the intent extra "newmessage", and on every resume marks it as read
 * on the server with task 0. The delete button opens a confirmation dialog, and task 1 deletes the
 * message from the inbox; on success the activity finishes and the message is removed from
 * MyMessageActivity's list. The reply button forwards the message to MyMessageReplyActivity, and
 * the back key returns to MyMessageActivity by reordering it to the front.
 */
package net.nornenex.app.event.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.nornenex.app.core.service.exception.CustomException;
import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.DeleteMessageParam;
import net.nornenex.app.event.model.param.MarkReadParam;
import net.nornenex.app.event.model.result.DeleteMessageResult;
import net.nornenex.app.event.model.result.Message;
import net.nornenex.app.event.service.CommonService;

import org.apache.log4j.Logger;

import unnamed.DeleteCancelListener;
import unnamed.DeleteConfirmListener;

/**
 * 查看消息内容
 */
public class MessageContentActivity extends BaseActivity implements
		View.OnClickListener {

	private static final Logger logger = Logger
			.getLogger(MessageContentActivity.class);
	private CommonService commonService;
	private TextView sourceText, titleText;
	private WebView contentView;
	private RelativeLayout sourceLayout;
	/**
	 * Copied from the displayed message in loadMessage; the delete request reads it.
	 */
	private int msgId;
	private Message message;

	private Button deleteButton;
	/**
	 * Written by doDataConnection and read by doProcessData, so the delete result is passed
	 * through this field rather than through the task parameters.
	 */
	private DeleteMessageResult deleteResult;

	/**
	 * Static accessor that lets the dialog listener classes start tasks on this activity's
	 * connection task.
	 */
	public static BaseConnectionTask getConnectionTask(MessageContentActivity act) {
		return act.mConnectionTask;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.debug("onCreate()开始 ");
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		// 设置界面显示内容
		setContentView(R.layout.activity_message_content);
		commonService = new CommonService(this);
		initView();
		logger.debug("onCreate()结束 ");
	}
	
	/**
	 * 控制返回按钮
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down half of Back triggers navigation, so one press opens the message list
		// once; the event is still passed to super afterwards.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {

			Intent intent = new Intent(this, MyMessageActivity.class);

			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT); 
			startActivity(intent);
			finish();
		}
		return super.dispatchKeyEvent(event);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that loadMessage, which onResume calls next, shows the
		// newly delivered message instead of the old one.
		setIntent(intent);
	}

	@Override
	public void onResume() {
		super.onResume();
		loadMessage();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		logger.debug("initview()开始 ");
		((Button) findViewById(R.id.activity_message_content_back))
				.setOnClickListener(this);
		deleteButton = (Button) findViewById(R.id.activity_message_content_delete);
		deleteButton.setOnClickListener(this);
		((Button) findViewById(R.id.activity_message_content_reply))
				.setOnClickListener(this);
		sourceText = (TextView) findViewById(R.id.activity_message_content_source);
		titleText = (TextView) findViewById(R.id.activity_message_content_title);
		sourceLayout = (RelativeLayout) findViewById(R.id.activity_message_content_sourceLayout);
		contentView = (WebView) findViewById(R.id.activity_message_content_content);
		logger.debug("initview()结束 ");
	}

	/**
	 * 加载消息内容
	 */
	private void loadMessage() {
		// The extras must hold a Message under "newmessage"; loadMessage runs on every resume, so
		// the view is rebuilt from the current intent each time.
		Bundle bundle = this.getIntent().getExtras();
		message = (Message) bundle.getSerializable("newmessage");
		msgId = message.getMsgID();

		// Task 0 marks the message as read; it is sent each time the screen resumes, before the
		// view is filled.
		mConnectionTask.connection(0, false, "");

		// 无发送人时显示为系统消息
		if (message.getSendName().equals("")) {
			sourceText.setText("系统消息");
			sourceLayout.setVisibility(View.INVISIBLE);
		} else {
			// 判断是否要做字符串截取
			if (("来自于" + message.getSendName()).length() > 17) {
				String str = ("来自于" + message.getSendName()).substring(0, 16)
						+ "...";
				sourceText.setText(str);
			} else {
				sourceText.setText("来自于" + message.getSendName());
			}

			sourceLayout.setVisibility(View.VISIBLE);
		}
		titleText.setText(message.getMsgTitle());
		if (message.getMsgContent() != null
				&& !message.getMsgContent().equals("")) {
			// The content is wrapped in an html and body element and rendered as HTML; with no
			// content, the title text is rendered in its place.
			contentView.loadDataWithBaseURL("about:blank", "<html><body>"
					+ message.getMsgContent() + "</body></html>", "text/html",
					"UTF-8", "");
		} else {
			contentView.loadDataWithBaseURL("about:blank",
					message.getMsgTitle(), "text/html", "UTF-8", "");
		}
	}

	@Override
	public Object doDataConnection(int taskType, Object... params)
			throws CustomException {
		// Reset on every call, so a mark-read task leaves an empty result object here rather than
		// an earlier delete result.
		deleteResult = new DeleteMessageResult();
		int userId = SesionModel.getSesionModel().getData().getUser()
				.getUserID();

		switch (taskType) {

		// 删除消息
		case 1:
			DeleteMessageParam deleteMessageParam = new DeleteMessageParam();
			deleteMessageParam.setMsgID(msgId);
			deleteMessageParam.setUserID(userId);
			// The delete request always targets the inbox.
			deleteMessageParam.setBox("inbox");
			deleteResult = commonService.deleteMessage(deleteMessageParam);
			return deleteResult;
			// 标记这条消息为已读
		case 0:
			// The mark-read request discards the service's return value; control then reaches the
			// super call below.
			MarkReadParam read = new MarkReadParam(message.getMsgID(),
					SesionModel.getSesionModel().getData().getUser()
							.getUserID());
			commonService.markReadMessage(read);
		}
		return super.doDataConnection(taskType, params);
	}

	/**
	 * 数据处理
	 */
	@Override
	public void doProcessData(int taskType, Object... params) {
		switch (taskType) {
		case 1:
			// Checks the field written by doDataConnection, not params. On success the activity
			// finishes first, and then MyMessageActivity drops the message from its list.
			if (deleteResult.isSuccess()) {
				CommonUtils.ToastMsg(this, "删除成功!");
				finish();
				MyMessageActivity.deleteMsg(message);
			}
			break;

		default:
			break;
		}
		// 调用父类处理
		super.doProcessData(taskType, params);
		logger.debug(" ture ");
	}

	/**
	 * 错误显示信息
	 */
	@Override
	public void doProcessError(int errorID, String msg) {
		if (msg != null) {
			CommonUtils.ToastMsg(this, msg);
		}
		super.doProcessError(errorID, msg);
		logger.debug(" false ");
	}

	/**
	 * 设置响应点击事件
	 */
	@Override
	public void onClick(View v) {
		// These are separate if checks rather than an if-else chain, but each button has a
		// distinct ID, so at most one branch runs per click.
		if (v.getId() == R.id.activity_message_content_back) {
			finish();
		}
		if (v.getId() == R.id.activity_message_content_delete) {
			// 弹出提示框
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The dialog cannot be dismissed with Back; the two listener objects handle confirm
			// and cancel.
			builder.setMessage("确定要删除本条悄悄话?")
					.setCancelable(false)
					.setPositiveButton("是", new DeleteConfirmListener(this))
					.setNegativeButton("否", new DeleteCancelListener(this))
					.create();
			builder.show();
		}
		if (v.getId() == R.id.activity_message_content_reply) {
			Bundle bundle = new Bundle();
			// The reply screen receives the whole message under the key "detailmessage".
			bundle.putSerializable("detailmessage", message);
			Intent intent = new Intent(this, MyMessageReplyActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}

}
