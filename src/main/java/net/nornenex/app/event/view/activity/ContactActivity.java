/*
 * Hosts three child activities in a TabHost: group chats, event members and recent contacts. A
 * RadioGroup drives the tabs instead of the tab indicators: onCheckedChanged maps each radio
 * button id to a tab tag, so the tags given to newTabSpec and to setCurrentTabByTag must match.
 */
package net.nornenex.app.event.view.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.umeng.analytics.MobclickAgent;

import net.nornenex.app.event.R;

import org.apache.log4j.Logger;

/**
 * 联系人 主界面：活动群聊、活动成员、最近会话三个页签
 */
public class ContactActivity extends TabActivity implements
		RadioGroup.OnCheckedChangeListener {

	private final static Logger logger = Logger.getLogger(ContactActivity.class);

	/**
	 * Set in onCreate and used by onCheckedChanged, which relies on the three tags added there.
	 */
	private TabHost tabHost;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.debug("onCreate()开始 ");
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_contact);

		// The first tab added is the one shown, so the group chat list loads first.
		tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("groupchat").setIndicator("groupchat")
				.setContent(new Intent(this, ContactGroupChatListAcvitity.class)));
		tabHost.addTab(tabHost.newTabSpec("members").setIndicator("members")
				.setContent(new Intent(this, ContactMembersActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("recent").setIndicator("recent")
				.setContent(new Intent(this, ContactRecentContactActivity.class)));

		((RadioGroup) findViewById(R.id.contact_tabs_rg)).setOnCheckedChangeListener(this);
		logger.debug("onCreate()结束 ");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * 单选组选择按钮后切换页签
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// A checked id without a matching case leaves the current tab unchanged.
		switch (checkedId) {
		case R.id.group_chat:
			tabHost.setCurrentTabByTag("groupchat");
			break;
		case R.id.members:
			tabHost.setCurrentTabByTag("members");
			break;
		case R.id.recent_contact:
			tabHost.setCurrentTabByTag("recent");
			break;
		}
	}
}
