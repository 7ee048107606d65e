/*
 * Shows the current user's events as a paged list with pull-to-refresh and a load-more footer,
 * fetching each page through the inherited mConnectionTask. The task runs doDataConnection to
 * fetch page currentPage of pageSize items, then passes the result to doProcessData: type 0
 * replaces the list and type 1 appends to it, while doProcessError shows the empty layout instead.
 * The public static accessors give the item, refresh and footer listeners set up in initView
 * access to the private paging state, list view, adapter and task. The reload that onResume starts
 * uses the progress dialog and list view, so initView must run in onCreate before any resume.
 */
package net.nornenex.app.event.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.Constants;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.EventCacheType;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.model.result.EventResult;
import net.nornenex.app.event.service.EventService;
import net.nornenex.app.event.service.SearchService;
import net.nornenex.app.event.view.activity.widget.BaseListView;
import net.nornenex.app.event.view.adapter.MyActivityAdapter;

import org.apache.log4j.Logger;

import unnamed.MyEventFootClickListener;
import unnamed.MyEventItemClickListener;
import unnamed.MyEventRefreshListener;

/**
 * 我约过的序
 */
public class MyEventActivity extends BaseActivity
		implements View.OnClickListener
{

	private static final Logger logger = Logger.getLogger(MyEventActivity.class);
	private List<Event> eventList = new ArrayList<Event>();
	private MyActivityAdapter adapter;
	private BaseListView listView;
	private SearchService searchService;
	private EventService eventService;
	private RelativeLayout emptyLayout;
	private RelativeLayout footerLayout;
	private LinearLayout footerLinearLayout;
	private TextView emptyInfo;
	private int currentPage = 1;// 当前页
	private int pageSize = 10; // 每页条数
	private ProgressDialog progressDialog;
	private Button loadMoreButton;
	private int total;// 活动的总条数
	private int userId;

	/**
	 * These static setters and getters take the activity as an argument, so listener objects can
	 * read and change its private state; each setter returns the value it stored.
	 */
	public static int setCurrentPage(MyEventActivity activity, int currentPage) {
		activity.currentPage = currentPage;
		return currentPage;
	}

	public static BaseListView getEventListView(MyEventActivity activity) {
		return activity.listView;
	}

	public static int getTotalCount(MyEventActivity activity) {
		return activity.total;
	}

	public static int setPageSize(MyEventActivity activity, int pageSize) {
		activity.pageSize = pageSize;
		return pageSize;
	}

	public static BaseConnectionTask getConnectionTask(MyEventActivity activity) {
		return activity.mConnectionTask;
	}

	public static MyActivityAdapter getEventAdapter(MyEventActivity activity) {
		return activity.adapter;
	}

	/**
	 * 返回当前页后将当前页加一
	 */
	public static int incrementPage(MyEventActivity activity) {
		// This is a post-increment: with currentPage 2 it returns 2 and leaves the field at 3, so
		// the next fetch asks for page 3.
		return activity.currentPage++;
	}

	public static ProgressDialog getProgressDialog(MyEventActivity activity) {
		return activity.progressDialog;
	}

	/**
	 * Returns the same task as getConnectionTask.
	 */
	public static BaseConnectionTask obtainConnectionTask(MyEventActivity activity) {
		return activity.mConnectionTask;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.debug("onCreate()开始 ");
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_my_event);
		searchService = new SearchService(this);
		eventService = new EventService(this);
		// 我的中心的首个页签，未登录时也会创建
		userId = SesionModel.getSesionModel().getData().getIsLogin()
				? SesionModel.getSesionModel().getData().getUser().getUserID() : 0;
		Intent intent = getIntent();
		// The extra is checked for null first, so a missing extra does not throw in the equals
		// call.
		if (intent.getStringExtra("SHOW")!=null) {
			if (intent.getStringExtra("SHOW").equals("show")) {
				RelativeLayout layout = (RelativeLayout) findViewById(R.id.my_event_footer_rl);
				layout.setVisibility(View.VISIBLE);
			}
		}
		initView();
		logger.debug("onCreate()结束 ");
	}

	@Override
	public void onResume() {
		super.onResume();

		// Because && binds tighter than ||, this reloads when a logged-in user has an empty list,
		// or whenever the switch-account flag is set, even when logged out.
		if (SesionModel.getSesionModel().getData().getIsLogin()
				&& (this.eventList == null || this.eventList.size() == 0)
				|| Constants.switchAcountTag_MyEventActivity) {
			// 只要变换用户，刷新数据
			progressDialog.show();
			// 清空列表,在doProcessData中progressDialog.dismiss;
			this.eventList.clear();
			// Resetting to page 1 before a type 0 request makes doDataConnection fetch the first
			// page and doProcessData replace the whole list.
			currentPage = 1;
			mConnectionTask.connection(0, false, null);
		}
		MobclickAgent.onResume(this);

	}

	@Override
	public void onPause() {

		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Only a false argument changes anything: it reveals both footer layouts that initView hides,
	 * while true leaves them as they are.
	 */
	public void setlayoutdismis(Boolean ifshowpage) {
		if (!ifshowpage) {
			this.footerLinearLayout.setVisibility(View.VISIBLE);
			this.footerLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		logger.debug("initView()开始 ");
		// 添加页面内监听
		Button back_button = (Button) findViewById(R.id.returnbutton);// 返回按钮
		back_button.setOnClickListener(this);
		listView = (BaseListView) findViewById(R.id.pull_refresh_list);// 下拉刷新的listview

		// The adapter holds the list object that exists at this point; doProcessData may swap
		// eventList for another list, so it builds a new adapter each time.
		adapter = new MyActivityAdapter(this, eventList, currentPage, pageSize, userId);
		listView.setAdapter(adapter);
		footerLinearLayout = (LinearLayout) findViewById(R.id.my_event_footer_ll);
		this.footerLayout = (RelativeLayout) findViewById(R.id.my_event_footer_rl);
		// The load-more button lives in the list view's own footer rather than in the activity
		// layout, so it is found through getFootView.
		loadMoreButton = (Button) listView.getFootView().findViewById(R.id.btn_load_more);
		listView.setFootViewVisible(false);
		this.footerLinearLayout.setVisibility(View.GONE);
		this.footerLayout.setVisibility(View.GONE);

		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);// 没有约过的活动时的提示布局
		// 设置显示的信息
		emptyInfo = (TextView) findViewById(R.id.empty_info);
		// The dialog is built on MainActivity.mainActivity rather than on this activity, so it
		// depends on that static field being set.
		progressDialog = new ProgressDialog(MainActivity.mainActivity);
		progressDialog.setMessage(getString(R.string.loading));
		progressDialog.setCancelable(false);
		listView.setOnItemClickListener(new MyEventItemClickListener(this));
		listView.setonRefreshListener(new MyEventRefreshListener(this));
		loadMoreButton.setOnClickListener(new MyEventFootClickListener(this));
		logger.debug("initView()结束 ");
	}

	@Override
	public Object doDataConnection(int type, Object... values) {
		/**
		 * 获取活动列表
		 */
		int userID = SesionModel.getSesionModel().getData().getIsLogin() ?
				SesionModel.getSesionModel().getData().getUser().getUserID() : 0;// 判断是不是登陆过
		// Asks for page currentPage of size pageSize; userID is 0 when nobody is logged in.
		EventResult searchResult = searchService.search(userID, 0, "", "", "", currentPage,
				pageSize);
		Log.d("searchResult", searchResult + "");
		// Only the first page goes to cacheEvent under MYEVENT, and only when it holds at least
		// one event and the network is available; empty or offline results are never passed on.
		if (currentPage == 1) {
			if (searchResult.getData() != null
					&& searchResult.getData().size() > 0)
				if (CommonUtils.isNetworkAvailable(this)) {
					// 只有在有网络且其他条件符合的时候才存入数据库
					eventService.cacheEvent(
							searchResult.getData(), EventCacheType.MYEVENT);
				}
		}
		return searchResult;
	}

	@Override
	public void doProcessData(int type, Object... values) {
		// The fetched EventResult is read from values[1].
		EventResult searchResult = (EventResult) values[1];
		// Null data counts as no events: the footer is hidden and the empty layout shows the
		// no-message text, while total and the list keep their previous contents.
		if (searchResult.getData() == null) {
			listView.setFootViewVisible(false);
			showEmpty(getString(R.string.empty_no_message));
			System.out.println("page w方法  :::::::::::");
		} else {
			total = searchResult.getTotal();
			// 加载数据
			if (type == 0) {
				// Type 0 empties the current list and then points eventList at the returned list,
				// so the old list object drops out of use.
				this.eventList.clear();
				this.eventList = searchResult.getData();
			} else if (type == 1) {
				eventList.addAll(searchResult.getData());
			}
			// A fresh adapter is needed because eventList may now be a different object from the
			// one the previous adapter holds.
			adapter = new MyActivityAdapter(this, eventList, currentPage, pageSize, userId);
			listView.setAdapter(adapter);
			// Scrolls to the first item of the current page: page 3 with pageSize 10 gives 3 * 10
			// - 10 = 20, and page 1 gives 0.
			listView.setSelection(currentPage * pageSize - 10);// 设置上一次刷新之前的位置
			adapter.notifyDataSetChanged();
			// Both inner branches hide the footer, so it is hidden exactly when total is below 10
			// on page 1 or earlier; total 7 hides it, and total 25 on page 1 shows it.
			if (total < 10 && currentPage <= 1) {
				if (currentPage == 1 && total < pageSize) {
					listView.setFootViewVisible(false);
				} else {
					listView.setFootViewVisible(false);
				}
			} else {
				listView.setFootViewVisible(true);
			}
			hideEmpty();
			// Clearing the flag after a successful load stops onResume from forcing another
			// reload.
			Constants.switchAcountTag_MyEventActivity = false;
		}
		// Dismisses the dialog shown by onResume; loads that started without showing it skip this
		// step.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// 完成下拉刷新
		listView.onRefreshComplete();
	}

	@Override
	public void doProcessError(int type, String errInfo) {
		CommonUtils.ToastMsg(this, errInfo);
		// 完成下拉刷新

		listView.onRefreshComplete();
		// Passing an empty string makes showEmpty use the no_search_date text and hide the footer.
		showEmpty("");
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	// 监听返回
	@Override
	public void onClick(View v) {
		logger.debug("onClick(View arg0)开始 ");
		switch (v.getId()) {
		case R.id.returnbutton:
			finish();
			break;
		}
		logger.debug("onClick(View arg0)结束 ");
	}

	/**
	 * 设置无内容页面显示
	 * 
	 * @param errInfo
	 */
	private void showEmpty(String errInfo) {
		emptyLayout.setVisibility(View.VISIBLE);
		// An empty message selects the default no_search_date text and also hides the footer;
		// errInfo must not be null.
		if (errInfo.equals("")) {
			errInfo = getString(R.string.no_search_date);
			listView.setFootViewVisible(false);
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

}
