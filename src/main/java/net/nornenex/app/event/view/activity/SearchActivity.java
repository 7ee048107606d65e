/*
 * Runs an event search screen with four date-range tabs (this week, next week, next month, custom)
 * that share one list view and one connection task. A request code picks both the tab and the kind
 * of load: 16 to 19 start a tab from its first page, and 32 to 35 fetch a further page for it.
 * doDataConnection runs the search for a code, and doProcessData then either builds a fresh
 * adapter for that tab or appends to the one it already has. Each tab keeps its own adapter, page
 * number, page size and scroll position, so a tab can be shown again from memory without a new
 * request. Static accessors expose this state to the listener objects that initView attaches, and
 * those listeners drive tab changes, paging and refreshes.
 */
package net.nornenex.app.event.view.activity;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.CalendarUtils;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.EventCacheType;
import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.model.result.EventResult;
import net.nornenex.app.event.service.EventService;
import net.nornenex.app.event.service.SearchService;
import net.nornenex.app.event.view.activity.widget.SearchBarListView;
import net.nornenex.app.event.view.adapter.SearchEventAdapter;

import org.apache.log4j.Logger;

import unnamed.SearchIconClickListener;
import unnamed.KeywordClickListener;
import unnamed.KeywordEditorActionListener;
import unnamed.SearchTabClickListener;
import unnamed.SearchResultItemClickListener;
import unnamed.SearchRefreshListener;
import unnamed.SearchTextWatcher;
import unnamed.SearchTypeCheckedListener;

/**
 * @ClassName: SearchActivity
 * @Description: 新搜索界面
 */
public class SearchActivity extends BaseActivity {
	/**
	 * One list for all four tabs: whichever tab is shown sets its own adapter on it. It also holds
	 * the search bar, with the tab group and keyword field, and the footer button.
	 */
	private SearchBarListView searchBarListView;
	private TextView emptyText;
	private EditText keywordEdit;
	// 搜索框中的搜图标
	private ImageView searchIcon;
	// 选择周、下周、自定义标签
	private RadioGroup tabGroup;
	private RelativeLayout emptyLayout;

	private Event selectedEvent;

	/**
	 * First-page request codes, one per tab. doDataConnection, doProcessData and doProcessError
	 * switch on them, and refreshTask and onCreate send them.
	 */
	final private int weekType = 16;
	final private int nextWeekType = 17;
	final private int nextMonthType = 18;
	final private int customType = 19;
	/**
	 * Load-more request codes, each 16 above its tab's first-page code. doDataConnection runs the
	 * same search for both codes of a tab, but doProcessData appends these results to the tab's
	 * adapter instead of replacing it.
	 */
	final private int weekLoadType = 32;
	final private int nextWeekLoadType = 33;
	final private int nextMonthLoadType = 34;
	final private int customLoadType = 35;

	/**
	 * Custom range bounds as yyyy-MM-dd strings. initView seeds them with Monday to Sunday of the
	 * current week, and showCurrentTabData blanks them before the custom tab's first fetch.
	 */
	private String startDate = "";
	private String endDate = "";
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/**
	 * Holds the checked radio id (R.id.week and the like), not a request code; showCurrentTabData
	 * and refreshTask switch on it.
	 */
	private int currentTab = 0;

	private EventService eventService = new EventService(this);
	private SearchService searchService = new SearchService(this);

	/**
	 * Scroll positions restored with setSelection after a page is appended; refreshTask resets the
	 * current tab's value to 0.
	 */
	private int weekListPosition = 0;
	private int nextWeekListPosition = 0;
	private int nextMonthListPosition = 0;
	private int customListPosition = 0;

	/**
	 * One-based page numbers and page sizes sent with each search. refreshTask resets the tab's
	 * page to 1, and a first-page result with no data resets page and size to 1 and 10.
	 */
	private int weekPage = 1;
	private int weekPageSize = 10;
	private int nextWeekPage = 1;
	private int nextWeekPageSize = 10;
	private int nextMonthPage = 1;
	private int nextMonthPageSize = 10;
	private int customPage = 1;
	private int customPageSize = 10;

