/*
 * Runs a chat screen for either a one-to-one conversation (chat type 0) or an event group (chat
 * type 1) with the Member passed in the launching intent. On resume it counts stored records,
 * works out the page count and loads the last page through the inherited connection task.
 * Pull-to-refresh loads earlier pages by decrementing currentPage; doDataConnection fetches the
 * records and doProcessData gives them to the adapter. Sending first adds a local record in
 * SENDING state, then starts a background thread. Static accessors let the helper receivers,
 * handlers, runnables and threads reach this activity's private state, and the session's chat-with
 * id is set while the screen is in front and reset to 0 in onPause.
 */
package net.nornenex.app.event.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.core.view.activity.CropImageActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.ChatMessageRecord;
import net.nornenex.app.event.model.MsgState;
import net.nornenex.app.event.model.SendRecv;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.result.GroupChatType;
import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.service.ChatService;
import net.nornenex.app.event.service.CommonService;
import net.nornenex.app.event.view.activity.widget.BaseListView;
import net.nornenex.app.event.view.activity.widget.BaseListView.OnRefreshListener;
import net.nornenex.app.event.view.activity.widget.PickPhoto;
import net.nornenex.app.event.view.adapter.GroupChatContentAdapter;

import unnamed.ChatConnectionReceiver;
import unnamed.WeiboShareRunnable;
import unnamed.ChatToastHandler;
import unnamed.GroupChatSendThread;
import unnamed.ChatShareClickListener;
import unnamed.ChatShareOptionListener;
import unnamed.ChatScrollRunnable;
import unnamed.SendMessageThread;

