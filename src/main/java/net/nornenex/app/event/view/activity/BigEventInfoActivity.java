/*
 * Shows a paged list of info items for the event in BigEventActivity.bigEventList and loads it
 * through the inherited mConnectionTask. Task id 0 replaces the list with a fresh load and id 1
 * appends another page; both ask for page pageNo with 25 items. The static accessors let the
 * external refresh, load-more and item-click listeners change pageNo and scrollPosition and start
 * tasks. The footer's load-more button shows only while 25 or more items are held.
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
import net.nornenex.app.event.model.param.BigEventInfoParam;
import net.nornenex.app.event.model.result.BigEventInfo;
import net.nornenex.app.event.model.result.BigEventInfoResult;
import net.nornenex.app.event.service.EventService;
import net.nornenex.app.event.view.activity.widget.BaseListView;

import org.apache.log4j.Logger;

import unnamed.BigEventInfoAdapter;
import unnamed.BigEventInfoItemClickListener;
import unnamed.BigEventInfoLoadMoreListener;
import unnamed.BigEventInfoRefreshListener;
import unnamed.BigEventInfoViewHolder;
import net.nornenex.app.event.R;

public class BigEventInfoActivity extends BaseActivity {
	private RelativeLayout emptyLayout;
	private TextView emptyText;
	private List<BigEventInfo> eventInfos = new ArrayList<BigEventInfo>();
	/**
	 * Static, so one holder is shared by every instance through setItemListener and
	 * getItemListener.
	 */
	private static BigEventInfoViewHolder itemListener;

	private BaseListView listView;
	/**
	 * Starts at 1 and is read by doDataConnection; the listeners change it through nextPageNo and
	 * setPageNo.
	 */
	private int pageNo = 1;

	private BigEventInfoAdapter adapter;
	private static final Logger log = Logger
			.getLogger(BigEventInfoActivity.class);
	private int total;
	private int scrollPosition;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		log.debug("onCreate(Bundle savedInstanceState) 开始 ");
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.big_event_info_layout);

		initViews();
		// The first load uses task id 0 and passes the hosting parent activity together with the
		// loading text.
		mConnectionTask.connection(getParent(), 0, true,
				getString(R.string.loading));
		log.debug("onCreate(Bundle savedInstanceState) 结束 ");

	}

	private void initViews() {
		listView = ((BaseListView) findViewById(R.id.big_event_info_list_view));
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_style);
		emptyText = (TextView) emptyLayout.findViewById(R.id.empty_text);
		// Hidden until a response shows a full page.
		listView.setFootViewVisible(false);

		adapter = new BigEventInfoAdapter(this, null);
		listView.setAdapter(adapter);
		listView.setonRefreshListener(new BigEventInfoRefreshListener(this));
		listView.setOnItemClickListener(new BigEventInfoItemClickListener(this));
		((Button) listView.getFootView().findViewById(R.id.btn_load_more))
				.setOnClickListener(new BigEventInfoLoadMoreListener(this));

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
		listView.setFootViewVisible(false);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public Object doDataConnection(int taskId, Object... obj) {
		EventService service = new EventService(this);
		BigEventInfoParam param = new BigEventInfoParam();
		param.setActivityID(BigEventActivity.bigEventList.getActivityID());
		param.setPageNo(pageNo);
		// Page size 25 matches the threshold used below to decide whether the footer shows.
		param.setPageSize(25);
		return service.getBigEventInfo(param);
	}

	@Override
	public void doProcessData(int taskId, Object... loadData) {
		super.doProcessData(taskId, loadData);
		BigEventInfoResult bigEventInfoResult = (BigEventInfoResult) loadData[1];

		// A null result, null data or empty page shows the empty view and leaves the list and
		// total unchanged.
		if (bigEventInfoResult == null || bigEventInfoResult.getData() == null
				|| bigEventInfoResult.getData().size() <= 0) {
			showEmpty(getResources().getString(R.string.events_nodata));
		} else {
			total = bigEventInfoResult.getTotal();

			// Id 0 replaces the list and resets the scroll position; id 1 appends and scrolls back
			// to the position the listener stored.
			if (taskId == 0) {
				eventInfos.clear();
				scrollPosition = 0;
				eventInfos = bigEventInfoResult.getData();
			} else if (taskId == 1) {
				eventInfos.addAll(bigEventInfoResult.getData());
				listView.setSelection(scrollPosition);
			}

			hideEmpty();
			adapter.notifyDataSetChanged();
		}

		// Counts every item held, not just the last page: a first page of 24 hides the footer, 25
		// shows it, and 25 plus a 10-item second page (35) keeps it shown.
		if (eventInfos.size() < 25) {
			listView.setFootViewVisible(false);
		} else {
			listView.setFootViewVisible(true);
		}
		// Runs on every outcome, so the list always leaves its refreshing state.
		listView.onRefreshComplete();
	}

	@Override
	public void doProcessError(int taskId, String Error) {
		super.doProcessError(taskId, Error);
		// On error, the footer follows the same rule based on the items already held.
		if (eventInfos.size() < 25) {
			listView.setFootViewVisible(false);
		} else {
			listView.setFootViewVisible(true);
		}
		listView.onRefreshComplete();
		if (Error != null && !Error.equals("")) {
			CommonUtils.ToastMsg(this, Error);
		}
	}

	private void showEmpty(String info) {
		emptyLayout.setVisibility(View.VISIBLE);
		// An empty message is replaced by the detail-empty text and also hides the footer.
		if (info.equals("")) {
			listView.setFootViewVisible(false);
			info = getString(R.string.event_detail_empty);
		}
		emptyText.setText(info);
	}

	private void hideEmpty() {
		emptyLayout.setVisibility(View.GONE);
		emptyText.setText("");
	}

	public static BigEventInfoViewHolder setItemListener(BigEventInfoViewHolder itemListener) {
		BigEventInfoActivity.itemListener = itemListener;
		return itemListener;
	}

	public static BigEventInfoViewHolder getItemListener() {
		return itemListener;
	}

	public static int nextPageNo(BigEventInfoActivity bigEventInfoActivity) {
		// Post-increment: returns the current page, then advances it; with pageNo 1 it returns 1
		// and leaves 2.
		return bigEventInfoActivity.pageNo++;
	}

	public static int setPageNo(BigEventInfoActivity bigEventInfoActivity,
			int i) {
		bigEventInfoActivity.pageNo = i;
		return i;
	}

	public static List<BigEventInfo> getEventInfos(BigEventInfoActivity bigEventInfoActivity) {
		return bigEventInfoActivity.eventInfos;
	}

	public static int setScrollPosition(
			BigEventInfoActivity bigEventInfoActivity, int scrollPosition) {
		bigEventInfoActivity.scrollPosition = scrollPosition;
		return scrollPosition;
	}

	public static BaseConnectionTask getTaskHandle(
			BigEventInfoActivity bigEventInfoActivity) {
		return bigEventInfoActivity.mConnectionTask;
	}

	public static BaseListView getListView(
			BigEventInfoActivity bigEventInfoActivity) {
		return bigEventInfoActivity.listView;
	}

	public static int getTotal(BigEventInfoActivity bigEventInfoActivity) {
		return bigEventInfoActivity.total;
	}

	/**
	 * Returns the same task as getTaskHandle.
	 */
	public static BaseConnectionTask getConnectionTask(BigEventInfoActivity bigEventInfoActivity) {
		return bigEventInfoActivity.mConnectionTask;
	}

}
