/*
 * Lists the topics of the event held in EventActivity.event, page by page. initView27 starts load
 * type 0, and doDataConnection sends pageNo, pageSize and the event ID. doProcessData replaces the
 * list for type 0 or appends to it for type 1, rebuilds the adapter and sets the footer and
 * empty-view state. Static accessors expose the connection task, the adapter, the list and the
 * paging fields to code outside the class.
 */
package net.nornenex.app.event.view.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.param.GetTopicParam;
import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.model.result.EventTopicResult;
import net.nornenex.app.event.model.result.Topic;
import net.nornenex.app.event.service.EventService;
import net.nornenex.app.event.view.activity.widget.BaseListView;
import net.nornenex.app.event.view.adapter.TopicResultAdapter;

import org.apache.log4j.Logger;

import unnamed.TopicRefreshListener;
import unnamed.TopicLoadMoreListener;

public class TopicResultActivity extends BaseActivity {

	private static final Logger logger = Logger.getLogger(TopicResultActivity.class);
	private List<Topic> topics;
	private TopicResultAdapter topicAdapter;
	private BaseListView listView;
	private EventService eventService;
	private EventTopicResult topicResult;
	private Event event;
	private RelativeLayout emptyLayout;
	private TextView emptyText;
	/**
	 * Set from the last non-empty reply and left unchanged when a reply is empty.
	 */
	private int totalCount;

	private int pageNo;
	private int pageSize;

	// 供刷新和加载更多的监听器访问
	public static BaseConnectionTask getConnectionTask(TopicResultActivity topicResultActivity) {
		return topicResultActivity.mConnectionTask;
	}

	public static TopicResultAdapter getTopicAdapter(TopicResultActivity topicResultActivity) {
		return topicResultActivity.topicAdapter;
	}

	public static BaseListView getListView(TopicResultActivity topicResultActivity) {
		return topicResultActivity.listView;
	}

	public static int getTotalCount(TopicResultActivity topicResultActivity) {
		return topicResultActivity.totalCount;
	}

	public static void nextPage(TopicResultActivity topicResultActivity) {
		topicResultActivity.pageNo++;
	}

	public static void setPageNo(TopicResultActivity topicResultActivity, int pageNo) {
		topicResultActivity.pageNo = pageNo;
	}

	public static void setPageSize(TopicResultActivity topicResultActivity, int pageSize) {
		topicResultActivity.pageSize = pageSize;
	}

	/**
	 * Paging starts at page 1 with 10 topics per page; nextPage and setPageNo move the page before
	 * a request.
	 */
	public TopicResultActivity() {
		topics = new ArrayList<Topic>();
		pageNo = 1;
		pageSize = 10;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.debug("onCreate(Bundle savedInstanceState)开始 ");
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		// Read once here; the event must already be set when this screen opens, because
		// doDataConnection reads its ID on every request.
		event = EventActivity.event;
		setContentView(R.layout.topicresult_list);
		initView27();
		logger.debug("onCreate(Bundle savedInstanceState)结束 ");
	}

	/*
	 * #page统计
	 * 
	 * @see android.app.Activity#onResume()
	 */
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/*
	 * #page统计
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initView27() {

		logger.debug("initView()开始 ");
		listView = (BaseListView) findViewById(R.id.list);
		Button foot = (Button) listView.getFootView().findViewById(R.id.btn_load_more);
		// The footer stays hidden until a reply shows that more topics may exist.
		listView.setFootViewVisible(false);

		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		emptyText = (TextView) findViewById(R.id.nodata_text);

		// Type 0 is the initial load, which replaces the list.
		mConnectionTask.connection(0, true, null);
		listView.setonRefreshListener(new TopicRefreshListener(this));

		foot.setOnClickListener(new TopicLoadMoreListener(this));

		logger.debug("initView()结束");
	}

	@Override
	public Object doDataConnection(int type, Object... p) {

		logger.debug("doDataConnection(int type, Object... p)开始 ");

		// Builds a new service for each request; the result is stored in topicResult, which
		// doProcessData reads in place of values.
		eventService = new EventService(this);
		GetTopicParam p1 = new GetTopicParam();
		p1.setPageNo(pageNo);
		p1.setPageSize(pageSize);
		p1.setEventID(event.getEventID());
		topicResult = eventService.getEventTopic(p1);
		logger.debug("doDataConnection(int type, Object... p)开始 ");
		return topicResult;
	}

	@Override
	public void doProcessData(int type, Object... values) {

		logger.debug("doProcessData(int type, Object... values)开始 ");

		if (topicResult != null && topicResult.getData() != null && topicResult.getData().size() > 0) {

			totalCount = topicResult.getTotal();

			// 填充listview
			if (type == 0) {
				// For type 0 the old list is cleared and then replaced by the reply's own list,
				// and later type 1 loads append to that list.
				topics.clear();
				topics = topicResult.getData();
			} else if (type == 1) {
				topics.addAll(topicResult.getData());
			}

			// The threshold is the literal 10, not pageSize. A total of 25 on page 1 shows the
			// footer, a total of 7 on page 1 hides it, and any later page shows it.
			if (totalCount >= 10 || pageNo > 1) {
				listView.setFootViewVisible(true);
			} else if (pageNo == 1 && pageSize > totalCount) {

				listView.setFootViewVisible(false);
			} else {
				listView.setFootViewVisible(false);
			}

			// A new adapter is built for every load from the full topics list and the current
			// paging values.
			topicAdapter = new TopicResultAdapter(this, topics, pageNo, pageSize);

			// setAdapter resets the scroll position, and the setSelection below moves to pageNo ×
			// pageSize − 10: 20 for page 3 with 10 per page, 0 for page 1.
			listView.setAdapter(topicAdapter);

			// 定位在上一页第一条
			listView.setSelection(pageNo * pageSize - 10);
			topicAdapter.notifyDataSetChanged();
			hideEmptyView();
		} else {

			listView.setFootViewVisible(false);
			// An empty reply to a load-more keeps the list already shown; the empty view appears
			// only on a non-append load or when nothing was loaded before.
			if (type != 1 || topics.isEmpty()) {
				showEmptyView(getString(R.string.event_topic_noTopic));
			}
		}

		// 调用刷新完成
		listView.onRefreshComplete();
		logger.debug("doProcessData(int type, Object... values)结束 ");
	}

	@Override
	public void doProcessError(int type, String errorMsg) {

		// The empty string makes showEmptyView substitute the load-error text.
		showEmptyView("");

		listView.setFootViewVisible(false);
		listView.onRefreshComplete();

	}

	/**
	 * 显示空数据
	 */
	private void showEmptyView(String string) {
		emptyLayout.setVisibility(TextView.VISIBLE);
		// An empty string marks the error case; any other message is shown as given.
		if (string.equals("")) {
			listView.setFootViewVisible(false);
			string = getString(R.string.event_topic_loadError);
		}
		emptyText.setText(string);
	}

	/**
	 * 隐藏空数据
	 */
	private void hideEmptyView() {
		// Hides the notice and clears its text, so a later error starts from a blank text view.
		emptyLayout.setVisibility(TextView.GONE);
		emptyText.setText("");
	}
}
