/*
 * Runs a one-to-one chat screen for the member passed in the launching intent. It shows past
 * messages through a background history task, lets the user type text or attach one photo, and
 * sends both through the base class's connection task. A send runs from onClick to
 * displaySentMessage, which adds a local SENDING record at once, then to doDataConnection, which
 * uploads any photo and posts the message, then to doProcessData or doProcessError, which release
 * the send lock and reload the list. picturePath, imagePath, hasPhoto and photoId carry the picked
 * photo from the picker result through to the send and the reset. While the screen is resumed, the
 * session's chat partner is this member and a broadcast receiver is registered; onPause undoes
 * both.
 */
package net.nornenex.app.event.view.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.service.exception.CustomException;
import net.nornenex.app.core.utils.BitmapUtils;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.ChatMessageRecord;
import net.nornenex.app.event.model.MsgState;
import net.nornenex.app.event.model.SendRecv;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.User;
import net.nornenex.app.event.model.param.ChatParam;
import net.nornenex.app.event.model.result.FileUploadResult;
import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.service.ChatService;
import net.nornenex.app.event.service.CommonService;
import net.nornenex.app.event.view.adapter.ChatContentAdapter;

import org.apache.log4j.Logger;

import unnamed.ChatReceiver;
import unnamed.PickPhotoItemClickListener;
import unnamed.DialogCancelListener;
import unnamed.HistoryLoadTask;