	/**
	 * A null adapter marks a tab as not loaded, which makes showCurrentTabData request it instead
	 * of showing it again.
	 */
	private SearchEventAdapter weekAdapter = null;
	private SearchEventAdapter nextWeekAdapter = null;
	private SearchEventAdapter nextMonthAdapter = null;
	private SearchEventAdapter customAdapter = null;

	/**
	 * Shared calendar: initView uses it to work out the default custom range, and doDataConnection
	 * clears it at the start of every call.
	 */
	private Calendar calendar = Calendar.getInstance();

	private TextWatcher textWatcher = new SearchTextWatcher(this);

	private final static Logger logger = Logger.getLogger(SearchActivity.class);

	/**
	 * Static accessors give the listener classes built in initView access to this activity's
	 * private fields and methods.
	 */
	public static SearchBarListView getSearchBarListView(SearchActivity searchActivity) {
		return searchActivity.searchBarListView;
	}

	public static EditText getKeywordEdit(SearchActivity searchActivity) {
		return searchActivity.keywordEdit;
	}

	public static ImageView getSearchIcon(SearchActivity searchActivity) {
		return searchActivity.searchIcon;
	}

	public static Event getSelectedEvent(SearchActivity searchActivity) {
		return searchActivity.selectedEvent;
	}

	public static void setSelectedEvent(SearchActivity searchActivity, Event e) {
		searchActivity.selectedEvent = e;
	}

	public static int getCurrentTab(SearchActivity searchActivity) {
		return searchActivity.currentTab;
	}

	public static void setCurrentTab(SearchActivity searchActivity, int tab) {
		searchActivity.currentTab = tab;
	}

	/**
	 * Shows the tab stored in currentTab from memory, or fetches it if its adapter is null.
	 */
	public static void invokeShowCurrentTab(SearchActivity searchActivity) {
		searchActivity.showCurrentTabData();
	}

	public static void setStartDate(SearchActivity searchActivity, String d) {
		searchActivity.startDate = d;
	}

	public static void setEndDate(SearchActivity searchActivity, String d) {
		searchActivity.endDate = d;
	}

	public static SearchEventAdapter getWeekAdapter(SearchActivity searchActivity) {
		return searchActivity.weekAdapter;
	}

	public static SearchEventAdapter getNextWeekAdapter(SearchActivity searchActivity) {
		return searchActivity.nextWeekAdapter;
	}

	public static SearchEventAdapter getNextMonthAdapter(SearchActivity searchActivity) {
		return searchActivity.nextMonthAdapter;
	}

	public static SearchEventAdapter getCustomAdapter(SearchActivity searchActivity) {
		return searchActivity.customAdapter;
	}

	public static int getWeekPage(SearchActivity searchActivity) {
		return searchActivity.weekPage;
	}

	public static int getNextWeekPage(SearchActivity searchActivity) {
		return searchActivity.nextWeekPage;
	}

	public static int getNextMonthPage(SearchActivity searchActivity) {
		return searchActivity.nextMonthPage;
	}

	public static int getCustomPage(SearchActivity searchActivity) {
		return searchActivity.customPage;
	}

	public static void setWeekPage(SearchActivity searchActivity, int p) {
		searchActivity.weekPage = p;
	}

	public static void setNextWeekPage(SearchActivity searchActivity, int p) {
		searchActivity.nextWeekPage = p;
	}

	public static void setNextMonthPage(SearchActivity searchActivity, int p) {
		searchActivity.nextMonthPage = p;
	}

	public static void setCustomPage(SearchActivity searchActivity, int p) {
		searchActivity.customPage = p;
	}

	/** Returns the page just loaded and moves the tab on to the next one. */
	public static int getAndIncrementWeekPage(SearchActivity searchActivity) {
		return searchActivity.weekPage++;
	}

	public static int getAndIncrementNextWeekPage(SearchActivity searchActivity) {
		return searchActivity.nextWeekPage++;
	}

	public static int getAndIncrementNextMonthPage(SearchActivity searchActivity) {
		return searchActivity.nextMonthPage++;
	}

	public static int getAndIncrementCustomPage(SearchActivity searchActivity) {
		return searchActivity.customPage++;
	}

