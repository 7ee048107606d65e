/*
 * Hosts a screen with two tabs, one running AddCityActivity and one running
 * DownLoadManagerActivity, and selects between them with a radio group instead of the tab widget's
 * own indicators. setupTabs registers both tabs under the tag constants, and onCheckedChanged
 * switches to the tab whose tag matches the checked radio button. Both the back image button and
 * the back key finish the activity.
 */
package net.nornenex.app.event.view.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.umeng.analytics.MobclickAgent;

import net.nornenex.app.event.R;

import org.apache.log4j.Logger;

public class DownloadMapActivity extends TabActivity implements
        View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    private static final Logger logger = Logger
            .getLogger(DownloadMapActivity.class);

    /**
     * Each constant serves as the tab tag passed to setCurrentTabByTag and also as the indicator
     * label, so setupTabs and the radio handler depend on the same strings.
     */
    public static final String ADD_CITY = "addCityRBtn";
    public static final String DOWNLOAD_MANAGER = "downloadManagerRBtn";
    // 返回按钮
    private ImageButton backButton;
    private RadioGroup tabGroup;
    public static RadioButton addCityRBtn;
    public static RadioButton downloadManagerRBtn;

    private TabHost tabHost;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onError(this);
        initView();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup tabGroup, int checkedId) {
        // A checked id other than the two buttons leaves the current tab unchanged.
        switch (checkedId) {
        case R.id.addCityRBtn:
            tabHost.setCurrentTabByTag(ADD_CITY);
            break;
        case R.id.downloadManagerRBtn:
            tabHost.setCurrentTabByTag(DOWNLOAD_MANAGER);
            break;
        }
    }

    private void initView() {
        setContentView(R.layout.download_message);
        backButton = (ImageButton) findViewById(R.id.downloadBackImgBtn);
        backButton.setOnClickListener(this);

        tabGroup = (RadioGroup) findViewById(R.id.downloadTabGroup);
        downloadManagerRBtn = (RadioButton) findViewById(R.id.downloadManagerRBtn);
        tabGroup.setOnCheckedChangeListener(this);

        // This runs after the check listener is set. TabHost shows the first tab added, so the add
        // city tab appears first.
        setupTabs();

    }

    /**
     * 初始化 TabHost
     */
    private void setupTabs() {
        logger.debug("setTab()开始 ");

        tabHost = getTabHost();
        TabHost.TabSpec addCitySpec = tabHost.newTabSpec(ADD_CITY);
        TabHost.TabSpec downloadManagerSpec = tabHost
                .newTabSpec(DOWNLOAD_MANAGER);

        // 为每个TabSpec指定标签和内容
        addCitySpec.setIndicator(ADD_CITY).setContent(
                new Intent(this, AddCityActivity.class));
        downloadManagerSpec.setIndicator(DOWNLOAD_MANAGER).setContent(
                new Intent(this, DownLoadManagerActivity.class)); // 使用setContent(Intent)设置新Activity

        // 将每个TabSpec添加到TabHost中
        tabHost.addTab(addCitySpec);
        tabHost.addTab(downloadManagerSpec);

        logger.debug("setTab()结束 ");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.downloadBackImgBtn:
            this.finish();
            break;
        }

    }

    // 监听回退按钮
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of the back key calls finish, and the event is still passed on to the
        // superclass afterwards.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                finish();
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
