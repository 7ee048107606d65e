/*
 * Lets the user reply to a message passed in the detailmessage extra, with an emoji picker for
 * adding smileys. Pressing send with non-empty text starts a request on the inherited
 * mConnectionTask: doDataConnection builds a REPLY message to the original sender with an "RE:"
 * title, and doProcessData clears the input and hides the keyboard on success. The emoji grid is
 * built once in initView and wrapped in a new popup on each emoji-button click, while
 * ReplyEmojiClickListener reaches the context, reply text and input field through the static
 * accessors.
 */
package net.nornenex.app.event.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.CreateMessageParam;
import net.nornenex.app.event.model.result.CreateMessageResult;
import net.nornenex.app.event.model.result.Message;
import net.nornenex.app.event.service.CommonService;

import unnamed.ReplyEmojiClickListener;

// 功能：回复站内消息
public class MyMessageReplyActivity extends BaseActivity
		implements View.OnClickListener
{

	// 回复的内容
	private EditText contentEdit;
	private Button backButton, sendButton, emojiButton;
	private String recvName;// 接收人
	private GridView emojiGrid;
	private PopupWindow emojiPopup;
	private Message message;
	private String replyText = "";
	private Context context;
	private CommonService commonService;
	private CreateMessageResult createResult;

	/**
	 * Drawable ids shown in the emoji grid, in grid order; initPop reads the first 19 of them.
	 */
	public static final int[] DEFAULT_SMILEY_RES_IDS = { R.drawable.f_static_000,
			R.drawable.f_static_003, R.drawable.f_static_007, R.drawable.f_static_005,
			R.drawable.f_static_017, R.drawable.f_static_010, R.drawable.f_static_018,
			R.drawable.f_static_006, R.drawable.f_static_004, R.drawable.f_static_013,
			R.drawable.f_static_015, R.drawable.f_static_014, R.drawable.f_static_001,
			R.drawable.f_static_008, R.drawable.f_static_016, R.drawable.f_static_011,
			R.drawable.f_static_002, R.drawable.f_static_009, R.drawable.f_static_012 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_my_message_reply);
		initView();
	}

	/**
	 * These static accessors let ReplyEmojiClickListener reach private fields; setReplyText
	 * returns the value it stores.
	 */
	public static Context getContext(MyMessageReplyActivity reply)
	{
		return reply.context;
	}

	public static String setReplyText(
			MyMessageReplyActivity reply, String iconName)
	{
		return reply.replyText = iconName;
	}

	public static String getReplyText(MyMessageReplyActivity reply)
	{
		return reply.replyText;
	}

	public static EditText getContentEdit(MyMessageReplyActivity reply)
	{
		return reply.contentEdit;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// When the back key goes down, this reopens the message list with REORDER_TO_FRONT and
		// finishes this screen; the event still reaches super afterwards.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			Intent intent = new Intent(MyMessageReplyActivity.this,
					MyMessageActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			finish();
		}

		return super.dispatchKeyEvent(event);
	}

	private void initView() {
		// The extras and the detailmessage entry must be present, because the hint and recvName
		// below read from message.
		message = (Message) getIntent().getExtras().getSerializable(
				"detailmessage");
		this.backButton = (Button) findViewById(R.id.btn_back);
		this.backButton.setOnClickListener(this);
		this.sendButton = (Button) findViewById(R.id.reply_send);
		this.sendButton.setOnClickListener(this);
		this.emojiButton = (Button) findViewById(R.id.reply_emoji);
		this.emojiButton.setOnClickListener(this);
		// 表情栏初始化
		context = this;
		// The grid is inflated without a parent because it becomes the popup's content, and
		// initPop must follow because it sets the grid's adapter.
		this.emojiGrid = (GridView) getLayoutInflater().inflate(
				R.layout.activity_grid, null);
		initPop();

		this.contentEdit = (EditText) findViewById(R.id.reply_content);
		this.contentEdit.setHint("回复@" + message.getSendName());
		// The reply is addressed to whoever sent the original message.
		this.recvName = message.getSendName();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public Object doDataConnection(int what, Object... p) {
		// Reads the session user directly, so sending expects a logged-in session.
		int userId = SesionModel.getSesionModel().getData().getUser().getUserID();
		createResult = new CreateMessageResult();
		commonService = new CommonService(this);
		CreateMessageParam createParam = new CreateMessageParam();
		createParam.setRecvName(this.recvName);
		createParam.setMsgTitle("RE:" + this.message.getMsgTitle());
		createParam.setType("REPLY");
		createParam.setUserID(userId);
		// The original message ID goes with the reply, together with the input field's current
		// text.
		createParam.setMsgID(this.message.getMsgID());
		createParam.setMsgContent(this.contentEdit.getText().toString());
		createResult = commonService.createMessage(createParam);
		return createResult;
	}

	@Override
	public void doProcessData(int what, Object... p) {
		// On failure the text stays in the field, so the user can send it again.
		createResult = (CreateMessageResult) p[1];
		if (createResult.isSuccess()) {
			CommonUtils.ToastMsg(this, "回复成功！");
			this.contentEdit.setText("");
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(
					this.contentEdit.getWindowToken(), 0);
		}
		super.doProcessData(what, p);
	}

	@Override
	public void doProcessError(int what, String msg) {
		CommonUtils.ToastMsg(this, msg);
		super.doProcessError(what, msg);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			finish();
		}
		if (v.getId() == R.id.reply_send) {
			// Only an exactly empty string is rejected; text made only of spaces is sent.
			if (this.contentEdit.getText().toString().equals("")) {
				CommonUtils.ToastMsg(this, "请输入回复内容");
			} else {
				// doDataConnection ignores the request type, so every send builds the same kind of
				// reply.
				mConnectionTask.connection(0, true, "正在发送...");
			}
		}
		if (v.getId() == R.id.reply_emoji) {
			this.showEmojiPopup();
		}
	}

	/**
	 * 表情栏界面处理
	 */
	private void showEmojiPopup() {
		// 设置表情窗口信息
		emojiPopup = new PopupWindow(emojiGrid, 480, 230, true);
		// Each click wraps the one shared grid in a new focusable popup with a fixed size of 480
		// by 230 pixels.
		emojiPopup.setOutsideTouchable(true);
		emojiPopup.setBackgroundDrawable(new BitmapDrawable()); // 点击返回键和窗口外部时消失
		emojiPopup.showAtLocation(emojiButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		emojiPopup.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * 初始化表情栏，向grid传入应该显示的图片，并且在点击某项时把表情填充到输入框中
	 */
	public void initPop() {
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map;
		// The bound 19 matches the length of DEFAULT_SMILEY_RES_IDS; adding an id also requires
		// raising this bound.
		for (int i = 0; i < 19; i++) {
			map = new HashMap<String, Object>();
			// Each map holds one entry under EmotionImage, which SimpleAdapter binds to the
			// R.id.EmotionImage view in each cell.
			map.put("EmotionImage", DEFAULT_SMILEY_RES_IDS[i]);
			lstImageItem.add(map);
		}
		SimpleAdapter saImageItems = new SimpleAdapter(this, lstImageItem,
				R.layout.activity_grid_item_emojicon,// 每一项的布局文件
				new String[] { "EmotionImage" }, new int[] { R.id.EmotionImage });
		emojiGrid.setAdapter(saImageItems);
		emojiGrid.setOnItemClickListener(new ReplyEmojiClickListener(
				MyMessageReplyActivity.this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches that reach the activity close an open emoji popup; the null check covers touches
		// that arrive before the popup was first shown.
		if (emojiPopup != null && emojiPopup.isShowing()) {
			emojiPopup.dismiss(); // 点击屏幕时pop消失
		}
		return super.onTouchEvent(event);
	}

}