public class ChatActivity extends BaseActivity implements View.OnClickListener,
		AbsListView.OnScrollListener, AdapterView.OnItemClickListener, BaseListView.OnRefreshListener {
	/**
	 * Intent extra key under which the launcher must put a serializable Member; onCreate reads it
	 * straight away, so the extra has to be present.
	 */
	public final static String SELECTED_GROUP_KEY = "selectedGroupKey";

	/**
	 * The conversation partner; getUserID is read as a user id for chat type 0 and as a group id
	 * for chat type 1, and getChatType picks between those two paths everywhere below.
	 */
	private Member member;
	private BaseListView lv;
	private GroupChatContentAdapter adapter;
	private TextView tv_title;
	private EditText et_message;
	private ImageButton ib_chat_photo;

	private ChatService chatService;
	private CommonService commonService;

	/**
	 * Path of the image to attach; an empty string means a text-only message, and it is reset to
	 * empty after each accepted send.
	 */
	private String imagePath = "";
	/**
	 * Checked only when an image is attached, see canSend.
	 */
	private static int MAX_MESSAGE_LENGTH = 100;

	private PopupWindow popupWindow;
	private int popupY;
	/**
	 * Registered in onResume and unregistered in onPause, so it only receives server message
	 * broadcasts while the screen is in the foreground.
	 */
	private BroadcastReceiver receiver = new ChatConnectionReceiver(this); 
	
	//聊天记录分页的相关数据
	private int pageSize=10;		//页大小
	private int recordCount=0;	//记录总数
	private int pageCount=0;		//总页数
	/**
	 * Pages are numbered from 1; onResume sets this to the last page and onRefresh counts it down
	 * to 1.
	 */
	private int currentPage=0;	//当前的页数
	private Handler handler = new ChatToastHandler(this);
	
	/**
	 * Set by onRefresh so that doProcessData knows the load came from pull-to-refresh and must
	 * post the scroll runnable instead of only notifying the adapter.
	 */
	private boolean refreshing = false;

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		unregisterReceiver(receiver);
		// The chat partner is set in onCreate and onResume, and cleared here whenever the screen
		// leaves the foreground.
		SesionModel.getSesionModel().getData().setChatWith(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		member = (Member) getIntent().getExtras().getSerializable(
				SELECTED_GROUP_KEY);
		// Marks this partner as the current chat in the session; onResume sets it again after
		// onPause has reset it to 0.
		SesionModel.getSesionModel().getData().setChatWith(member.getUserID());
		
		commonService = new CommonService(this);
		chatService = new ChatService(this);
		initViews();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Only the stored intent is replaced; member is not read again, so the screen keeps the
		// conversation chosen in onCreate.
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		SesionModel.getSesionModel().getData().setChatWith(member.getUserID());
		updateTitle();
		IntentFilter filter = new IntentFilter();
		filter.addAction("message_from_server_broadcast_intent");
		registerReceiver(receiver, filter);
		// History is loaded only when the adapter is empty, so coming back to the screen keeps the
		// messages already shown, including locally added ones.
		if (adapter.isEmpty()) {
			switch (member.getChatType()) {
			case 0:
				// Private chat: records between the current user and the partner, with group id 0
				// and no group type.
				recordCount = chatService.getChatRecordCount(SesionModel
						.getSesionModel().getData().getUser().getUserID(),
						member.getUserID(), 0, null);
				break;
			case 1:
				// Group chat: partner user id 0, the member's id as group id and the Event group
				// type.
				recordCount = chatService.getChatRecordCount(SesionModel
						.getSesionModel().getData().getUser().getUserID(), 0,
						member.getUserID(), GroupChatType.Event.toString());
				break;
			}
			// Ceiling division, for example 25 records give 25 / 10 = 2 plus 1 for the remainder,
			// so 3 pages; 20 records give 2 pages; 0 records give 0 pages and nothing is loaded.
			pageCount = recordCount % pageSize == 0 ? recordCount / pageSize
					: recordCount / pageSize + 1;
			currentPage = pageCount; // 设置当前页为最后一页
			if(recordCount>0){
				// The page number is the only extra parameter and arrives in doDataConnection as
				// param[0].
				mConnectionTask.connection(0, false, null, currentPage);
			}
		}
	}

	private boolean canSend(String str, String imgPath) {
		// 需有网络；无图片时文字不能为空，有图片时文字须少于MAX_MESSAGE_LENGTH个字符
		if (!CommonUtils.isNetworkAvailable(this)) {
			CommonUtils.ToastMsg(this, getResources().getString(R.string.no_connection_tip));
			return false;
		}

		// A message with text and no image has no length limit here, and an image with empty text
		// is accepted.
		if ((imgPath == null || imgPath.equals(""))) {
			if (str.trim().equals("")) {
				return false;
			}
		} else {
			if (str.length() >= MAX_MESSAGE_LENGTH) {
				CommonUtils.ToastMsg(ChatActivity.this, "消息内容超长，请分条发送.");
				return false;
			}
		}
		return true;
	}

	private void sendMessage(String str, String path) {
		// The local record is added before the thread starts, so the message shows up at once in
		// SENDING state.
		addLocalRecord(str, path);
		new SendMessageThread(ChatActivity.this, chatService, str, path).start();
	}

	private void addLocalRecord(String textMsg, String imgPath) {
		ChatMessageRecord msg = new ChatMessageRecord();
		msg.setTextMsg(textMsg);
		msg.setFromUserFace(SesionModel.getSesionModel().getData().getUser()
				.getFace());
		msg.setMsgTime(String.valueOf(System.currentTimeMillis()));
		msg.setFromUserID(SesionModel.getSesionModel().getData().getUser()
				.getUserID());
		msg.setFromUserName(SesionModel.getSesionModel().getData().getUser()
				.getUserName());
		msg.setSendRecv(SendRecv.SEND);
		msg.setState(MsgState.SENDING);
		msg.setImgMsg(imgPath);

		// Type 0 fills the recipient fields and type 1 the group fields; any other type leaves
		// both unset.
		switch (member.getChatType()) {
		case 0:
			msg.setToUserFace(member.getFace());
			msg.setToUserID(member.getUserID());
			msg.setToUserName(member.getUserName());
			break;
		case 1:
			msg.setGroupID(member.getUserID());
			msg.setGroupType(GroupChatType.Event.toString());
			msg.setGroupName(member.getUserName());
			break;
		}
		adapter.addData2List(msg);
	}

	private void initViews() {
		setContentView(R.layout.activity_chat);
		et_message = (EditText) findViewById(R.id.et_message);
		ImageButton ib_title_left = (ImageButton) findViewById(R.id.ib_title_left);
		ib_chat_photo = (ImageButton) findViewById(R.id.ib_chat_photo);
		Button btn_send = (Button) findViewById(R.id.btn_send);
		lv = (BaseListView) findViewById(R.id.lv);
		lv.setOnItemClickListener(this);
		lv.setonRefreshListener(this);
		tv_title = (TextView) findViewById(R.id.tv_title);

		ib_title_left.setOnClickListener(this);
		ib_chat_photo.setOnClickListener(this);
		btn_send.setOnClickListener(this);
		findViewById(R.id.ib_chat_emotion).setOnClickListener(this);
		findViewById(R.id.listview_header).setOnClickListener(this);
		adapter = new GroupChatContentAdapter(ChatActivity.this, getWindow()
				.getWindowManager().getDefaultDisplay().getWidth());
		lv.setAdapter(adapter);
		// The list footer is hidden, since older pages are loaded only through the header's
		// pull-to-refresh.
		lv.getFootView().setVisibility(View.GONE);
		// 初始隐藏软键盘，键盘弹出时调整布局大小
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
						| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	/**
	 * 更新 title
	 * 
	 */
	private void updateTitle() {
		switch (member.getChatType()) {
		case 0:
			// Names shorter than 15 characters are shown whole; longer ones keep the first 12
			// characters plus "...", so a 20-character name shows as 15 characters. Both chat
			// types use the same rule.
			tv_title.setText(member.getUserName().length() < 15 ? member
					.getUserName() : member.getUserName().substring(0, 12)
					+ "...");
			break;
		case 1:
			tv_title.setText(member.getUserName().length() < 15 ? member
					.getUserName() : member.getUserName().substring(0, 12)
					+ "...");
			break;
		}

	}

	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.ib_title_left:
			finish();
			break;
		case R.id.listview_header:
			// 查看聊天记录
			Bundle bundle = new Bundle();
			bundle.putSerializable("chatHistory", member);
			intent = new Intent(this, ChatHistoryActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.ib_chat_photo:
			Intent in = new Intent(this, PickPhoto.class);
			// Request code 10 is matched in onActivityResult together with result code 66666.
			startActivityForResult(in, 10);
			break;
		case R.id.ib_chat_emotion:
			startActivityForResult(new Intent(this, EmotionActivity.class), 4);
			break;
		case R.id.btn_send:
			String textMsg = et_message.getText().toString();
			// Holds the cropped file path if cropping returned one, otherwise the path of the
			// originally picked photo.
			String photoMsg = imagePath.toString();
			if (canSend(textMsg, photoMsg)) {
				sendMessage(textMsg, photoMsg);
				et_message.setText("");
				// Resets the photo button, whose background onActivityResult had replaced with the
				// picked thumbnail.
				ib_chat_photo.setBackgroundDrawable((getResources()
						.getDrawable(R.drawable.ic_photo_press)));
				imagePath = "";
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// PickPhoto must return result 66666 with both a bitmap and a non-empty URL; imagePath
		// first takes the original URL, and the crop started with code 3 replaces it only if the
		// crop screen returns result 3.
		if (requestCode == 10
				&& resultCode == 66666) {
			Bitmap yourSelectedImage = data
					.getParcelableExtra("photoBitmap");
			String photoUrl = data.getStringExtra("photoUrl");
			if (yourSelectedImage != null&&photoUrl!=null&&!photoUrl.equals("")) {
				imagePath = photoUrl;
				Drawable photo = new BitmapDrawable(yourSelectedImage);
				ib_chat_photo.setBackgroundDrawable(photo);
				// 交给裁剪，发送裁剪后的图片
				startActivityForResult(new Intent(this, CropImageActivity.class).putExtra("image_path", photoUrl), 3);
			}
		}
		if (requestCode == 3 && resultCode == 3)
			imagePath = data.getStringExtra("image_path");
		// 选择表情后执行
		if (requestCode == 4 && resultCode == 4) {
			// The emotion code is passed through SmileyParser before being appended to the input
			// box.
			String str = data.getStringExtra("emotion");
			if (str != null)
				et_message.append(new SmileyParser(this).replace(str));
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// 捕捉返回事件按钮
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				// The first back press only closes an open popup and consumes the key; otherwise
				// the activity finishes and the event still goes on to the base class.
				if (popupWindow != null && popupWindow.isShowing()) {
					popupWindow.dismiss();
					return true;
				} else {
					finish();
				}
			}
		}
		return super.dispatchKeyEvent(event);
	}

	private void showOnUiThread(final String path, final String textMsg) {
		runOnUiThread(new WeiboShareRunnable(ChatActivity.this,path, textMsg));
	}

	private void sendInBackgroundWithType(final String textMsg, final int type,
			final String filePath) {
		new GroupChatSendThread(ChatActivity.this, filePath, type, textMsg).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The message popup exists only in group chats; tapping while it is shown closes it and
		// drops the reference, so the next tap builds a new one.
		if (member.getChatType() == 1) {
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
				popupWindow = null;
			} else {
				ChatMessageRecord c = (ChatMessageRecord) parent.getAdapter()
						.getItem(position);
				int userID = c.getFromUserID();
				boolean isSelf=(c.getFromUserID()==SesionModel.getSesionModel().getData().getUser().getUserID())?true:false;
				String textMsg = c.getTextMsg();
				String localPath = c.getImgMsg();
				// Own messages use the uploaded photo URL, messages from others use the image
				// field of the record.
				String url = isSelf ? c.getPhotoUrl() : localPath;
				// A record without a photo id is treated as id 0.
				int photoID=Integer.valueOf(c.getPhotoID()!=null?c.getPhotoID():"0");
				
				View popLayout;
				// Own and others' messages inflate different layouts; both must contain the
				// showOriginalImage and shareImage views looked up below.
				if (c.getFromUserID() == SesionModel.getSesionModel().getData()
						.getUser().getUserID()) {
					popLayout = getLayoutInflater().inflate(
							R.layout.fellow_share_pop, null);
				} else {
					popLayout = getLayoutInflater().inflate(
							R.layout.fellow_profile_share_pop, null);
				}
				//浏览大图
				ImageView iv = (ImageView)popLayout.findViewById(R.id.showOriginalImage);
				iv.setOnClickListener(new ChatShareClickListener(ChatActivity.this, isSelf, userID, url, textMsg, localPath));
				//分享
				ImageView share=(ImageView)popLayout.findViewById(R.id.shareImage);
				share.setOnClickListener(new ChatShareOptionListener(ChatActivity.this, url, photoID, textMsg, localPath));
				WindowManager wm = (WindowManager) this
						.getSystemService(Context.WINDOW_SERVICE);
				int screenWidth = wm.getDefaultDisplay().getWidth();
				int screenHigh = wm.getDefaultDisplay().getHeight();
				if (popupWindow == null) {
					popupWindow = new PopupWindow(popLayout);
					popupWindow.setOutsideTouchable(true);
				} else {
					popupWindow.setContentView(popLayout);
				}
				/**设置弹出的父控件**/
				popupWindow.showAtLocation(view, Gravity.LEFT,
						view.getWidth() / 2,
						(view.getTop()));
				// The popup is 240 by 64 dp, converted to pixels for the current density.
				int width = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 240, getResources()
								.getDisplayMetrics());
				int height = (int) TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_DIP, 64, getResources()
								.getDisplayMetrics());
				// For example, with a screen height of 1280, a row top of 400 and a 128-pixel
				// popup, popupY is -640 + 400 + 128 = -112; x = screenWidth / 2 - width / 2
				// centers the popup horizontally.
				popupY = -screenHigh / 2 + (view.getTop()) + height;
				popupWindow.update(screenWidth / 2 - width / 2, popupY, width,
						height);
				popupWindow.setAnimationStyle(R.style.popwindow_anim_style2);
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onRefresh() {
		// With 3 pages, the first pull loads page 2 and the second page 1; at page 1 no older page
		// exists, so the refresh indicator is simply stopped.
		if (currentPage>1) {
			refreshing = true;
			mConnectionTask.connection(0, false, null, --currentPage);
		} else {
			lv.onRefreshComplete();
		}
	}

	@Override
	public Object doDataConnection(int requestCode, Object... param) {
		// The page number handed to mConnectionTask.connection in onResume or onRefresh.
		Integer page = (Integer) param[0];
		List<ChatMessageRecord> data = null;
		switch (member.getChatType()) {
		case 0:
			// The offset is (page - 1) * pageSize, so page 3 starts at record 20; a chat type
			// other than 0 or 1 returns null.
			data = chatService.findAllRecordsFrom((page - 1) * pageSize,
					SesionModel.getSesionModel().getData().getUser().getUserID(),
					member.getUserID(), 0, null);
			break;
		case 1:
			data = chatService.findAllRecordsFrom((page - 1) * pageSize,
					SesionModel.getSesionModel().getData().getUser().getUserID(),
					0, member.getUserID(), GroupChatType.Event.toString());
			break;
		}
		return data;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void doProcessData(int requestCode, Object... param) {
		super.doProcessData(requestCode, param);
		// The record list returned by doDataConnection is expected in param[1].
		List<ChatMessageRecord> data = (List<ChatMessageRecord>) param[1];
		lv.onRefreshComplete();
		adapter.reLoadDataList(data);
		if (refreshing) {
			// After a refresh the scroll runnable is posted to the list so it runs after the new
			// rows are laid out; a normal load only notifies the adapter.
			lv.post(new ChatScrollRunnable(this));
			refreshing = false;
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void doProcessError(int requestCode, String errorMessage) {
		super.doProcessError(requestCode, errorMessage);
		// The refresh indicator is stopped on failure too, so the list does not stay in its
		// loading state.
		lv.onRefreshComplete();
	}

	/**
	 * The static accessors below hand the helper classes this activity's private fields and
	 * methods; each one only reads or forwards to the given instance.
	 */
	public static int getCurrentPage(ChatActivity self) {
		return self.currentPage;
	}

	public static ChatService getChatService(ChatActivity self) {
		return self.chatService;
	}

	public static GroupChatContentAdapter getChatAdapter (ChatActivity self) {
		return self.adapter;
	}
	
	public static Member getMember(ChatActivity self) {
		return self.member;
	}
	
	public static BaseConnectionTask getConnectionTask(ChatActivity self) {
		return self.mConnectionTask;
	}
	
	/**
	 * Forwards to sendInBackgroundWithType, which starts a GroupChatSendThread with the text, type
	 * and file path.
	 */
	public static void sendInBackground(ChatActivity self, String textMsg, int type, String filePath) {
		self.sendInBackgroundWithType(textMsg, type, filePath);
	}
	
	/**
	 * Forwards to showOnUiThread, which runs a WeiboShareRunnable on the UI thread.
	 */
	public static void postToUiThread(ChatActivity self, String filePath, String textMsg) {
		self.showOnUiThread(filePath, textMsg);
	}
	
	public static Handler getHandler(ChatActivity self) {
		return self.handler;
	}
	
	public static PopupWindow getPopupWindow (ChatActivity self) {
		return self.popupWindow;
	}
	
	public static CommonService getCommonService(ChatActivity self) {
		return self.commonService;
	}
	
	public static int getPageSize(ChatActivity self) {
		return self.pageSize;
	}
	
	public static BaseListView getListView(ChatActivity self) {
		return self.lv;
	}
}
