/*
 * Shows the events the user joined as a list of group chats. onCreate wires the views with an
 * empty adapter; onResume starts a ContactGroupLoadTask whenever the adapter is empty or the
 * account-switch flag is set, after replacing the adapter and zeroing totalCount. The static
 * accessors expose the paging values, progress dialog, adapter and tip view of one instance to
 * code that holds only an activity reference.
 */
package net.nornenex.app.event.view.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.Constants;
import net.nornenex.app.event.R;
import net.nornenex.app.event.service.MembersService;

import unnamed.ContactGroupLoadTask;

/**
 * 活动群聊列表：用户参加的活动，点击进入活动群聊
 */
public class ContactGroupChatListAcvitity extends BaseActivity {

	private ListView listView;
	private ContactGroupContactAdapter adapter;
	private RelativeLayout tipLayout;
	private TextView tipText;
	private ProgressDialog progressDialog;
	private MembersService membersService;

	/**
	 * Paging values: page 1 with up to 100 events. This class never changes currentPage or
	 * pageSize; totalCount is reset in onResume and set through setTotalCount.
	 */
	private int currentPage = 1;
	private int pageSize = 100;
	private int totalCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_contact_group_chat);
		membersService = new MembersService(this);
		listView = (ListView) findViewById(R.id.contact_group_listView);
		tipLayout = (RelativeLayout) findViewById(R.id.main_tipLayout);
		tipText = (TextView) findViewById(R.id.main_tipText);
		adapter = new ContactGroupContactAdapter(this);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// 首次进入、列表为空或切换了账号时重新加载
		if (adapter.isEmpty() || Constants.switchAcountTag_ContactContactGroupActivity) {
			// A fresh adapter rather than the old one, so rows from a previous account are gone
			// before the reload appends its pages.
			adapter = new ContactGroupContactAdapter(this);
			listView.setAdapter(adapter);
			totalCount = 0;
			// Each resume that meets the condition starts another task, handed the membersService
			// created in onCreate.
			new ContactGroupLoadTask(this, membersService).execute();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * true hides the tip and clears its text; false shows msg.
	 */
	public static void updateHint(ContactGroupChatListAcvitity activity, boolean loaded, String msg) {
		// updateHint(a, false, "暂无活动") shows the tip with that text; updateHint(a, true, anything)
		// clears and hides it, ignoring msg.
		activity.tipText.setText(loaded ? "" : msg);
		activity.tipLayout.setVisibility(loaded ? View.GONE : View.VISIBLE);
	}

	public static int getCurrentPage(ContactGroupChatListAcvitity activity) {
		return activity.currentPage;
	}

	public static int getPageSize(ContactGroupChatListAcvitity activity) {
		return activity.pageSize;
	}

	public static int getTotalCount(ContactGroupChatListAcvitity activity) {
		return activity.totalCount;
	}

	public static void setTotalCount(ContactGroupChatListAcvitity activity, int totalCount) {
		activity.totalCount = totalCount;
	}

	public static ProgressDialog getProgressDialog(ContactGroupChatListAcvitity activity) {
		return activity.progressDialog;
	}

	public static void setProgressDialog(ContactGroupChatListAcvitity activity, ProgressDialog dialog) {
		activity.progressDialog = dialog;
	}

	public static ContactGroupContactAdapter getAdapter(ContactGroupChatListAcvitity activity) {
		return activity.adapter;
	}
}