	public static int getWeekPageSize(SearchActivity searchActivity) {
		return searchActivity.weekPageSize;
	}

	public static int getNextWeekPageSize(SearchActivity searchActivity) {
		return searchActivity.nextWeekPageSize;
	}

	public static int getNextMonthPageSize(SearchActivity searchActivity) {
		return searchActivity.nextMonthPageSize;
	}

	public static int getCustomPageSize(SearchActivity searchActivity) {
		return searchActivity.customPageSize;
	}

	public static void setWeekListPosition(SearchActivity searchActivity, int p) {
		searchActivity.weekListPosition = p;
	}

	public static void setNextWeekListPosition(SearchActivity searchActivity, int p) {
		searchActivity.nextWeekListPosition = p;
	}

	public static void setNextMonthListPosition(SearchActivity searchActivity, int p) {
		searchActivity.nextMonthListPosition = p;
	}

	public static void setCustomListPosition(SearchActivity searchActivity, int p) {
		searchActivity.customListPosition = p;
	}

	/** One task serves every tab: the request code tells the tabs and first or further pages apart. */
	public static BaseConnectionTask getWeekRefreshTask(SearchActivity searchActivity) {
		return searchActivity.mConnectionTask;
	}

	public static BaseConnectionTask getNextWeekRefreshTask(SearchActivity searchActivity) {
		return searchActivity.mConnectionTask;
	}

	public static BaseConnectionTask getNextMonthRefreshTask(SearchActivity searchActivity) {
		return searchActivity.mConnectionTask;
	}

	public static BaseConnectionTask getCustomRefreshTask(SearchActivity searchActivity) {
		return searchActivity.mConnectionTask;
	}

	public static BaseConnectionTask getWeekLoadMoreTask(SearchActivity searchActivity) {
		return searchActivity.mConnectionTask;
	}

	public static BaseConnectionTask getNextWeekLoadMoreTask(SearchActivity searchActivity) {
		return searchActivity.mConnectionTask;
	}

	public static BaseConnectionTask getNextMonthLoadMoreTask(SearchActivity searchActivity) {
		return searchActivity.mConnectionTask;
	}

	public static BaseConnectionTask getCustomLoadMoreTask(SearchActivity searchActivity) {
		return searchActivity.mConnectionTask;
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		logger.debug("onCreate(Bundle savedInstanceState)开始 ");
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.fragment_search);
		// initView has to come first, because it finds keywordEdit, which doDataConnection reads,
		// and sets currentTab to the week tab that this first request loads.
		initView();
		// 显示进度条
		mConnectionTask.connection(weekType, true, getString(R.string.loading));
		logger.debug("onCreate(Bundle savedInstanceState)结束 ");
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public Object doDataConnection(int type, Object... p) {
		logger.debug("doDataConnection(int type, Object... p)开始 ");
		// 使calendar无效化：清空所有字段
		calendar.clear();
		// For an unknown request code no search runs and null is returned.
		EventResult re = null;
		switch (type) {
		// First and further pages of a tab run the same search; weekPage alone decides which page
		// comes back. The leading argument is 0 for every tab, the city comes from
		// MainActivity.selectedCityId and the keyword is trimmed.
		case weekType:
		case weekLoadType:
			re = searchService
					.search(0, MainActivity.selectedCityId, keywordEdit
							.getText().toString().trim(), CalendarUtils
							.getInstance().getMondayOFWeek(), CalendarUtils
							.getInstance().getCurrentWeekday(), weekPage,
							weekPageSize);
			// 第一页的时候：缓存本周的活动
			if (weekPage == 1 && re.isSuccess() && re.getData() != null
					&& re.getData().size() > 0
					&& CommonUtils.isNetworkAvailable(this)) {
				// This runs only for a successful, non-empty first page while a network is
				// available, so later pages and empty or failed results leave the cached week
				// alone.
				eventService.cacheEvent(re.getData(), EventCacheType.THEWEEK);
			}
			break;
		case nextWeekType:
		case nextWeekLoadType:
			// Moves the calendar seven days ahead (604800000 ms), while the search range itself
			// comes from CalendarUtils.
			calendar.setTime(new Date(System.currentTimeMillis() + 604800000));
			re = searchService
					.search(0, MainActivity.selectedCityId, keywordEdit
							.getText().toString().trim(), CalendarUtils
							.getInstance().getNextMonday(), CalendarUtils
							.getInstance().getNextSunday(), nextWeekPage,
							nextWeekPageSize);
			break;
		case nextMonthType:
		case nextMonthLoadType:
			re = searchService
					.search(0, MainActivity.selectedCityId, keywordEdit
							.getText().toString().trim(), CalendarUtils
							.getInstance().getNextMonthFirst(), CalendarUtils
							.getInstance().getNextMonthEnd(), nextMonthPage,
							nextMonthPageSize);
			break;
		// startDate and endDate may be empty strings here, when showCurrentTabData has blanked
		// them and no dates have been set since.
		case customType:
		case customLoadType:
			re = searchService
					.search(0, MainActivity.selectedCityId, keywordEdit
							.getText().toString().trim(), startDate, endDate,
							customPage, customPageSize);
			break;
		default:
			logger.debug("doDataConnection(int type, Object... p)结束 ");
			break;
		}
		return re;
	}

