/*
 * Lists the stored notices, with a back button and pull to refresh. initView first binds an empty
 * list, then reads the notices and either binds them with a new adapter or, when the read returns
 * null, shows a no-data message. SetNoticeRefreshListener uses the static accessors to swap the
 * list, reach the service and switch the empty message on or off.
 */
package net.nornenex.app.event.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.utils.ConfigureLog4J;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.Notice;
import net.nornenex.app.event.service.CommonService;
import net.nornenex.app.event.view.activity.widget.BaseListView;
import net.nornenex.app.event.view.adapter.Set_NoticeAdapter;

import org.apache.log4j.Logger;

import unnamed.SetNoticeRefreshListener;

/**
 * @ClassName: Set_NoticeActivity
 * @Description: 我的消息界面
 */
public class Set_NoticeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Notice list screen. It reads notices from the local database and offers pull-to-refresh
	 * through SetNoticeRefreshListener.
	 */
	private CommonService commonService;

	private Set_NoticeAdapter noticeAdapter;

	/**
	 * The list the current adapter was built on. setNotices only replaces this field and leaves
	 * the bound adapter as it is.
	 */
	private List<Notice> notices;

	private BaseListView listView;

	private RelativeLayout emptyLayout;

	private TextView emptyText;
	private final static Logger logger = Logger
			.getLogger(MyNoticeActivity.class);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		logger.debug("onCreate()开始 ");
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_set_notice);
		ConfigureLog4J.configure(this);
		initView();
		logger.debug("onCreate()结束！！！ ");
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
	 * 初始化界面
	 */
	private void initView() {
		logger.debug("initView()开始 ");
		notices = new ArrayList<>();
		noticeAdapter = new Set_NoticeAdapter(this, notices);
		commonService = new CommonService(this);
		emptyLayout = (RelativeLayout) findViewById(R.id.info_relayout); // 提示信息的布局
		emptyText = (TextView) findViewById(R.id.empty_text);
		ImageButton back;
		back = (ImageButton) findViewById(R.id.back);
		back.setOnClickListener(this);
		listView = (BaseListView) findViewById(R.id.listview);
		// The footer stays hidden, since nothing in this screen loads more pages.
		listView.setFootViewVisible(false);
		listView.setAdapter(noticeAdapter);
		// notices now refers to the database result, and a non-null result is bound to a new
		// noticeAdapter. Only a null result shows the no-data message; an empty list hides it.
		notices = commonService.getNoticeFromDB();
		// Only a null read shows the no-data message; an empty list is bound and the message is
		// hidden.
		if (notices == null) {
			showEmptyMessage(getString(R.string.info_notdata));
		} else {
			noticeAdapter = new Set_NoticeAdapter(this, notices);
			listView.setAdapter(noticeAdapter);
			hideEmptyMessage();
		}
		listView.setonRefreshListener(new SetNoticeRefreshListener(this));
		logger.debug("initView结束 ");
	}

	// 实现OnClick接口
	@Override
	public void onClick(final View v) {
		if (v.getId() == R.id.back) { // 返回键单击事件
			finish();
		}
	}

	/**
	 * 显示提示信息(数据为空/未加载...)
	 */
	private void showEmptyMessage(String msg) {
		emptyLayout.setVisibility(View.VISIBLE);
		// An empty message is replaced by the click-to-load string; msg must not be null.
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

	/**
	 * Static accessors for SetNoticeRefreshListener.
	 */
	public static List<Notice> setNotices(Set_NoticeActivity activity, List<Notice> notices) {
		// Returns its argument, so the caller can store the list and use it in one expression.
		activity.notices = notices;
		return notices;
	}

	public static List<Notice> getNotices(Set_NoticeActivity activity) {
		return activity.notices;
	}

	public static CommonService getCommonService(Set_NoticeActivity activity) {
		return activity.commonService;
	}

	public static void invokeShowEmptyMessage(Set_NoticeActivity activity, String msg) {
		activity.showEmptyMessage(msg);
	}

	public static void invokeHideEmptyMessage(Set_NoticeActivity activity) {
		activity.hideEmptyMessage();
	}

}
