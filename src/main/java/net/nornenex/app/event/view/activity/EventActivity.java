/*
 * Hosts one event's screen. It reads the event passed in the launching Intent, loads the event's
 * details through BaseConnectionTask, and shows six child activities in a TabHost that the footer
 * RadioGroup switches between. Results are kept in public static fields (event, eventInfo,
 * eventMemberResult, eventActivity, contentEditBtn) so other classes can read the current event;
 * EventBroadcastActivity and EventEvaluateActivity take EventActivity.event this way.
 * doDataConnection builds a request by connection type, doProcessData applies the result to the
 * shared fields and views, and doProcessError shows toasts.
 */
package net.nornenex.app.event.view.activity;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.nornenex.app.event.view.activity.MainActivity;
import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.utils.IDataConnectListener;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.EventCacheType;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.EventExitParam;
import net.nornenex.app.event.model.param.GetEventInfoParam;
import net.nornenex.app.event.model.param.GetMemberParam;
import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.model.result.EventInfo;
import net.nornenex.app.event.model.result.EventInfoResult;
import net.nornenex.app.event.model.result.EventMemberResult;
import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.service.EventService;
import net.nornenex.app.event.service.exception.EventHasbeenFavoriteException;

import org.apache.log4j.Logger;

import unnamed.EventExitListener;

