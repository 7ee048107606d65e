/*
 * Shows a pageable list of events for one city, ten per page, with pull-to-refresh, a load-more
 * footer and a city picker. Both network calls go through the inherited mConnectionTask with a
 * request code: CONNECTION_SEARCH_EVENT searches with the current cityId and pageNo, and
 * CONNECTION_LIST_CITY fetches the cities for the picker dialog. doProcessData appends search
 * results to the adapter or opens the picker. cityId, pageNo, total and the adapter are exposed to
 * the listener classes through static accessors, and accessDataConnectionFromOut lets those
 * listeners start either request.
 */
package net.nornenex.app.event.view.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.Button;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.nornenex.app.core.service.exception.CustomException;
import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.param.SearchParam;
import net.nornenex.app.event.model.result.City;
import net.nornenex.app.event.model.result.CityResult;
import net.nornenex.app.event.model.result.EventResult;
import net.nornenex.app.event.service.CommonService;
import net.nornenex.app.event.service.EventService;
import net.nornenex.app.event.view.activity.widget.BaseListView;
import net.nornenex.app.event.view.adapter.AnonymousEventAdapter;

import org.apache.log4j.Logger;

import unnamed.EventPiazzaItemClickListener;
import unnamed.EventPiazzaRefreshListener;
import unnamed.EventPiazzaLoadMoreListener;
import unnamed.CitySelectListener;

public class EventPiazzaActivity extends BaseActivity {
	private final static Logger logger = Logger
			.getLogger(EventPiazzaActivity.class);
	public static final int CONNECTION_LIST_CITY = 0;
	public static final int CONNECTION_SEARCH_EVENT = 1;
	/**
	 * City sent with every search until setCityId replaces it.
	 */
	private int cityId = 440300;
	/**
	 * Page requested by the next search, starting at 1; nextPageNo returns pageNo + 1 without
	 * storing it.
	 */
	private int pageNo = 1;
	/**
	 * Total reported by the last successful search; it is not reset on failure.
	 */
	private int total = 0;
	private BaseListView listView;
	private Resources resources;

	private AnonymousEventAdapter adapter;

	// 供列表、城市选择和加载更多的监听器访问
	public static BaseConnectionTask getConnectionTask(EventPiazzaActivity eventPiazzaActivity) {
		return eventPiazzaActivity.mConnectionTask;
	}

	public static AnonymousEventAdapter getAdapter(EventPiazzaActivity eventPiazzaActivity) {
		return eventPiazzaActivity.adapter;
	}

	public static int getPageNo(EventPiazzaActivity eventPiazzaActivity) {
		return eventPiazzaActivity.pageNo;
	}

	public static int nextPageNo(EventPiazzaActivity eventPiazzaActivity) {
		return eventPiazzaActivity.pageNo + 1;
	}

	public static void setPageNo(EventPiazzaActivity eventPiazzaActivity, int pageNo) {
		eventPiazzaActivity.pageNo = pageNo;
	}

	public static int getTotal(EventPiazzaActivity eventPiazzaActivity) {
		return eventPiazzaActivity.total;
	}

	public static void setCityId(EventPiazzaActivity eventPiazzaActivity, int cityId) {
		eventPiazzaActivity.cityId = cityId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.debug("onCreate()开始 ");
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		// 设置布局
		setContentView(R.layout.eventplaza_layout);

		// 初始化控件
		listView = (BaseListView) findViewById(R.id.EventPiazzaList01);
		// Built with the application context.
		adapter = new AnonymousEventAdapter(getApplicationContext());
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new EventPiazzaItemClickListener(this));
		listView.setonRefreshListener(new EventPiazzaRefreshListener(this));
		((Button) listView.getFootView().findViewById(R.id.btn_load_more))
				.setOnClickListener(new EventPiazzaLoadMoreListener(this));

		resources = getResources();

		// Requests the first page for the default city as soon as the list is ready.
		loadEvents();
		logger.debug("onCreate()结束 ");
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

	/**
	 * 功能描述：加载活动
	 */
	private void loadEvents() {
		logger.debug("initView()开始 ");
		mConnectionTask.connection(CONNECTION_SEARCH_EVENT, true, null);
		logger.debug("initView()结束 ");
	}

	/**
	 * Names are copied in list order, so the index the dialog reports for a tap lines up with the
	 * same position in cityList, which is passed to the listener alongside. An empty list shows a
	 * dialog with no items.
	 */
	private void showCityPicker(List<City> cityList, Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(resources
				.getString(R.string.eventPiazza_title_selectCity));

		String[] items = new String[cityList.size()];
		int count = 0;
		for (City cItem : cityList) {
			items[count] = cItem.getName();
			count++;
		}

		builder.setItems(items, new CitySelectListener(this, cityList));
		builder.create().show();
	}

	/**
	 * Entry point for the listener classes to start a request by code, with or without progress
	 * display.
	 */
	public void accessDataConnectionFromOut(int what, boolean isProgress) {
		mConnectionTask.connection(what, isProgress, null);
	}

	@Override
	public Object doDataConnection(int type, Object... p)
			throws CustomException {
		logger.debug("doDataConnection(int type, Object... p)开始 ");
		Object obj = null;
		switch (type) {
		case CONNECTION_LIST_CITY:
			obj = new CommonService(this).getCityList();
			break;
		case CONNECTION_SEARCH_EVENT:
			SearchParam searchParam = new SearchParam();
			// Fixed page size of ten; pageNo counts pages of this size.
			searchParam.setPageSize(10);
			searchParam.setCityID(cityId);
			searchParam.setPageNo(pageNo);
			obj = new EventService(this).search(searchParam);
		default:
			break;
		}
		logger.debug("doDataConnection(int type, Object... p)结束");
		return obj;
	}

	@Override
	public void doProcessData(int type, Object... values) {
		super.doProcessData(type, values);
		logger.debug("doProcessData(int type, Object... values)开始 ");
		switch (type) {
		case CONNECTION_LIST_CITY:
			CityResult cityResult = (CityResult) values[1];
			// The picker is built on the parent activity, so this screen must be hosted inside
			// another activity for the dialog to have a context.
			Activity activity = getParent();
			if (cityResult.isSuccess()) {
				showCityPicker(cityResult.getData(), activity);
			} else {
				CommonUtils.ToastMsg(this, R.string.common_server_error);
			}
			break;
		case CONNECTION_SEARCH_EVENT: {
			EventResult eventResult = (EventResult) values[1];
			if (eventResult.isSuccess()) {
				total = eventResult.getTotal();
				// Results are appended, not replaced; a refresh that restarts at page 1 has to
				// clear the adapter first, or rows repeat.
				adapter.addAll(eventResult.getData());
				adapter.notifyDataSetChanged();
				// 显示加载更多
				listView.setFootViewVisible(true);
				listView.onRefreshComplete();

			} else {
				// The refresh header is closed on failure too, so the pull gesture does not stay
				// stuck.
				listView.onRefreshComplete();
			}
			break;
		}
		default:
			break;
		}
		logger.debug("doProcessData(int type, Object... values)结束 ");
	}

	@Override
	public void doProcessError(int type, String errorMessage) {
		super.doProcessError(type, errorMessage);
		// Ends any pending refresh before showing the error, mirroring the failure branch in
		// doProcessData.
		listView.onRefreshComplete();
		CommonUtils.ToastMsg(this, errorMessage);
	}

}
