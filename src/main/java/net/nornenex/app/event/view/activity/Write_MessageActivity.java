/*
 * Screen for writing a private message to another user, with receiver name, title and content
 * fields and a popup grid of smiley images. Clicking send checks the fields in onClick and then
 * calls mConnectionTask.connection with id 0. doDataConnection builds a CreateMessageParam from
 * the current field text and passes it to CommonService.createMessage. doProcessData reads the
 * result from oArray[1] and clears the form on success, while doProcessError shows the error text
 * as a toast. The static accessors give other classes that hold an activity reference, such as the
 * listeners built with this, access to private fields.
 */
package net.nornenex.app.event.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.CreateMessageParam;
import net.nornenex.app.event.model.result.CreateMessageResult;
import net.nornenex.app.event.service.CommonService;

import org.apache.log4j.Logger;

import unnamed.FocusScrollListener;
import unnamed.SmileyItemClickListener;
import unnamed.WriteMessageScrollRunnable;

public class Write_MessageActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private static final Logger logger = Logger
			.getLogger(Write_MessageActivity.class);

	private EditText recvNameEdit;

	private EditText contentEdit;

	private EditText titleEdit;

	private ScrollView scrollView;

	/**
	 * Static accessors let code outside the class, given an activity instance, read or write its
	 * private fields without direct field access.
	 */
	public static ScrollView getScrollView(Write_MessageActivity activity) {
		return activity.scrollView;
	}

	/**
	 * Returns the value it was given, so a caller can store and use the text in one expression.
	 */
	public static String setPendingText(Write_MessageActivity activity,
			String pendingText) {
		activity.pendingText = pendingText;
		return pendingText;
	}

	public static Handler getActivityHandler(Write_MessageActivity activity) {
		return activity.handler;
	}

	public static Context getActivityContext(Write_MessageActivity activity) {
		return activity.context;
	}

	public static String getPendingText(Write_MessageActivity activity) {
		return activity.pendingText;
	}

	public static EditText getContentEdit(Write_MessageActivity activity) {
		return activity.contentEdit;
	}

	private CreateMessageResult result;

	/**
	 * Starts as an empty string rather than null, so readers get a usable value before anything is
	 * stored.
	 */
	private String pendingText = "";

	/**
	 * Created when the activity is constructed; onClick uses it to post the delayed content-click
	 * runnable.
	 */
	private Handler handler = new Handler();

	private PopupWindow popupWindow;

	private Context context;

	private GridView emotionGrid;

	/**
	 * Order defines the grid: initPop puts entry i at grid position i, so reordering this array
	 * changes which image each cell shows.
	 */
	public static final int[] DEFAULT_SMILEY_RES_IDS = { R.drawable.f_static_001,
			R.drawable.f_static_004, R.drawable.f_static_008,
			R.drawable.f_static_006, R.drawable.f_static_018,
			R.drawable.f_static_011, R.drawable.f_static_019,
			R.drawable.f_static_007, R.drawable.f_static_005,
			R.drawable.f_static_014, R.drawable.f_static_016,
			R.drawable.f_static_015, R.drawable.f_static_002,
			R.drawable.f_static_009, R.drawable.f_static_017,
			R.drawable.f_static_012, R.drawable.f_static_003,
			R.drawable.f_static_010, R.drawable.f_static_013 };

	protected void onCreate(Bundle savedInstanceState) {
		logger.debug("onCreate(Bundle savedInstanceState)开始 ");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.write_message);
		initView();
		logger.debug("onCreate(Bundle savedInstanceState)结束 ");
	}

	/**
	 * Order matters here: contentEdit must be found before listeners are attached to it, and
	 * emotionGrid must be inflated before initPop sets its adapter.
	 */
	private void initView() {
		logger.debug("initview()开始 ");

		((Button) findViewById(R.id.write_message_back)).setOnClickListener(this);
		((Button) findViewById(R.id.write_message_send)).setOnClickListener(this);
		((Button) findViewById(R.id.write_message_face)).setOnClickListener(this);

		recvNameEdit = (EditText) findViewById(R.id.write_message_receiver);

		titleEdit = (EditText) findViewById(R.id.write_message_topic);

		contentEdit = (EditText) findViewById(R.id.write_message_content);
		contentEdit.setOnClickListener(this);
		contentEdit.setOnFocusChangeListener(new FocusScrollListener(this));
		scrollView = (ScrollView) findViewById(R.id.write_message_scrollView);
		// Assigned only here, so getActivityContext returns null until initView has run.
		context = this;

		// Inflated with no parent, so the grid has no layout params of its own; showPopup supplies
		// its size.
		emotionGrid = (GridView) this.getLayoutInflater().inflate(
				R.layout.widget_face, null);
		initPop();
		logger.debug("initview()结束 ");
	}

	// 点击发送按钮做的动作
	public Object doDataConnection(int dataConnectionID, Object... oArray) {

		// Ignores dataConnectionID and oArray and reads the three fields at call time; the type is
		// always "NEW" and the sender is the user ID held in the session.
		result = new CreateMessageResult();
		CommonService commonService = new CommonService(this);
		CreateMessageParam param = new CreateMessageParam();
		param.setMsgContent(contentEdit.getText().toString());
		param.setMsgTitle(titleEdit.getText().toString());
		param.setRecvName(recvNameEdit.getText().toString());
		param.setType("NEW");
		param.setUserID(SesionModel.getSesionModel().getData().getUser()
				.getUserID());
		result = commonService.createMessage(param);

		return result;
	}

	// 发送私信成功
	@Override
	public void doProcessData(int dataConnectionID, Object... oArray) {
		// Expects the CreateMessageResult at index 1 of oArray. On success it hides the keyboard
		// for each field, empties all three fields and shows a toast; on failure it only passes
		// the call on to super.
		result = (CreateMessageResult) oArray[1];
		if (result.isSuccess()) {
			InputMethodManager imm = (InputMethodManager) this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(titleEdit.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(contentEdit.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(recvNameEdit.getWindowToken(), 0);
			contentEdit.setText("");
			titleEdit.setText("");
			recvNameEdit.setText("");
			CommonUtils.ToastMsg(this, "发送成功！");

		}
		super.doProcessData(dataConnectionID, oArray);
	}

	@Override
	public void doProcessError(int dataConnectionID, String errorMsg) {
		// Shows the error text before passing it on to the base class.
		CommonUtils.ToastMsg(this, errorMsg);
		super.doProcessError(dataConnectionID, errorMsg);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {

		// The checks are separate ifs, but each tests a different view id, so one click runs at
		// most one branch.
		if (v.getId() == R.id.write_message_back)
		{
			this.finish();
		}

		if (v.getId() == R.id.write_message_send)
		{

			// Validation runs in a fixed order and stops at the first failure: sending to
			// yourself, empty content, empty title, then empty receiver. For example, a receiver
			// equal to your own user name with empty content shows only the send-to-yourself
			// message.
			String name = SesionModel.getSesionModel().getData().getUser()
					.getUserName();
			if (recvNameEdit.getText().toString().equals(name)) {
				CommonUtils.ToastMsg(this, "请不要给自己发送悄悄话！");
			} else if (contentEdit.getText().toString().equals("")) {
				CommonUtils.ToastMsg(this, "不要发送空的悄悄话喔");
			} else if (titleEdit.getText().toString().equals("")) {
				CommonUtils.ToastMsg(this, "请输入标题");
			} else if (recvNameEdit.getText().toString().equals("")) {
				CommonUtils.ToastMsg(this, "请输入收信人昵称");
			} else
				this.mConnectionTask.connection(0, true, "正在发送...");
		}
		if (v.getId() == R.id.write_message_face)
		{
			showPopup();
		}
		if (v.getId() == R.id.write_message_content)
		{
			// Runs WriteMessageScrollRunnable on the handler 100 ms after the content field is
			// clicked.
			handler.postDelayed(new WriteMessageScrollRunnable(this), 100);
		}
	}

	private void showPopup() {
		// A new 480 x 230 px focusable popup is created on every click, always wrapping the same
		// emotionGrid.
		popupWindow = new PopupWindow(emotionGrid, 480, 230, true);
		popupWindow.setOutsideTouchable(true);
		// PopupWindow needs a background drawable for outside touches to dismiss it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Shown at the bottom centre of the window that holds the face button, not next to the
		// button.
		popupWindow.showAtLocation((View) findViewById(R.id.write_message_face), Gravity.BOTTOM
				| Gravity.CENTER_HORIZONTAL, 0, 0);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}

	/*
	 * 展示表情图标
	 */
	public void initPop() {
		// Builds one map per resource id under the key "EmotionImage", which SimpleAdapter binds
		// to R.id.item_face in each cell, giving 19 cells.
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();

		/**
		 * 生成圖片資料。
		 */
		for (int i = 0; i < DEFAULT_SMILEY_RES_IDS.length; i++) {
			Map<String, Object> listItem = new HashMap<String, Object>();
			listItem.put("EmotionImage", DEFAULT_SMILEY_RES_IDS[i]);
			listItems.add(listItem);
		}

		// 生產Adapter
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, listItems,
				R.layout.widget_face_item,
				new String[] { "EmotionImage", }, new int[] { R.id.item_face,
						});

		emotionGrid.setAdapter(simpleAdapter);
		emotionGrid.setOnItemClickListener(new SmileyItemClickListener(this));

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that reaches the activity first dismisses a showing smiley popup, then goes on
		// to normal handling.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Action 0 is ACTION_DOWN, so this runs once per press. It brings MyMessageActivity to the
		// front, reusing an existing instance, and finishes this screen; the event still goes on
		// to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == 0) {
			Intent intent = new Intent(this, MyMessageActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
			finish();
		}
		return super.dispatchKeyEvent(event);
	}

}