public class ChatActivity_Deprecated extends BaseActivity implements
		View.OnClickListener {

	private static final Logger logger = Logger.getLogger(ChatActivity_Deprecated.class);

	private String picturePath = ""; // 照片
	/**
	 * Folder under external storage; photoDir + photoName is the file the request-1 result falls
	 * back to when no URI comes back.
	 */
	private static final String photoDir = Environment
			.getExternalStorageDirectory().toString().trim()
			+ "/DCIM/Camera/";
	// 压缩后图片文件名
	private static String imagePath = "";
	/**
	 * Set from outside through setPhotoName and read in onActivityResult to build the fallback
	 * path.
	 */
	private String photoName = "";
	private String inputText;
	private AlertDialog pickDialog;

	private Member chatMember;

	private ImageButton backButton;
	private TextView titleView;
	private ImageButton photoButton;
	private EditText inputEdit;
	private Button sendButton;
	private ListView listView;

	private ChatContentAdapter contentAdapter;

	public ChatService chatService;

	private int photoId;

	/**
	 * Input of this length or more is rejected, so 99 characters is the longest text that can be
	 * sent.
	 */
	private static int maxMessageLength = 100;

	/**
	 * 5 * 1024 * 1024 = 5,242,880 bytes; checked only for images returned under request code 2.
	 */
	private static long maxFileSize = 1024 * 1024 * 5;// 5MB

	/**
	 * Registered in onResume and unregistered in onPause, so it only receives the server message
	 * broadcast while the screen is in front.
	 */
	private BroadcastReceiver messageReceiver = new ChatReceiver(this);

	/**
	 * True from showSelectedPhoto until an upload succeeds, a send completes, or an error occurs
	 * while picking.
	 */
	private boolean hasPhoto = false;

	private long lastActionTime = 0;

	/**
	 * Blocks a second send while one is running; set in onClick and cleared in doProcessData,
	 * doProcessError and onResume.
	 */
	private boolean isSending = false;

	/**
	 * These static accessors take the activity as an argument, so code outside this class can read
	 * or set its private fields.
	 */
	public static AlertDialog setPickDialog(ChatActivity_Deprecated activity,
			AlertDialog dialog) {
		activity.pickDialog = dialog;
		return dialog;
	}

	public static String getPhotoDir() {
		return photoDir;
	}

	public static String setPhotoName(ChatActivity_Deprecated activity,
			String photoName) {
		activity.photoName = photoName;
		return photoName;
	}

	public static void reloadMessages(ChatActivity_Deprecated activity) {
		activity.loadMessages();
	}

	public static String getPhotoName(ChatActivity_Deprecated activity) {
		return activity.photoName;
	}

	public static ChatContentAdapter getContentAdapter(
			ChatActivity_Deprecated activity) {
		return activity.contentAdapter;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.debug("onCreate(Bundle savedInstanceState)开始 ");
		super.onCreate(savedInstanceState);

		// 启用Crash捕获
		MobclickAgent.onError(this);

		chatService = new ChatService(this);
		chatMember = (Member) getIntent().getExtras().getSerializable(
				ChatActivity.SELECTED_GROUP_KEY);

		// Marks this member as the session's current chat partner; onPause and the back button
		// reset it to 0.
		SesionModel.getSesionModel().getData()
				.setChatWith(chatMember.getUserID());

		// initView6 reads chatMember for the title and the adapter, so the member must be read
		// before this call.
		initView6();
		
		logger.debug("onCreate(Bundle savedInstanceState)结束 ");
	}

	@Override
	protected void onPause() {
		logger.debug("onPause()开始 ");
		super.onPause();

		MobclickAgent.onPause(this);

		// Pairs with registerReceiver in onResume; unregistering a receiver that is not registered
		// throws, so the two calls must stay balanced.
		unregisterReceiver(messageReceiver);

		SesionModel.getSesionModel().getData().setChatWith(0);
		
		logger.debug("onPause()结束 ");
	}

	@Override
	protected void onResume() {
		logger.debug("onResume()开始 ");
		super.onResume();

		MobclickAgent.onResume(this);

		SesionModel.getSesionModel().getData()
				.setChatWith(chatMember.getUserID());

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("message_from_server_broadcast_intent");
		registerReceiver(messageReceiver, intentFilter);

		// Resetting these on every resume makes the send button usable again when the user returns
		// to the screen.
		inputText = "";
		isSending = false;

		// Reloads the history on every resume, including the first one after onCreate.
		loadMessages();
		
		logger.debug("onResume()结束 ");
	}

	/**
	 * 
	 * Initialize the view
	 * 
	 * 
	 */
	private void initView6() {
		logger.debug("initView()开始 ");
		setContentView(R.layout.activity_chat);

		backButton = (ImageButton) findViewById(R.id.my_back_btn);
		titleView = (TextView) findViewById(R.id.my_tv_title);
		photoButton = (ImageButton) findViewById(R.id.chat_photo_btn);
		inputEdit = (EditText) findViewById(R.id.chat_content_edit);
		sendButton = (Button) findViewById(R.id.chat_send_btn);
		listView = (ListView) findViewById(R.id.chat_content_listview);

		backButton.setOnClickListener(this);
		photoButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);

		backButton.setFocusable(false);
		photoButton.setFocusable(false);
		listView.setFocusable(false);
		listView.setClickable(false);
		sendButton.setFocusable(true);

		titleView.setText(chatMember.getUserName());

		// 输入框获取焦点时，内容框上移,防止键盘遮住输入框
		getWindow()
				.setSoftInputMode(
						WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
								| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

		contentAdapter = new ChatContentAdapter(this, chatMember, getWindow()
				.getWindowManager().getDefaultDisplay().getWidth());
		listView.setAdapter(contentAdapter);
		
		logger.debug("initView()结束 ");
	}

	@Override
	public void onClick(View arg0) {
		logger.debug("start to send message action...");
		
		logger.debug("onClick(View arg0)开始 ");
		switch (arg0.getId()) {
		// 返回按钮
		case R.id.my_back_btn:
			SesionModel.getSesionModel().getData().setChatWith(0);
			finish();
			break;

		// 插入图片
		case R.id.chat_photo_btn:
			pickPhoto2();
			break;

		case R.id.chat_send_btn:
			inputText = inputEdit.getText().toString().trim();

			// A photo alone is enough: with empty text isInputValid returns false, but hasPhoto
			// still lets the send go ahead.
			if (isInputValid(inputText) || hasPhoto) {
				if (!isSending) {
					isSending = true;
					// The input is cleared and the message shown as SENDING before the network
					// call; type code 2 is the case that doDataConnection, doProcessData and
					// doProcessError handle.
					inputEdit.setText("");
					displaySentMessage();
					mConnectionTask.connection(2, false,
							null, true);
				} else
					CommonUtils.ToastMsg(this, "请等待上一条信息发送完毕!");
			}
			// Runs on every tap of the send button, whether or not the input passed.
			photoButton.setBackgroundDrawable(this.getResources().getDrawable(
					R.drawable.icon_add_pic));
			break;
		default:
			break;
		}
		logger.debug("onClick(View arg0)结束  ");
	}

	/**
	 * 
	 * Display the sent message
	 * 
	 * 
	 */
	private void displaySentMessage() {
		logger.debug("displaySendedMsg()开始 ");
		// Builds the local copy from the session's logged-in user and the current text. imagePath
		// is the compressed copy made in showSelectedPhoto, or empty when no photo was picked. The
		// time is stored as epoch milliseconds in string form.
		ChatMessageRecord record = new ChatMessageRecord();
		record.setTextMsg(inputText);
		record.setFromUserFace(SesionModel.getSesionModel().getData().getUser()
				.getFace());
		record.setMsgTime(String.valueOf(System.currentTimeMillis()));
		record.setFromUserID(SesionModel.getSesionModel().getData().getUser()
				.getUserID());
		record.setFromUserName(SesionModel.getSesionModel().getData().getUser()
				.getUserName());
		record.setSendRecv(SendRecv.SEND);
		record.setState(MsgState.SENDING);
		record.setImgMsg(imagePath);
		contentAdapter.addData2List(record);
		logger.debug("displaySendedMsg()结束 ");
	}

	/**
	 * 
	 * 捕获Back键
	 * 
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		// super runs first so the views still get the key; a back key-down then finishes the
		// activity, and the method returns false in every case.
		super.dispatchKeyEvent(event);

		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return false;
	}

	/**
	 * 选择图片
	 */
	private void pickPhoto2() {
		logger.debug("pickPhoto()开始 ");
		final CharSequence[] items = new CharSequence[] { getString(R.string.camera),
				getString(R.string.album), getString(R.string.close) };

		// The dialog is built and shown only while the field is null; setPickDialog can change the
		// field, and the photo button shows nothing while it is non-null.
		if (pickDialog == null) {
			pickDialog = new AlertDialog.Builder(this)
					.setTitle(getString(R.string.choose_photo)).setItems(items,
							new PickPhotoItemClickListener(this)).create();

			pickDialog
					.setOnCancelListener(new DialogCancelListener(this));
			pickDialog.show();
		}

		logger.debug("pickPhoto()结束 ");
	}

	/**
	 * 
	 * get the selected image
	 * 
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		logger.debug("onActivityResult(int requestCode, int resultCode, Intent data)开始 ");
		super.onActivityResult(requestCode, resultCode, data);
		
		// Request code 1: when the result carries no Intent or no URI, the photo is taken to be
		// photoDir + photoName.
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				if (data != null) {
					Uri uri = data.getData();
					try {
						if (uri == null || "".equals(uri)) {
							picturePath = photoDir + photoName;
						} else {
							ContentResolver resolver = getContentResolver();
							Cursor cursor = resolver.query(uri, null, null,
									null, null);
							if (cursor != null) {
								try {
									cursor.moveToFirst();
									picturePath = cursor.getString(cursor
											.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
								} finally {
									cursor.close();
								}
							} else {
								String uriStr = uri.toString();
								String[] splitIndex = uriStr.split("//");
								picturePath = splitIndex[1];
							}
						}
						showSelectedPhoto();
					} catch (Exception e) {
						// Any failure while resolving or showing the photo clears all photo state
						// and puts back the add-picture icon.
						e.printStackTrace();
						picturePath = "";
						imagePath = "";
						hasPhoto = false;
						photoButton.setBackgroundDrawable(this.getResources().getDrawable(
								R.drawable.icon_add_pic));
					}
				} else {
					picturePath = photoDir + photoName;
					showSelectedPhoto();
				}
			} else {
				// A cancelled or failed request 1 marks the file at photoDir + photoName for
				// deletion when the VM exits.
				File file = new File(photoDir + photoName);
				file.deleteOnExit();
			}
		}

		// Request code 2 reads the path from the DATA column of the returned URI and keeps only
		// existing files under maxFileSize.
		if (requestCode == 2) {
			if (data != null) {
				Uri uri = data.getData();
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				Cursor cursor = managedQuery(uri, filePathColumn, null, null,
						null);
				int column_index = cursor
						.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				cursor.moveToFirst();
				picturePath = cursor.getString(column_index);

				logger.debug("路径:" + picturePath);

				File file = new File(picturePath);
				if (file.exists()) {
					if (file.length() < maxFileSize) {
						showSelectedPhoto();
					} else {
						// The limit prints as 5242880 / 1024 / 1024 = 5, so the toast reads
						// "文件超过5M"; an oversized file leaves hasPhoto unchanged.
						CommonUtils.ToastMsg(this, "文件超过"
								+ maxFileSize
								/ 1024 / 1024 + "M");
					}
				}
			}
		}
		
		logger.debug("onActivityResult(int requestCode, int resultCode, Intent data)结束 ");
	}

	/**
	 * 
	 * Show thumb of the selected photo
	 * 
	 */
	private void showSelectedPhoto() {
		// The photo is flagged before any decoding, so doDataConnection will upload it.
		hasPhoto = true;

		// 显示选中图片的缩略图
		Bitmap bmp = loadThumbnail();
		// A thumbnail made by BitmapUtils with size argument 60 becomes the photo button's
		// background, showing which photo was picked.
		Drawable bgImg = new BitmapDrawable(bmp);
		photoButton.setBackgroundDrawable(bgImg);

		Options opts = null;

		System.gc();
		opts = new Options();
		opts.inJustDecodeBounds = true;
		Bitmap bmptemp = BitmapFactory.decodeFile(picturePath, opts);

		int imageHeight = opts.outHeight;
		int imageWidth = opts.outWidth;

		// The sent copy sits next to the original with "_.jpg" appended, so
		// "/sdcard/DCIM/Camera/a.jpg" becomes "/sdcard/DCIM/Camera/a.jpg_.jpg". It is decoded with
		// size argument 800 and saved as JPEG. This is the file that gets uploaded and shown in
		// the sent record.
		imagePath = picturePath + "_.jpg";

		bmptemp = BitmapUtils.getBmpFromFile(picturePath,800,Config.ARGB_8888);
		BitmapUtils.saveBmpToJpg(bmptemp, imagePath);

		System.gc();

		logger.debug("我是文件路径!!!：" + picturePath);
	}

	private Bitmap loadThumbnail() {
		// 显示选中图片的缩略图
		logger.debug("getChildPhoto()开始 ");
		
		Bitmap bmpThumb = BitmapUtils.getBmpFromFile(picturePath,60,Config.ARGB_8888);
		
		logger.debug("getChildPhoto()结束 ");
		
		return bmpThumb;
	}

	/**
	 * 
	 * 校验输入消息
	 * 
	 */
	private boolean isInputValid(String input) {
		// Returns true only for non-blank input shorter than maxMessageLength. Blank input returns
		// false with no toast; input that is too long shows a toast. onClick has already trimmed
		// the text it passes in.
		boolean result = false;
		logger.debug("invalidateInput(String input)开始 ");
		
		if (!input.trim().equals("")) {
			if (input.length() >= maxMessageLength) {
				CommonUtils.ToastMsg(this, "消息内容超长，请分条发送.");
			} else {
				result = true;
				logger.debug("invalidateInput(String input)结束 ");
			}
		}

		return result;
	}

	@Override
	public Object doDataConnection(int type, Object... p)
			throws CustomException {
		logger.debug("doDataConnection(int type, Object... p) 开始");
		
		switch (type) {
		case 2:
			// The compressed image is uploaded first with the adapter's handler. Only on success
			// is the returned photo ID kept and hasPhoto cleared; otherwise photoId keeps its
			// earlier value, which doProcessData resets to 0.
			if (hasPhoto) {
				CommonService commonService = new CommonService(this);
				FileUploadResult fileUpload = commonService.fileUpload(
						contentAdapter.getHandler(), imagePath,
						"ChAT");
				if (fileUpload.isSuccess()) {
					photoId = fileUpload.getPhotoID();
					hasPhoto = false;
				}
			}

			ChatParam chatParam = new ChatParam();

			// The sender is 0 when the session is not logged in.
			chatParam.setFromUserID(SesionModel.getSesionModel().getData()
					.getIsLogin() ? SesionModel.getSesionModel().getData()
					.getUser().getUserID() : 0);
			chatParam.setImgMsg(imagePath);
			chatParam.setPhotoID(photoId);
			chatParam.setTextMsg(inputText);
			chatParam.setToUserID(chatMember.getUserID());

			// The recipient's face and name go along with the message as a User.
			User user = new User();
			user.setFace(chatMember.getFace());
			user.setUserName(chatMember.getUserName());

			chatService.sendMessageToServer(chatParam, user);

			// imagePath is cleared here and again in doProcessData, so the next message does not
			// reuse the photo.
			imagePath = "";
			break;
		default:
			break;
		}
		
		logger.debug("doDataConnection(int type, Object... p) 结束 ");
		return null;
	}

	@Override
	public void doProcessData(int type, Object... values) {
		logger.debug("doProcessData(int type, Object... values) 开始 ");
		
		super.doProcessData(type, values);
		switch (type) {
		case 2:
			logger.debug("发信息完毕，欲知成功与否，请查DB!^_^");
			// Success path: all photo state is reset, the history is reloaded, and only then is
			// the send lock released.
			imagePath = "";
			photoId = 0;
			hasPhoto = false;
			loadMessages();
			isSending = false;
			break;
		default:
			break;
		}
		
		logger.debug("doProcessData(int type, Object... values) 结束");
	}

	@Override
	public void doProcessError(int type, String errorMsg) {
		logger.debug("doProcessError(int type, String errorMsg)开始 ");
		
		super.doProcessError(type, errorMsg);
		switch (type) {
		case 2:
			// Only type 2 reloads the history and releases the lock here; the error toast and the
			// icon reset below run for every type.
			loadMessages();
			logger.debug("发信息到服务器失败!");
			isSending = false;
			break;
		default:
			break;
		}
		CommonUtils.ToastMsg(this, R.string.sys_error);
		
		photoButton.setBackgroundDrawable(this.getResources().getDrawable(
				R.drawable.icon_add_pic));
		
		logger.debug("doProcessError(int type, String errorMsg)结束 ");
	}

	private void loadMessages() {
		// The history is loaded by HistoryLoadTask, which is constructed with this activity.
		new HistoryLoadTask(this).execute((Object[]) null);

		List<ChatMessageRecord> records = new ArrayList<ChatMessageRecord>();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key is passed to CommonUtils.checkHomeKey before normal handling.
		CommonUtils.checkHomeKey(keyCode,event,this);
		return super.onKeyDown(keyCode, event);
	}
}
