/*
 * Shows the user's messages as a paged list and marks single messages read, both through the
 * inherited mConnectionTask. Request type 1 loads page currentPage and replaces the list, type 2
 * appends a page, and type 0 sends a mark-read call for readMsgId. initView starts the first type
 * 1 load, and onResume repeats it when the launching intent carried hasUnreadMsg or the
 * switch-account flag is set. messageList is static so that deleteMsg can remove entries from
 * outside, and the static accessors give listener objects access to the private paging state, list
 * view, adapter and task.
 */
package net.nornenex.app.event.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.Constants;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.User;
import net.nornenex.app.event.model.param.GetMsgParam;
import net.nornenex.app.event.model.param.MarkReadParam;
import net.nornenex.app.event.model.result.Message;
import net.nornenex.app.event.model.result.MessageResult;
import net.nornenex.app.event.service.CommonService;
import net.nornenex.app.event.service.UserService;
import net.nornenex.app.event.view.activity.widget.BaseListView;
import net.nornenex.app.event.view.adapter.MyMessageAdapter;

import org.apache.log4j.Logger;

import unnamed.MyMessageFootClickListener;
import unnamed.MyMessageItemClickListener;
import unnamed.MyMessageRefreshListener;

/**
 * 我的消息列表
 */
public class MyMessageActivity extends BaseActivity
		implements View.OnClickListener
{

	private static final Logger logger = Logger
			.getLogger(MyMessageActivity.class);
	private BaseListView listView;
	private MessageResult messageResult;
	private MyMessageAdapter adapter;
	private CommonService commonService;

	private int currentPage = 1;// 定义当前页
	private int pageSize = 10;// 定义每页条数
	private int readMsgId;// 要标为已读的消息ID
	private int total;// 定义消息总条数
	private RelativeLayout emptyLayout;
	private TextView emptyInfo;
	private CommonService markReadService;
	/**
	 * This field is static and shared by every instance: deleteMsg edits it, and a type 1 result
	 * in doProcessData replaces it.
	 */
	private static List<Message> messageList;
	/**
	 * Holds the intent captured in onCreate, so onResume keeps seeing the extras the activity was
	 * created with.
	 */
	private Intent intent;

	/**
	 * These static accessors take the activity as an argument so listener objects can reach
	 * private fields; each setter returns the value it stored.
	 */
	public static int setReadMsgId(MyMessageActivity activity, int readMsgId) {
		activity.readMsgId = readMsgId;
		return readMsgId;
	}

	public static BaseListView getMessageListView(MyMessageActivity activity) {
		return activity.listView;
	}

	public static int setCurrentPage(MyMessageActivity activity, int currentPage) {
		activity.currentPage = currentPage;
		return currentPage;
	}

	public static BaseConnectionTask getConnectionTask(MyMessageActivity activity) {
		return activity.mConnectionTask;
	}

	public static int setPageSize(MyMessageActivity activity, int pageSize) {
		activity.pageSize = pageSize;
		return pageSize;
	}

	public static MyMessageAdapter getMessageAdapter(MyMessageActivity activity) {
		return activity.adapter;
	}

	public static int getTotalCount(MyMessageActivity activity) {
		return activity.total;
	}

	/**
	 * 返回当前页后将当前页加一
	 */
	public static int incrementPage(MyMessageActivity activity) {
		// Returns the page before incrementing: with currentPage 1 it returns 1 and leaves 2 for
		// the next fetch.
		return activity.currentPage++;
	}

	public static BaseConnectionTask obtainConnectionTask(MyMessageActivity activity) {
		return activity.mConnectionTask;
	}

	public static BaseConnectionTask fetchConnectionTask(MyMessageActivity activity) {
		return activity.mConnectionTask;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.debug("onCreate()开始 ");
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_mymessage);
		intent = getIntent();
		initView();
		logger.debug("onCreate()");
	}

	@Override
	public void onResume() {
		super.onResume();

		// Without a forced reload, the existing adapter is only told to redraw, which shows any
		// removals that deleteMsg made to the list it holds.
		if (intent.getBooleanExtra("hasUnreadMsg", false)
				|| Constants.switchAcountTag_MyMessageActivity) {
			// 有未读消息或切换了账号时重新加载数据
			currentPage = 1;
			mConnectionTask.connection(1, false, null);
		} else if (messageList != null && listView != null && listView.getAdapter() != null) {
			adapter.notifyDataSetChanged();
		}
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// When the back key goes down, MainActivity is started, and the event still reaches super,
		// so the default back handling also runs.
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}

		return super.dispatchKeyEvent(event);
	}

	/**
	 * 初始化所有的控件
	 */
	private void initView() {
		logger.debug("initView()开始 ");
		messageResult = new MessageResult();
		messageList = new ArrayList<Message>();
		this.emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		this.emptyInfo = (TextView) findViewById(R.id.empty_info);
		ImageButton mBack = (ImageButton) findViewById(R.id.btn_back);
		mBack.setOnClickListener(this);
		listView = (BaseListView) findViewById(R.id.message_ListView);

		adapter = new MyMessageAdapter(this, messageList, currentPage, pageSize);
		listView.setAdapter(adapter);

		Button footBtn = (Button) listView.getFootView()
				.findViewById(R.id.btn_load_more);
		listView.setFootViewVisible(false);

		// 设置写一条消息的按钮
		Button writeButton = (Button) this.findViewById(R.id.write_message);
		writeButton.setOnClickListener(this);

		listView.setOnItemClickListener(new MyMessageItemClickListener(this));
		// The first load starts only after the adapter and list view exist, because doProcessData
		// uses both.
		mConnectionTask.connection(1, true, null);
		footBtn.setOnClickListener(new MyMessageFootClickListener(this));
		listView.setonRefreshListener(new MyMessageRefreshListener(this));
		logger.debug("initView结束 ");
	}

	/**
	 * 为button添加监听，主要有返回与写一条消息的跳转
	 */
	@Override
	public void onClick(View arg0) {
		logger.debug("onClick(View arg0)开始 ");
		// Both ids are tested separately; REORDER_TO_FRONT brings an already running instance of
		// the target activity forward instead of stacking a new one.
		if (arg0.getId() == R.id.btn_back) {

			Intent intent = new Intent(this, MainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
		if (arg0.getId() == R.id.write_message) {

			Intent intent = new Intent(this, Write_MessageActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			startActivity(intent);
		}
		logger.debug("onClick(View arg0)结束 ");
	}

	@Override
	public Object doDataConnection(int what, Object... p) {
		logger.debug("doDataConnection(int type, Object... p)开始 ");
		// userId is 0 when logged out; the message branch then falls back to the user that
		// UserService returns, if there is one.
		int userId = SesionModel.getSesionModel().getData().getIsLogin() ?
				SesionModel.getSesionModel().getData().getUser().getUserID() : 0;
		switch (what) {
		case 0:
			// 标为已读
			markReadService = new CommonService(this);
			MarkReadParam readParam = null;
			// The mark-read call uses readMsgId, set through setReadMsgId, and reads the session
			// user directly, so it expects a logged-in session.
			readParam = new MarkReadParam(readMsgId, SesionModel
					.getSesionModel().getData().getUser()
					.getUserID());

			markReadService.markReadMessage(readParam);
			// messageResult is not reassigned here, so the previous result is returned;
			// doProcessData then sees what 0, which neither clears nor appends the list.
			break;
		case 1:
		case 2:

			this.commonService = new CommonService(this);
			if (userId == 0) {

				User user = (new UserService(this)).getCurrUser();
				if (user != null)
					userId = Integer.valueOf(user.getUserID());
			}

			GetMsgParam msgParam = new GetMsgParam();
			msgParam.setPageNo(currentPage);
			msgParam.setPageSize(pageSize);
			msgParam.setUserID(userId);

			// The same call serves types 1 and 2; doProcessData tells them apart by what.
			messageResult = commonService.getMessage(msgParam);

			logger.debug("doDataConnection(int type, Object... p)结束 ");
			break;
		}

		return messageResult;
	}

	@Override
	public void doProcessData(int what, Object... p) {
		logger.debug("doProcessData(int type, Object... values)开始 ");
		// The result is read from p[1]; an unsuccessful result changes nothing here besides the
		// base-class call at the end.
		messageResult = (MessageResult) p[1];
		if (messageResult.isSuccess()) {
			// The flag is cleared on any successful result, even one with no data, so onResume
			// stops forcing reloads.
			Constants.switchAcountTag_MyMessageActivity = false;
			if (messageResult.getData() == null) {
				listView.setFootViewVisible(false);
				showEmpty(getString(R.string.empty_no_message));
				listView.onRefreshComplete();
			} else {
				total = messageResult.getTotal();
				// 加载数据
				if (what == 1) {
					// Type 1 empties the old list and then rebinds the static messageList to the
					// result's list, which also changes the list that deleteMsg works on.
					messageList.clear();
					messageList = messageResult.getData();
				} else if (what == 2) {
					messageList.addAll(messageResult.getData());
				}

				// Both inner branches hide the footer, so it shows only when total is at least 10
				// or the page is above 1; the check below may still hide it.
				if (total < 10 && currentPage <= 1) {
					if (total < pageSize && currentPage == 1) {
						listView.setFootViewVisible(false);
					} else {
						listView.setFootViewVisible(false);
					}
				} else {
					listView.setFootViewVisible(true);
				}
				adapter = new MyMessageAdapter(this, messageList, currentPage, pageSize);
				listView.setAdapter(adapter);
				// Page 2 with pageSize 10 gives 2 * 10 - 10 = 10, the first item of page 2.
				listView.setSelection(currentPage * pageSize - 10);// 设置上一次刷新之前的位置
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				hideEmpty();
			}
			// Hides the footer once everything is loaded: with total 23, after three pages the
			// adapter holds 23 items and 23 >= 23. After a null-data result, this compares the old
			// adapter against the old total.
			if (adapter.getCount() >= total) {
				listView.setFootViewVisible(false);
			}

		}
		logger.debug("doProcessData(int type, Object... values)结束 ");
		super.doProcessData(what, p);
	}

	@Override
	public void doProcessError(int what, String msg) {
		// A null message skips the toast, but the empty layout still shows the default text.
		if (msg != null) {
			CommonUtils.ToastMsg(this, msg);
		}
		showEmpty("");
		listView.onRefreshComplete();
		super.doProcessError(what, msg);
	}

	/**
	 * 设置无内容页面显示
	 * 
	 * @param errInfo
	 */
	private void showEmpty(String errInfo) {
		emptyLayout.setVisibility(View.VISIBLE);
		// Unlike the event list's version, this does not hide the footer.
		if (errInfo.equals("")) {
			errInfo = getString(R.string.no_search_date);
		}
		emptyInfo.setText(errInfo);
	}

	/**
	 * 
	 * 设置无内容页面影藏
	 */
	private void hideEmpty() {
		emptyLayout.setVisibility(View.GONE);
		emptyInfo.setText("");
	}

	/**
	 * 刪除指定的消息
	 */
	public static void deleteMsg(Message deletemsg) {
		// Removes every entry whose message ID matches, using the iterator so that removal during
		// the loop does not throw. It does not redraw the adapter; onResume does that.
		if (messageList != null) {
			Iterator<Message> iterator = messageList.iterator();
			while (iterator.hasNext()) {
				if (iterator.next().getMsgID() == deletemsg.getMsgID())
					iterator.remove();
			}
		}
	}
}