	@Override
	public void doProcessData(final int type, final Object... values) {
		logger.debug("doProcessData(int type, Object... values)开始");
		// Every branch reads the search result from values[1] as an EventResult.
		switch (type) {
		// With a non-null data list, a new adapter gets the current page, page size and the
		// server's total. A null list instead resets page and size to 1 and 10, drops the adapter,
		// unbinds the list and shows the no-data message.
		case weekType:
			if (((EventResult) values[1]).getData() != null) {
				weekAdapter = new SearchEventAdapter(SearchActivity.this,
						((EventResult) values[1]).getData(), weekPage,
						weekPageSize, ((EventResult) values[1]).getTotal());
				searchBarListView.setAdapter(weekAdapter);
				weekAdapter.notifyDataSetChanged();
				hideEmptyMessage();
			} else {
				weekPage = 1;
				weekPageSize = 10;
				weekAdapter = null;
				try {
					searchBarListView.setAdapter(weekAdapter);
					searchBarListView.onRefreshComplete();
					weekAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
				showEmptyMessage(getString(R.string.info_notdata));

			}
			// The footer is hidden only on page 1 with no adapter or fewer than 10 rows. For
			// example, 7 results on page 1 hide it, while 10 results, or any later page, show it.
			updateFootView(weekAdapter, weekPage);
			break;
		case nextWeekType:
			if (((EventResult) values[1]).getData() != null) {
				nextWeekAdapter = new SearchEventAdapter(SearchActivity.this,
						((EventResult) values[1]).getData(), nextWeekPage,
						nextWeekPageSize, ((EventResult) values[1]).getTotal());
				searchBarListView.setAdapter(nextWeekAdapter);
				nextWeekAdapter.notifyDataSetChanged();
				hideEmptyMessage();
			} else {
				nextWeekPage = 1;
				nextWeekPageSize = 10;
				nextWeekAdapter = null;
				try {
					searchBarListView.setAdapter(nextWeekAdapter);
					searchBarListView.onRefreshComplete();
					nextWeekAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
				showEmptyMessage(getString(R.string.info_notdata));

			}
			updateFootView(nextWeekAdapter, nextWeekPage);
			break;
		case nextMonthType:
			if (((EventResult) values[1]).getData() != null) {
				nextMonthAdapter = new SearchEventAdapter(
						SearchActivity.this, ((EventResult) values[1])
								.getData(), nextMonthPage, nextMonthPageSize,
						((EventResult) values[1]).getTotal());
				searchBarListView.setAdapter(nextMonthAdapter);
				nextMonthAdapter.notifyDataSetChanged();
				hideEmptyMessage();
			} else {
				nextMonthPage = 1;
				nextMonthPageSize = 10;
				nextMonthAdapter = null;
				try {
					searchBarListView.setAdapter(nextMonthAdapter);
					searchBarListView.onRefreshComplete();
					nextMonthAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
				showEmptyMessage(getString(R.string.info_notdata));

			}
			updateFootView(nextMonthAdapter, nextMonthPage);
			break;
		case customType:
			if (((EventResult) values[1]).getData() != null) {
				customAdapter = new SearchEventAdapter(SearchActivity.this,
						((EventResult) values[1]).getData(), customPage,
						customPageSize, ((EventResult) values[1]).getTotal());
				searchBarListView.setAdapter(customAdapter);
				customAdapter.notifyDataSetChanged();
				hideEmptyMessage();
			} else {
				customPage = 1;
				customPageSize = 10;
				customAdapter = null;
				try {
					searchBarListView.setAdapter(customAdapter);
					searchBarListView.onRefreshComplete();
					customAdapter.notifyDataSetChanged();
				} catch (Exception e) {
				}
				showEmptyMessage(getString(R.string.info_notdata));

			}
			updateFootView(customAdapter, customPage);
			break;
		// Appends each returned event to the tab's existing adapter and binds it again. Past page
		// one it then jumps back to the saved position, so the user stays where they were.
		case weekLoadType:
			if (((EventResult) values[1]).getData() != null)
			for (Event e : ((EventResult) values[1]).getData()) {
				weekAdapter.getDatas().add(e);
			}
			showWeekList();
			if (weekPage > 1) {
				searchBarListView.setSelection(weekListPosition);
			}
			break;
		case nextWeekLoadType:
			if (((EventResult) values[1]).getData() != null)
			for (Event e : ((EventResult) values[1]).getData()) {
				nextWeekAdapter.getDatas().add(e);
			}
			showNextWeekList();
			if (nextWeekPage > 1) {
				searchBarListView.setSelection(nextWeekListPosition);
			}
			break;
		case nextMonthLoadType:
			if (((EventResult) values[1]).getData() != null)
			for (Event e : ((EventResult) values[1]).getData()) {
				nextMonthAdapter.getDatas().add(e);
			}
			showNextMonthList();
			if (nextMonthPage > 1) {
				searchBarListView.setSelection(nextMonthListPosition);
			}
			break;
		case customLoadType:
			if (((EventResult) values[1]).getData() != null)
			for (Event e : ((EventResult) values[1]).getData()) {
				customAdapter.getDatas().add(e);
			}
			showCustomList();
			if (customPage > 1) {
				searchBarListView.setSelection(customListPosition);
			}
			break;
		default:
			break;
		}
		// Ends the pull-to-refresh state for every code, unknown ones included.
		searchBarListView.onRefreshComplete();
		((EventResult) values[1]).setData(null);
		logger.debug("doProcessData(int type, Object... values)结束 ");
		System.err.println("((EventResult) values[1]).getTotal()   :::::"
				+ ((EventResult) values[1]).getTotal());

	}

	@Override
	public void doProcessError(int type, String errorMsg) {
		logger.debug("doProcessError(int type, String errorMsg)开始 ");
		// A null message skips the toast. First-page codes bind the tab's current adapter again,
		// which may be null; load-more codes leave the list as it is.
		if (errorMsg != null) {
			CommonUtils.ToastMsg(this, errorMsg);
		}
		switch (type) {
		case weekType:
			searchBarListView.setAdapter(weekAdapter);
			break;
		case nextWeekType:
			searchBarListView.setAdapter(nextWeekAdapter);
			break;
		case nextMonthType:
			searchBarListView.setAdapter(nextMonthAdapter);
			break;
		case customType:
			searchBarListView.setAdapter(customAdapter);
			break;
		default:
			break;
		}
		searchBarListView.onRefreshComplete();
		// The empty string makes showEmptyMessage fall back to the click-to-load text.
		showEmptyMessage("");

		logger.debug("doProcessError(int type, String errorMsg)结束 ");

	}

	/**
	 * 更新FootView的可视度(隐藏/显示)
	 */
	private void updateFootView(Adapter adapter, int eWeekPage) {
		// Shows the footer once a page past the first has been reached, or when the first page has
		// at least 10 rows.
		if ((adapter == null || adapter.getCount() < 10) && eWeekPage <= 1) {
			searchBarListView.setFootViewVisible(false);
		} else {
			searchBarListView.setFootViewVisible(true);
		}
	}

	/**
	 * 仅按列表条数更新FootView的可视度
	 * 
	 * @param adapter
	 */
	private void updateFootViewSimple(Adapter adapter) {
		// Looks only at the row count, not the page. For example, 9 rows hide the footer and 10 or
		// more show it.
		if (adapter != null && adapter.getCount() >= 10) {
			searchBarListView.setFootViewVisible(true);
		} else {
			searchBarListView.setFootViewVisible(false);
		}
	}

	/**
	 * 显示提示信息(数据为空/未加载...)
	 * 
	 */
	private void showEmptyMessage(String msg) {
		emptyLayout.setVisibility(View.VISIBLE);
		// An empty message is replaced by the click-to-load string; msg must not be null, or
		// equals would throw.
		if (msg.equals("")) {
			msg = getString(R.string.info_clicktoload);
		}
		emptyText.setText(msg);
	}

	/**
	 * 隐藏提示信息
	 */
	private void hideEmptyMessage() {
		emptyLayout.setVisibility(View.GONE);
		emptyText.setText("");
	}

	// 显示本周活动信息
	private void showWeekList() {
		// Binds the adapter again and refreshes its rows; weekAdapter must not be null here.
		searchBarListView.setAdapter(weekAdapter);
		weekAdapter.notifyDataSetChanged();
	}

	// 显示下周活动信息
	private void showNextWeekList() {
		searchBarListView.setAdapter(nextWeekAdapter);
		nextWeekAdapter.notifyDataSetChanged();
	}

	// 显示下月活动信息
	private void showNextMonthList() {
		searchBarListView.setAdapter(nextMonthAdapter);
		nextMonthAdapter.notifyDataSetChanged();
	}

	// 显示自定义日期活动信息
	private void showCustomList() {
		searchBarListView.setAdapter(customAdapter);
		customAdapter.notifyDataSetChanged();
	}

	/**
	 * Reacts to tab changes in the tab group; it is attached in initView.
	 */
	private RadioGroup.OnCheckedChangeListener checkedChangeListener = new SearchTypeCheckedListener(
			this);

	private void initView() {
		logger.debug("initView开始 ");
		calendar.setTime(new Date());
		searchBarListView = (SearchBarListView) findViewById(R.id.search_listview);
		emptyLayout = (RelativeLayout) findViewById(R.id.info_relayout); // 提示信息的布局
		emptyText = (TextView) findViewById(R.id.empty_text);

		// The footer button belongs to the shared list, so one SearchTabClickListener serves every
		// tab.
		Button searchTabBtn = (Button) searchBarListView.getFootView()
				.findViewById(R.id.foot_click);
		View searchBarView = searchBarListView.getSearchBarView();
		tabGroup = (RadioGroup) searchBarView.findViewById(R.id.tab_group);
		tabGroup.setOnCheckedChangeListener(checkedChangeListener);
		// 抢占焦点
		tabGroup.setFocusableInTouchMode(true);
		tabGroup.setFocusable(true);
		tabGroup.requestFocus();

		// Starts on the week tab, matching the week request that onCreate sends.
		currentTab = R.id.week;

		searchIcon = (ImageView) findViewById(R.id.topbar_search_pic);
		searchIcon.setOnClickListener(new SearchIconClickListener(this));
		// 获取搜索框中输入关键字的edittext
		keywordEdit = (EditText) searchBarView
				.findViewById(R.id.topbar_search_word);
		searchBarListView.setSearchBarViewVisible(true);
		// 自定义日期默认为本周一至周日
		calendar.setTime(new Date());
		// DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7. Wednesday (4) gives d = 2, stepping
		// back to Monday, and the end date is that Monday + 6. Sunday (1) gives d = 6, which
		// steps back to the Monday of the same week.
		int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
		int d = (weekDay + 5) % 7;
		calendar.add(Calendar.DATE, -d);
		startDate = dateFormat.format(calendar.getTime());
		calendar.add(Calendar.DATE, 6);
		endDate = dateFormat.format(calendar.getTime());

		keywordEdit.setOnClickListener(new KeywordClickListener(this));
		keywordEdit.addTextChangedListener(textWatcher);
		keywordEdit.setOnEditorActionListener(new KeywordEditorActionListener(
				this));
		searchTabBtn.setOnClickListener(new SearchTabClickListener(this));
		// listtview的item单击事件
		searchBarListView
				.setOnItemClickListener(new SearchResultItemClickListener(this));
		// 监听刷新事件
		searchBarListView.setonRefreshListener(new SearchRefreshListener(this));
		logger.debug("initView结束 ");
	}

	/**
	 * 加载当前选中的Tabe对应数据
	 */
	private void showCurrentTabData() {
		// A tab whose adapter is null is fetched through refreshTask; otherwise its adapter is
		// bound again, the empty message is hidden, and the footer follows the row count.
		switch (currentTab) {
		case R.id.week:
			if (weekAdapter == null) {
				refreshTask();
			} else {
				emptyLayout.setVisibility(View.GONE);
				showWeekList();
			}
			updateFootViewSimple(weekAdapter);
			break;
		case R.id.next_week:
			if (nextWeekAdapter == null) {
				refreshTask();
			} else {
				emptyLayout.setVisibility(View.GONE);
				showNextWeekList();
			}
			updateFootViewSimple(nextWeekAdapter);
			break;
		case R.id.next_month:
			if (nextMonthAdapter == null) {
				refreshTask();
			} else {
				emptyLayout.setVisibility(View.GONE);
				showNextMonthList();
			}
			updateFootViewSimple(nextMonthAdapter);
			break;
		case R.id.custom:
			// Before the custom tab's first fetch the range is blanked, so that search runs with
			// empty start and end strings until setStartDate and setEndDate supply dates.
			if (customAdapter == null) {
				startDate = "";
				endDate = "";
				refreshTask();
			} else {
				emptyLayout.setVisibility(View.GONE);
				showCustomList();
			}
			updateFootViewSimple(customAdapter);
			break;
		}

	}

	/**
	 * 刷新任务：不缓存数据，加载后台请求 先检查网络
	 */
	public void refreshTask() {
		// Without a network only the week tab goes on to send a request; the other tabs show a
		// toast and close the refresh. Each request first resets its tab's scroll position to 0
		// and page to 1.
		if (!CommonUtils.isNetworkAvailable(this) && currentTab != R.id.week) {
			CommonUtils.ToastMsg(this, getResources()
					.getString(R.string.no_internet));
			searchBarListView.onRefreshComplete();
		} else {
			switch (currentTab) {
			case R.id.week:
				weekListPosition = 0;
				weekPage = 1;
				mConnectionTask.connection(weekType, true,
						getString(R.string.update));
				break;
			case R.id.next_week:
				nextWeekListPosition = 0;
				nextWeekPage = 1;
				mConnectionTask.connection(nextWeekType, true,
						getString(R.string.update));
				break;
			case R.id.next_month:
				nextMonthListPosition = 0;
				nextMonthPage = 1;
				mConnectionTask.connection(nextMonthType, true,
						getString(R.string.update));
				break;
			case R.id.custom:
				customListPosition = 0;
				customPage = 1;
				mConnectionTask.connection(customType, true,
						getString(R.string.update));
				break;
			}
		}
	}

	/**
	 * @Title: clearAdapterData @Description: 清空SearchEventAdapter类型
	 *         weekAdapter、nextWeekAdapter、nextMonthAdapter和
	 *         customAdapter中的数据
	 */
	public void clearAdapterData() {
		// Empties all four adapters and then nulls them, so the next showCurrentTabData on any tab
		// fetches it again.
		if (weekAdapter != null) {
			weekAdapter.clearDatas();
		}
		if (nextWeekAdapter != null) {
			nextWeekAdapter.clearDatas();
		}
		if (nextMonthAdapter != null) {
			nextMonthAdapter.clearDatas();
		}
		if (customAdapter != null) {
			customAdapter.clearDatas();
		}

		weekAdapter = null;
		nextWeekAdapter = null;
		nextMonthAdapter = null;
		customAdapter = null;
	}
}
