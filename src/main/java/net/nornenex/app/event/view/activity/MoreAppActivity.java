/*
 * Lists other apps in a ListView through MoreAppAdapter. An AppResult passed in the intent extra
 * "apps" is shown directly when it has entries; otherwise a progress dialog is shown and
 * LoadAppsTask fetches the list. The static get and set methods give that task access to the list
 * view, service, result, app list and dialog held by this activity, so the task can fill the list
 * and close the dialog.
 */
package net.nornenex.app.event.view.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.result.App;
import net.nornenex.app.event.model.result.AppResult;
import net.nornenex.app.event.service.CommonService;
import net.nornenex.app.event.view.adapter.MoreAppAdapter;

import unnamed.LoadAppsTask;

/**
 * 更多应用的listview
 */
public class MoreAppActivity extends BaseActivity implements View.OnClickListener {

	private AppResult appResult;
	private List<App> apps;
	private ListView listView;
	private CommonService commonService;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_more_app);
		initView();

		// initView has just set appResult to null, so from here on the field holds only what the
		// intent supplies.
		appResult = (AppResult) this.getIntent().getSerializableExtra(
				"apps");

		if (appResult != null && appResult.getData().size() > 0) {
			apps = appResult.getData();
			MoreAppAdapter adapter = new MoreAppAdapter(this, apps);
			listView.setAdapter(adapter);
		} else {
			// The dialog is created before the task starts, so getProgressDialog already returns
			// it when the task needs it.
			showProgressDialog();
			loadApps();
		}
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
	 * 加载应用信息
	 */
	private void loadApps() {
		LoadAppsTask task = new LoadAppsTask(this);
		task.execute();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_moreapp_back:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		listView = (ListView) findViewById(R.id.activity_moreapp_list);
		findViewById(R.id.activity_moreapp_back).setOnClickListener(this);
		commonService = new CommonService(this);
		// Clears any earlier result before onCreate reads the intent extra.
		appResult = null;
	}

	/**
	 * 显示程序在加载数据的提醒框
	 * 
	 * @return 提醒框
	 */
	private ProgressDialog showProgressDialog() {
		progressDialog = new ProgressDialog(MoreAppActivity.this);
		progressDialog.setTitle(this.getString(R.string.common_wait));
		progressDialog.setMessage(this.getString(R.string.common_status_loading));
		progressDialog.show();
		return progressDialog;
	}

	/**
	 * These static accessors expose private state to LoadAppsTask, which lives outside this class;
	 * the setters return the value they store.
	 */
	public static ListView getListView(MoreAppActivity act) {
		return act.listView;
	}

	public static CommonService getCommonService(MoreAppActivity act) {
		return act.commonService;
	}

	public static AppResult getAppResult(MoreAppActivity act) {
		return act.appResult;
	}

	public static List setApps(MoreAppActivity act, List apps) {
		act.apps = apps;
		return apps;
	}

	public static AppResult setAppResult(MoreAppActivity act,
			AppResult appResult) {
		act.appResult = appResult;
		return appResult;
	}

	public static List getApps(MoreAppActivity act) {
		return act.apps;
	}

	public static ProgressDialog getProgressDialog(MoreAppActivity act) {
		return act.progressDialog;
	}

}
