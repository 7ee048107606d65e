/*
 * Loads all evaluations of the current event, taken from the static EventActivity.event, and shows
 * them in a pull-to-refresh list. initView builds the request once and starts the first load, and
 * each later load reuses that same param through doDataConnection. A result with data replaces the
 * adapter and hides the empty view. A missing result, missing data or an error shows the empty
 * view.
 */
package net.nornenex.app.event.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.param.GetEvaluateParam;
import net.nornenex.app.event.model.result.Evaluate;
import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.model.result.EventEvaluateResult;
import net.nornenex.app.event.service.EventService;
import net.nornenex.app.event.view.activity.widget.BaseListView;
import net.nornenex.app.event.view.adapter.EventEvaluateAdapter;

import org.apache.log4j.Logger;

import unnamed.EventEvaluateRefreshListener;

public class EventEvaluateActivity extends BaseActivity {
	// log日志
	private static final Logger logger = Logger
			.getLogger(EventEvaluateActivity.class);

	private BaseListView listView;
	private GetEvaluateParam param;
	private EventService service;
	private EventEvaluateAdapter adapter;
	private EventEvaluateResult result;
	private List<Evaluate> evaluates;
	private int total;
	// 没有内容是显示出提示信息
	private RelativeLayout emptyLayout;
	// 提示文字
	private TextView emptyText;
	
	/**
	 * Exposes the inherited connection task so code outside the class can start a reload.
	 */
	public static BaseConnectionTask getConnectionTask(
			EventEvaluateActivity eventEvaluateActivity) {
		return eventEvaluateActivity.mConnectionTask;
	}

	/** 当前活动 */
	private Event event;
	private int pageNo = 1;
	/**
	 * A page size of 100000 asks for everything as page 1, so there is no load-more.
	 */
	private int pageSize = 100000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.debug("onCreate(Bundle savedInstanceState)开始 ");
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.event_evaluate_activity);
		event = EventActivity.event;
		initView();
		logger.debug("onCreate(Bundle savedInstanceState)结束 ");

	}

	/**
	 * @category 友盟SDK统计
	 */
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

	/**
	 * 初始化控件
	 */
	private void initView() {
		logger.debug("initView()开始 ");
		listView = (BaseListView) super
				.findViewById(R.id.event_evaluate_activity_list);
		// 初始化放置错误信息的层
		emptyLayout = (RelativeLayout) findViewById(R.id.empty_layout);
		emptyText = (TextView) findViewById(R.id.empty_text);
		param = new GetEvaluateParam();
		param.setEventID(event.getEventID());
		param.setPageNo(pageNo);
		param.setPageSize(pageSize);
		// The footer stays hidden, since all evaluations arrive in one page.
		listView.setFootViewVisible(false);
		// The load is started only after param is filled, because doDataConnection reads it.
		mConnectionTask.connection(0, true, null);
		listView.setonRefreshListener(new EventEvaluateRefreshListener(this));
		logger.debug("initView()结束 ");
	}

	@Override
	public Object doDataConnection(int connectionType, Object... p) {
		logger.debug("doDataConnection(int type, Object... p)开始 ");
		// A new EventService is created for each load and kept in the service field.
		service = new EventService(this);
		result = service.getEvaluate(param);
		logger.debug("doDataConnection(int type, Object... p)结束 ");
		return result;
	}

	@Override
	public void doProcessData(int connectionType, Object... values) {
		logger.debug("doProcessData(int type, Object... values)开始 ");
		result = (EventEvaluateResult) values[1];
		// A null result or null data shows the no-data message.
		if (result != null && result.getData() != null) {
			evaluates = result.getData();
			total = result.getTotal();
			adapter = new EventEvaluateAdapter(this, evaluates, pageNo,
					pageSize);
			listView.setAdapter(adapter);
			listView.onRefreshComplete();
			hideEmpty();
		} else {
			showEmpty(getString(R.string.error_no_data));
			listView.onRefreshComplete();
		}
		logger.debug("doProcessData(int type, Object... values)结束 ");
	}

	@Override
	public void doProcessError(int connectionType, String exceptionDescription) {
		// Unlike the broadcast list, there is no toast here; the empty view shows the network
		// error text.
		showEmpty("");
		listView.onRefreshComplete();

	}

	/**
	 * 出错是文章内容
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