public class EventActivity extends ActivityGroup implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener,
		IDataConnectListener {
	private static final Logger logger = Logger.getLogger(EventActivity.class);
	/**
	 * Shared current event, read by the tab activities. doProcessData overwrites its fields with
	 * freshly loaded details, so those tabs see the latest values.
	 */
	public static Event event;
	/** 个人信息tab的RadioButton **/
	private RadioButton perInfoRadioButton;
	private RadioGroup radioGroup;
	private TabHost tabHost;
	/**
	 * Tab positions in the order initTabs adds them: the post, detail, members and route tabs are
	 * 0 to 3.
	 */
	private final int postTabIndex = 0;// 评论,微博客
	private final int detailTabIndex = 1;// 详情
	private final int membersTabIndex = 2;// 成员
	private final int routeTabIndex = 3;// 路线
	/**
	 * Tab tags, used both as TabSpec tags and as indicator labels; onCheckedChanged selects tabs
	 * by these tags.
	 */
	public final String DETAIL = "detail";
	public final String MEMBERS = "members";
	public final String ROUTE = "route";
	public final String POST = "post";
	public final String PERSONEL_INFO = "personelInfo";
	public final String EVALUATE = "evaluate";
	public static Button contentEditBtn;
	/**
	 * Details of the current event from connection type 0. This is null until that load succeeds,
	 * and the chat button and sendGroupChat do nothing while it is null.
	 */
	public static EventInfo eventInfo;
	/**
	 * Member list from connection type 3, stored as it arrives in doProcessData.
	 */
	public static EventMemberResult eventMemberResult;
	/**
	 * Set in onCreate to the most recently created instance.
	 */
	public static EventActivity eventActivity;
	private Button chatButton;
	/**
	 * Logged-in user's ID, or 0 for a guest. A value of 0 makes the chat button refuse, and the
	 * value is sent as is in the info, exit and member requests.
	 */
	private int userID;

	BaseConnectionTask connectionTask = new BaseConnectionTask(this);

	/**
	 * Registers this activity as the task's listener, so the connection callbacks below belong to
	 * this instance.
	 */
	public EventActivity() {
		connectionTask.setConnectionListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.debug("onCreate(Bundle savedInstanceState)开始  ");
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		eventActivity = this;
		// A guest gets 0 here.
		userID = SesionModel.getSesionModel().getData().getIsLogin() ? SesionModel
				.getSesionModel().getData().getUser().getUserID() : 0;
		// The launching Intent must carry a serializable Event under "event". It must be set
		// before the load below and before initTabs, since both read its ID.
		event = (Event) getIntent().getExtras().getSerializable("event");
		initView();
		// Starts connection type 0, which fetches the event details and caches the event as a
		// favourite.
		connectionTask.connection(0, false, null);
		initTabs();
		logger.debug("onCreate(Bundle savedInstanceState)结束 ");
	}

	/**
	 * @category 友盟SDK统计
	 */
	@Override
	protected void onResume() {
		logger.debug("onResume()开始 ");
		super.onResume();
		MobclickAgent.onResume(this);
		// 报名成功返回后显示个人信息页
		if (eventInfo != null) {
			// Uses the last loaded details; the membership flag is not fetched again here.
			showPerInfoTab(eventInfo.getMemberAuthed());
		}
		logger.debug("onResume()结束 ");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/** 初始化控件 */
	private void initView() {
		logger.debug("initView()开始 ");
		setContentView(R.layout.event_activity);
		contentEditBtn = (Button) findViewById(R.id.header_btn_right);
		// The right header button starts hidden; it is public static, so other classes can reach
		// it.
		contentEditBtn.setVisibility(View.GONE);
		ImageButton backBtn = (ImageButton) findViewById(R.id.header_btn_left);
		chatButton = (Button) findViewById(R.id.chat_bt);
		chatButton.setOnClickListener(this);
		findViewById(R.id.live_bt).setOnClickListener(this);
		perInfoRadioButton = (RadioButton) findViewById(R.id.rb_perinfo);
		// This local variable shadows the chatButton field and holds the group-post button, not
		// chat_bt.
		Button chatButton = (Button) findViewById(R.id.sendGroupChatBtn);
		chatButton.setOnClickListener(this);
		backBtn.setOnClickListener(this);
		radioGroup = (RadioGroup) findViewById(R.id.main_footer_radiogroup);
		radioGroup.setOnCheckedChangeListener(this);
		TextView headerTitle = (TextView) findViewById(R.id.header_title);
		headerTitle.setText("活动详情");
		logger.debug("initView()结束 ");
	}

	/** 初始化底部Tabhost条 */
	private void initTabs() {
		logger.debug("setTab()开始 ");
		// 获得整个tabHost
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// TabHost needs setup with the local activity manager before tabs whose content is an
		// Intent can be added.
		tabHost.setup(getLocalActivityManager());
		// 创建Tab
		// 评论,微博客
		TabHost.TabSpec spec1 = tabHost.newTabSpec(POST);
		// 详情
		TabHost.TabSpec spec2 = tabHost.newTabSpec(DETAIL);
		// 成员
		TabHost.TabSpec spec3 = tabHost.newTabSpec(MEMBERS);
		// 路线
		TabHost.TabSpec spec4 = tabHost.newTabSpec(ROUTE);
		// 个人设置
		TabHost.TabSpec spec11 = tabHost.newTabSpec(PERSONEL_INFO);
		// 评价
		TabHost.TabSpec spec12 = tabHost.newTabSpec(EVALUATE);

		// 添加每个Tab分别对应的Intent
		spec1.setIndicator(POST).setContent(
				new Intent(this, TopicResultActivity.class));
		spec2.setIndicator(DETAIL).setContent(
				new Intent(this, DetailActivity.class));
		spec3.setIndicator(MEMBERS).setContent(
				new Intent(this, MembersActivity.class));
		
		// Only the route tab gets extras: the user ID (0 for guests) and the event ID.
		int eventID = event.getEventID();
		spec4.setIndicator(ROUTE).setContent(
				new Intent(this, BaiduMapActivity.class).putExtra("userID", userID).putExtra("eventID", eventID));
		spec11.setIndicator(PERSONEL_INFO).setContent(
				new Intent(this, EditPerInfoActivity.class));
		spec12.setIndicator(EVALUATE).setContent(
				new Intent(this, EventEvaluateActivity.class));

		// 把初始化好的Tab添加到TabHost中
		tabHost.addTab(spec1);
		tabHost.addTab(spec2);
		tabHost.addTab(spec3);
		tabHost.addTab(spec4);
		tabHost.addTab(spec11);
		tabHost.addTab(spec12);
		logger.debug("setTab()结束 ");
	}

	/** 设置显示和隐藏个人信息页的Tab选项 */
	public void showPerInfoTab(boolean value) {
		logger.debug(" showPerInfoTab(boolean value)开始 ");
		// GONE removes the button from the footer layout, not just hiding its drawing.
		perInfoRadioButton.setVisibility(value ? View.VISIBLE : View.GONE);
		logger.debug(" showPerInfoTab(boolean value)结束 ");
	}

	@Override
	public void onClick(View arg0) {
		logger.debug("onClick(View arg0)开始 ");
		switch (arg0.getId()) {
		case R.id.header_btn_left:
			finish();
			break;
		case R.id.live_bt:
			// 活动直播：直播、路线、报名
			startActivity(new Intent(this, EventLiveActivity.class));
			break;
		case R.id.sendGroupChatBtn:
			// 直播配图
			sendGroupChat();
			break;
		case R.id.chat_bt:
			// The chat button does nothing until the event details have loaded.
			if (eventInfo == null) {
				break;
			}
			// Chat is allowed only for a logged-in user whose role is 1 to 5. For example, role 3
			// opens the chat, while role 0, role 6 or a guest gets the toast.
			if (userID == 0 || eventInfo.getRole() <= 0
					|| eventInfo.getRole() >= 6) {// 该活动为 成员以上   
				// 游客，或未加入，不能使用
				CommonUtils.ToastMsg(this, "您不是活动成员，暂时不能使用群聊功能");
			} else {
				// 跳转到chatactivity页面
				Member member = new Member();
				member.setUserName(event.getEventTitle());
				member.setUserID(event.getEventID());
				member.setChatType(1);
				Bundle bundle = new Bundle();
				// 将Member对象传入到Bundle中
				bundle.putSerializable("selectedGroupKey", member);
				Intent intent = new Intent(EventActivity.this,
						ChatActivity.class);
				// 将Bundle传到聊天的界面
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
		logger.debug("onClick(View arg0)结束 ");
	}

	/** 编辑直播配图 */
	private void sendGroupChat() {
		// Nothing happens before the details load; a guest gets a toast instead of the post
		// screen.
		if (null != eventInfo) {
			// 判断是否登陆
			if (SesionModel.getSesionModel().getData().getIsLogin()) {
				// Opened for a result with request code 123.
				startActivityForResult(new Intent(this,
						GroupChatSentActivity.class),
						123);
			} else {
				CommonUtils.ToastMsg(this, "只有登陆用户才可以发送直播喔！");
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		logger.debug("onCheckedChanged(RadioGroup arg0, int arg1)开始 ");
		// arg1 is the checked button's ID; an unmatched ID leaves the current tab unchanged.
		switch (arg1) {
		case R.id.rb_topic:
			tabHost.setCurrentTabByTag(POST);
			break;
		case R.id.rb_detail:
			tabHost.setCurrentTabByTag(DETAIL);
			break;
		case R.id.rb_member:
			tabHost.setCurrentTabByTag(MEMBERS);
			break;
		case R.id.rb_route:
			tabHost.setCurrentTabByTag(ROUTE);
			break;
		case R.id.rb_evaluate:
			tabHost.setCurrentTabByTag(EVALUATE);
			break;
		case R.id.rb_perinfo:
			tabHost.setCurrentTabByTag(PERSONEL_INFO);
			break;
		}
		logger.debug("onCheckedChanged(RadioGroup arg0, int arg1)结束 ");
	}

	@Override
	public Object doDataConnection(int connectionType, Object... p)
			throws EventHasbeenFavoriteException {
		EventActivity.logger.debug("doDataConnection(int type, Object... p)开始 ");
		Object result = null;
		// A new EventService is created for each call.
		EventService service = new EventService(this);
		switch (connectionType) {
		case 0:
			GetEventInfoParam getEventInfoParam = new GetEventInfoParam();
			getEventInfoParam.setEventID(event.getEventID());
			getEventInfoParam.setUserID(userID);
			service = new EventService(this);
			// Type 0 returns the fetched details and also caches the event under FAVORITE; the
			// cache result is dropped here, while type 2 returns it.
			result = service.getEventInfo(getEventInfoParam);
			service.cacheEvent(event,
					EventCacheType.FAVORITE);
			EventActivity.logger.debug("doDataConnection(int type, Object... p)结束 ");
			break;
		case 1:
			EventExitParam exitParam = new EventExitParam();
			exitParam.setEventID(event.getEventID());
			exitParam.setUserID(userID);
			result = service.exit(exitParam);
			EventActivity.logger.debug("doDataConnection(int type, Object... p)结束 ");
			break;
		case 2:
			// 判断是不是已经存在
			result = service.cacheEvent(event, EventCacheType.FAVORITE);
			break;
		case 3:
			GetMemberParam getMemberParam = new GetMemberParam();
			getMemberParam.setUserID(userID);
			getMemberParam.setEventID(event.getEventID());
			getMemberParam.setPageNo(1);
			// Page 1 with size 100000 fetches the members as a single page.
			getMemberParam.setPageSize(100000);
			result = service.getEventMember(getMemberParam);
			break;
		// Unmatched types return null.
		default:
			EventActivity.logger.debug("doDataConnection(int type, Object... p)结束 ");
			break;
		}
		return result;
	}

	@Override
	public void doProcessData(int connectionType, Object... objects) {
		logger.debug("doProcessData(int type, Object... values)开始 ");
		switch (connectionType) {
		case 0:
			// The result is read from the second value passed in and cast to the type this
			// connection produces.
			EventInfoResult eventInfoResult = (EventInfoResult) objects[1];
			if (eventInfoResult.isSuccess()) {
				// The result is applied only when isSuccess() is true; a failed result leaves
				// eventInfo and event unchanged.
				eventInfo = eventInfoResult.getData();
				// 个人信息页只对已报名成员显示
				showPerInfoTab(eventInfo.getMemberAuthed());
				// 数据刷新
				event.setEventState(eventInfoResult.getData().getEventState());
				event.setDays(eventInfoResult.getData().getDays());
				event.setDest(eventInfoResult.getData().getDest());
				event.seteventDate(eventInfoResult.getData().getEventDate());
				event.setEventDesc(eventInfoResult.getData().getEventDesc());
				event.setEventTitle(eventInfoResult.getData().getBareEventTitle());
				event.setFace(eventInfoResult.getData().getFace());
				event.setMemberLimit(eventInfoResult.getData().getMemberLimit());
				event.setMemberNum(eventInfoResult.getData().getMemberNum());
				event.setPostNum(eventInfoResult.getData().getPostNum());
				event.setPostTime(eventInfoResult.getData().getPostTime());
				event.setSeriesID(eventInfoResult.getData().getSeriesID());
				event.setUserID(eventInfoResult.getData().getUserID());
				event.setUserName(eventInfoResult.getData().getUserName());
			}
			break;
		case 3:
			// Stored without a success check.
			eventMemberResult = (EventMemberResult) objects[1];
			break;
		default:
			break;
		}
		logger.debug("doProcessData(int type, Object... values)结束 ");
	}

	/**
	 * 根据返回的错误代码来处理各个错误提示
	 */
	@Override
	public void doProcessError(int connectionType, String exceptionDescription) {
		// connectionType==2表示执行缓存功能，不需要显示提示信息
		if (connectionType != 2
				&& null != exceptionDescription
				&& !exceptionDescription.equals("")) {
			CommonUtils.ToastMsg(this, exceptionDescription);
		}
	}

	/**
	 * These overrides do nothing, and the two getters return null.
	 */
	@Override
	public void setMainActivity(MainActivity mainActivity) {
	}

	@Override
	public void setActivityID(String activityID) {

	}

	@Override
	public String getActivityID() {
		return null;
	}

	@Override
	public void setSelfView(View selfView) {

	}

	@Override
	public View getSelfView() {
		return null;
	}

	@Override
	public void onIntoScreen() {

	}

	@Override
	public void onIntoScreenEnd() {

	}

	@Override
	public void onLeaveScreen() {

	}

	@Override
	public void onLeaveScreenEnd() {

	}

	// 按下返回键时结束当前页面
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// On key down of Back the activity finishes, and the key event is still passed to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			finish();
		}
		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.event_exit, menu);
		// Returning true lets the inflated menu show.
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case R.id.exit_event:
			showExitDialog();
			break;
		default:
			break;
		}
		// Every item is reported as handled, including unmatched ones.
		return true;
	}

	/**
	 * 退出活动
	 */
	private void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.notice_title);
		builder.setMessage(R.string.confirm_exit_event);
		// Confirm hands this activity to EventExitListener; the null cancel listener just
		// dismisses the dialog.
		builder.setPositiveButton(R.string.submit_btn,
				new EventExitListener(this));
		builder.setNegativeButton(R.string.cancel_btn, null);
		builder.create().show();
	}
}
