/*
 * Shows the current event's group chat messages page by page in a pull-to-refresh list with a
 * load-more footer. The event comes from the static EventActivity.event, and each load requests
 * the page given by pageNo and pageSize through the inherited connection task. Results are
 * appended to messages, and a new adapter over the whole list is set each time. The public static
 * accessors let the load-more and refresh listeners read and advance this private paging state.
 * onResume and outterRefresh reset to page 1 and clear the list before reloading.
 */
package net.nornenex.app.event.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.GetGroupChatParam;
import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.model.result.GroupChatMessage;
import net.nornenex.app.event.model.result.GroupChatMessageResult;
import net.nornenex.app.event.service.ChatService;
import net.nornenex.app.event.view.activity.widget.BaseListView;
import net.nornenex.app.event.view.adapter.EventBroadcastAdapter;

import org.apache.log4j.Logger;

import unnamed.EventBroadcastLoadMoreListener;
import unnamed.EventBroadcastRefreshListener;

public class EventBroadcastActivity extends BaseActivity {
	// log日志
	private static final Logger logger = Logger
			.getLogger(EventBroadcastActivity.class);
	/** 当前活动 */
	private Event event;

	/**
	 * 微博客的列表
	 */
	private BaseListView listView;

	/** adapter */
	private EventBroadcastAdapter adapter;

	// 没有内容是显示出提示信息
	private RelativeLayout emptyLayout;
	// 提示文字
	private TextView emptyText;

	/**
	 * Holds every page loaded since the last reset; onResume and outterRefresh clear it.
	 */
	private List<GroupChatMessage> messages = new ArrayList<GroupChatMessage>();

	private int pageNo = 1;
	private int pageSize = 10;

	/**
	 * These static getters give the listener classes access to private fields of a given instance.
	 */
	public static int getPageNo(EventBroadcastActivity eventBroadcastActivity) {
		return eventBroadcastActivity.pageNo;
	}

	public static int getPageSize(EventBroadcastActivity eventBroadcastActivity) {
		return eventBroadcastActivity.pageSize;
	}

	public static EventBroadcastAdapter getAdapter(
			EventBroadcastActivity eventBroadcastActivity) {
		return eventBroadcastActivity.adapter;
	}

	/**
	 * Returns the page number before the increment: with pageNo at 1 it returns 1 and leaves
	 * pageNo at 2.
	 */
	public static int nextPage(EventBroadcastActivity eventBroadcastActivity) {
		return eventBroadcastActivity.pageNo++;
	}

	public static BaseConnectionTask getConnectionTask(
			EventBroadcastActivity eventBroadcastActivity) {
		return eventBroadcastActivity.mConnectionTask;
	}

