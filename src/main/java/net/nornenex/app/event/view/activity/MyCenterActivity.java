/*
 * Hosts three tab activities: my events, my notes and local collection. A radio group below the
 * tabs selects which tab is shown. The first two tabs require a login and open LoginActivity2 when
 * the user is not logged in; the collection tab is always open. currentTab remembers the last
 * choice, so onResume can restore it, or force the collection tab when the user is logged out. All
 * key-down events are swallowed. The radio buttons and this activity are kept in static fields so
 * other screens can reach them.
 */
package net.nornenex.app.event.view.activity;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.umeng.analytics.MobclickAgent;

import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;

import org.apache.log4j.Logger;

/**
 * 我的中心 主界面
 *
 */
public class MyCenterActivity extends TabActivity implements
		RadioGroup.OnCheckedChangeListener {
	/**
	 * 「我的活动」单选按钮
	 */
	public static RadioButton myactivityBT;
	
	/**
	 * 「我的消息」单选按钮
	 */
	public static RadioButton mymessageBT;
	
	/**
	 * 「我的收藏」单选按钮
	 */
	public static RadioButton collectionBT;
	/**
	 * 实例化log对象
	 */
	private final static Logger logger = Logger
			.getLogger(ContactActivity.class);
	/**
	 * 列表单选按钮选中状态
	 */
	private RadioGroup tabGroup;
	/**
	 * 列表视图
	 */
	private TabHost tabHost;
	/**
	 * Set to this instance in initView so other activities can reach the tab container.
	 */
	public static Activity centeractivity;

	public static int GoIntoMainActivityFrom = 0;
	/**
	 * 当前视图
	 */
	private String currentTab = "";

	/**
	 * 界面加载函数
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.debug("onCreate(Bundle savedInstanceS tate)开始 ");
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		initView();
		logger.debug("onCreate(Bundle savedInstanceState)结束 ");
	}

	/**
	 * 初始界面相应的Tab ID
	 */
	private void setupTabs() {
		logger.debug("setTab()开始 ");
		tabHost = getTabHost();
		TabHost.TabSpec spec;
		final Intent intent1 = new Intent(this, MyEventActivity.class);
		TabHost.TabSpec spec2;
		final Intent intent2 = new Intent(this, MyNoteActivity.class);
		// Each tag given here is the string that onCheckedChanged and onResume pass to
		// setCurrentTabByTag, so they must stay in sync.
		spec2 = tabHost.newTabSpec("mymessage");
		TabHost.TabSpec spec3;
		final Intent intent3 = new Intent(this, LocallyCollectionActivity.class);
		spec3 = tabHost.newTabSpec("collection");
		spec = tabHost.newTabSpec("myactivity");
		// Initialize a TabSpec for each tab and add it to the
		// TabHost
		spec.setIndicator("myactivity").setContent(intent1);
		spec2.setIndicator("mymessage").setContent(intent2);
		spec3.setIndicator("collection").setContent(intent3);
		// The first tab added, "myactivity", is the one shown when the TabHost starts.
		tabHost.addTab(spec);
		tabHost.addTab(spec2);
		tabHost.addTab(spec3);
		logger.debug("setTab()结束 ");
	}

	/**
	 * 组织界面布局
	 */
	private void initView() {
		logger.debug("initView()开始 ");
		centeractivity = this;
		// 设置界面显示内容
		setContentView(R.layout.mycenter);
		// 初始化界面组件

		myactivityBT = (RadioButton) findViewById(R.id.radio_myactivity);
		// Checked before the change listener is attached, so this initial selection does not run
		// onCheckedChanged.
		myactivityBT.setChecked(true);
		currentTab = "myactivity";
		mymessageBT = (RadioButton) findViewById(R.id.radio_mymessage);

		collectionBT = (RadioButton) findViewById(R.id.radio_collection);

		tabGroup = (RadioGroup) findViewById(R.id.tabs_rg);
		tabGroup.setOnCheckedChangeListener(this);

		// 初始化当前组件对应的Activity
		setupTabs();
		logger.debug("initView()结束 ");
	}

	/**
	 * 屏蔽所有按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes every key-down event, including Back, so this screen cannot be
		// left with hardware keys.
		return true;
	}

	/**
	 * 单选组选择按钮后的回调函数
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		logger.debug("onCheckedChanged(RadioGroup arg0, int arg1)开始 ");

		switch (checkedId) {
		case R.id.radio_myactivity:
			// currentTab is updated even when login is required, so after the user logs in and
			// comes back, onResume opens the requested tab.
			currentTab = "myactivity";
			if (SesionModel.getSesionModel().getData().getIsLogin()) {
				tabHost.setCurrentTabByTag("myactivity");
			} else {
				Intent intent = new Intent(this, LoginActivity2.class);
				startActivity(intent);
			}
			break;
		case R.id.radio_mymessage:
			currentTab = "mymessage";
			if (SesionModel.getSesionModel().getData().getIsLogin()) {
				tabHost.setCurrentTabByTag("mymessage");
			} else {
				Intent intent = new Intent(this, LoginActivity2.class);
				startActivity(intent);
			}
			break;
		case R.id.radio_collection:
			currentTab = "collection";
			tabHost.setCurrentTabByTag("collection");
			break;
		}
		logger.debug("onCheckedChanged(RadioGroup arg0, int arg1)结束 ");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Logged-out users are sent to the collection tab; checking its radio button also fires
		// onCheckedChanged, which makes the same tab switch.
		if (!SesionModel.getSesionModel().getData().getIsLogin()) {
		
			currentTab = "collection";
			collectionBT.setChecked(true);
			tabHost.setCurrentTabByTag("collection");
		
		} else if (currentTab != null && !currentTab.equals("")) {
			
			tabHost.setCurrentTabByTag(currentTab);
		}

	}	
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}	
	
	
	
}