	public static BaseListView getListView(
			EventBroadcastActivity eventBroadcastActivity) {
		return eventBroadcastActivity.listView;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.debug("onCreate(Bundle savedInstanceState)开始 ");
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.event_broadcast_activity);// 微博客的界面
		event = EventActivity.event;
		initView();
		logger.debug("onCreate(Bundle savedInstanceState)结束 ");

	}

	/**
	 * @category 友盟SDK统计
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		logger.debug("initView()开始 ");
		listView = (BaseListView) super.findViewById(R.id.event_broadcast_list);
		// 初始化放置错误信息的层
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		emptyText = (TextView) findViewById(R.id.empty_text);
		// The load-more button sits in the list's footer view.
		Button loadMore = (Button) listView.getFootView().findViewById(
				R.id.btn_load_more);
		// 加载更多 点击事件
		loadMore.setOnClickListener(new EventBroadcastLoadMoreListener(this));
		// 下拉刷新
		listView.setonRefreshListener(new EventBroadcastRefreshListener(this));
		logger.debug("initView()结束");
	}

	/**
	 * Starts again from page 1 with an empty list and no footer. onResume clears the list the same
	 * way and also starts again from page 1.
	 */
	public void outterRefresh() {
		pageNo = 1;
		// pageSize is also reset here, unlike in onResume.
		pageSize = 10;
		// Page 1 shows from the top; doProcessData turns stack-from-bottom on for later pages.
		listView.setStackFromBottom(false);
		if (messages != null && messages.size() > 0) {// 自动刷新 清空数据 则隐藏footView
			messages.clear();
			if (adapter != null) {
				listView.setFootViewVisible(false);
				adapter.notifyDataSetChanged();
			}
		}
		mConnectionTask.connection(0, true, null);
	}

	/**
	 * 获取数据
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		pageNo = 1;
		// The footer is hidden only when there were messages and an adapter already exists.
		if (messages != null && messages.size() > 0) {// 自动刷新 清空数据 则隐藏footView
			messages.clear();
			if (adapter != null) {
				listView.setFootViewVisible(false);
				adapter.notifyDataSetChanged();
			}
		}
		// The page-1 load runs on every resume, which is why the list is cleared first; otherwise
		// page 1 would be appended again.
		mConnectionTask.connection(0, false, null);
	}

	/** 后台处理 */
	public Object doDataConnection(int connectionType, Object... p) {
		logger.debug("doDataConnection(int type, Object... p)开始 ");
		GetGroupChatParam getGroupChatParam = new GetGroupChatParam();
		getGroupChatParam.setEventID(event.getEventID());
		getGroupChatParam.setPageNo(pageNo);
		getGroupChatParam.setPageSize(pageSize);
		// A guest sends no user ID.
		if (SesionModel.getSesionModel().getData().getIsLogin()) {
			getGroupChatParam.setUserID(SesionModel.getSesionModel().getData()
					.getUser().getUserID());
		}
		GroupChatMessageResult groupChatMessageResult = new ChatService(this)
				.getGroupChatMsg(getGroupChatParam);
		logger.debug("doDataConnection(int type, Object... p)结束 ");
		return groupChatMessageResult;
	}

	/** 数据回来后处理 */
	public void doProcessData(int connectionType, Object... values) {

		GroupChatMessageResult groupChatMsgResult = (GroupChatMessageResult) values[1];
		logger.debug("doProcessData(int type, Object... values)开始 ");
		// Missing data shows the no-data message and leaves the list as it was.
		if (groupChatMsgResult.getData() == null) {
			showEmpty(getString(R.string.error_no_data));
			listView.onRefreshComplete();
		} else {
			// This check runs before the new page is appended, so messages.size() is the count
			// before this page. With a total of 25 and pageSize 10, page 2 gives 25 > 20 and shows
			// the footer; page 3 gives 25 > 30 and hides it.
			if (((GroupChatMessageResult) values[1]).getTotal() > pageNo
					* pageSize
					|| messages.size() > pageNo * pageSize) {
				listView.setFootViewVisible(true);
			} else {
				listView.setFootViewVisible(false);
			}

			messages.addAll(groupChatMsgResult.getData());
			// A new adapter is built over the whole accumulated list and given the current page
			// and the total.
			adapter = new EventBroadcastAdapter(this, messages, pageNo,
					pageSize, ((GroupChatMessageResult) values[1]).getTotal());
			listView.setAdapter(adapter);
			if (pageNo > 1) {
				listView.setStackFromBottom(true);
			}
			// Scrolls to pageNo * pageSize - 10: that is 0 for page 1, and 10 for page 2, the
			// first item of the new page when pageSize is 10.
			listView.setSelection(pageNo * pageSize - 10);
			adapter.notifyDataSetChanged();
			listView.onRefreshComplete();
			hideEmpty();
		}
	}

	/**
	 * 根据返回的错误代码来处理各个错误提示
	 */
	public void doProcessError(int connectionType, String exceptionDescription) {
		// A toast appears only for a non-empty description, while the empty view always shows the
		// network error text.
		if (null == exceptionDescription
				|| exceptionDescription.equals("")) {
		} else {
			CommonUtils.ToastMsg(this, exceptionDescription);

		}
		showEmpty("");
		listView.onRefreshComplete();
	}

	/**
	 * 出错时文章内容
	 */
	private void showEmpty(String text) {
		emptyLayout.setVisibility(View.VISIBLE);
		// An empty string stands for the default network error message.
		if (text.equals("")) {
			text = getString(R.string.error_network);
		}
		emptyText.setText(text);
	}

	/**
	 * 隐藏错误信息布局
	 */
	private void hideEmpty() {
		emptyLayout.setVisibility(View.GONE);
		emptyText.setText("");
	}
}
