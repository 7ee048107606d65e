/*
 * Shows contacts grouped by event in an expandable list and, in a second list on the same screen,
 * the results of a nickname search. onCreate binds both adapters to lists this activity owns,
 * events and searchMembers. onResume clears events and starts a ContactMembersLoadTask when that
 * list is empty or the account-switch flag is set. showContactMemberView switches which list is
 * visible, and isSearchTextValid refuses empty keywords before a search.
 */
package net.nornenex.app.event.view.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.Constants;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.ContactMembers;
import net.nornenex.app.event.model.result.ContactEvent;
import net.nornenex.app.event.service.MembersService;
import net.nornenex.app.event.view.adapter.ContactListAdapter;
import net.nornenex.app.event.view.adapter.ContactMembersSearchAdapter;

import unnamed.ContactMembersLoadTask;
import unnamed.ContactMembersSearchListener;

/**
 * 活动成员：按活动分组的联系人列表，以及按昵称搜索联系人
 */
public class ContactMembersActivity extends BaseActivity {

	/**
	 * Static so MainActivity's back key can switch from the search results back to the contacts.
	 */
	public static ExpandableListView list;
	/**
	 * Static like list, and reassigned by each onCreate, so both refer to the views of the latest
	 * instance.
	 */
	public static ListView searchList;

	/**
	 * Created in onCreate; the load task also receives it as a constructor argument.
	 */
	public MembersService membersService;

	private EditText searchEdit;
	private ProgressBar progressBar;
	private RelativeLayout tipLayout;
	private TextView tipText;
	private ProgressDialog progressDialog;

	/**
	 * onResume tests this list for emptiness, so a load that adds nothing leads to another load on
	 * the next resume.
	 */
	private List<ContactEvent> events = new ArrayList<ContactEvent>();
	private List<ContactMembers> searchMembers = new ArrayList<ContactMembers>();
	private ContactListAdapter contactAdapter;
	private ContactMembersSearchAdapter searchAdapter;

	/**
	 * This class never changes currentPage or pageSize; totalCount is reset before each reload and
	 * set through setTotalCount.
	 */
	private int currentPage = 1;
	private int pageSize = 100;
	private int totalCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_contact_members);
		membersService = new MembersService(this);

		list = (ExpandableListView) findViewById(R.id.contact_members_listView);
		searchList = (ListView) findViewById(R.id.contact_search_listView);
		searchEdit = (EditText) findViewById(R.id.contact_search_edit);
		progressBar = (ProgressBar) findViewById(R.id.contact_search_progress);
		tipLayout = (RelativeLayout) findViewById(R.id.main_tipLayout);
		tipText = (TextView) findViewById(R.id.main_tipText);

		contactAdapter = new ContactListAdapter(this, events);
		list.setAdapter(contactAdapter);
		searchAdapter = new ContactMembersSearchAdapter(this, searchMembers);
		searchList.setAdapter(searchAdapter);
		// 输入完成（Done）时搜索
		searchEdit.setOnEditorActionListener(new ContactMembersSearchListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// 首次进入、列表为空或切换了账号时重新加载
		if (events.isEmpty() || Constants.switchAcountTag_ContactMemberActivity) {
			// Clearing and notifying before the load empties the list on screen while the task
			// runs.
			events.clear();
			contactAdapter.notifyDataSetChanged();
			totalCount = 0;
			new ContactMembersLoadTask(this, membersService).execute();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * true shows the contacts grouped by event, false the search results.
	 */
	public static void showContactMemberView(boolean showContacts) {
		// The two lists never show together: after each call exactly one is visible.
		list.setVisibility(showContacts ? View.VISIBLE : View.GONE);
		searchList.setVisibility(showContacts ? View.GONE : View.VISIBLE);
	}

	/**
	 * true hides the tip and clears its text; false shows msg.
	 */
	public static void updateHint(ContactMembersActivity activity, boolean loaded, String msg) {
		// Same contract as the group chat list: false shows msg in the tip, true clears and hides
		// it.
		activity.tipText.setText(loaded ? "" : msg);
		activity.tipLayout.setVisibility(loaded ? View.GONE : View.VISIBLE);
	}

	/**
	 * An empty keyword is refused with a toast.
	 */
	public static boolean isSearchTextValid(ContactMembersActivity activity, String keyword) {
		// keyword must not be null; only the exact empty string is refused, so a keyword of spaces
		// passes.
		if (keyword.equals("")) {
			CommonUtils.ToastMsg(activity, "请输入联系人昵称");
			return false;
		}
		return true;
	}

	public static EditText getSearchEditText(ContactMembersActivity activity) {
		return activity.searchEdit;
	}

	public static ProgressBar getProgressBar(ContactMembersActivity activity) {
		return activity.progressBar;
	}

	public static List<ContactMembers> getSearchMembers(ContactMembersActivity activity) {
		return activity.searchMembers;
	}

	public static ContactMembersSearchAdapter getSearchAdapter(ContactMembersActivity activity) {
		return activity.searchAdapter;
	}

	public static List<ContactEvent> getEvents(ContactMembersActivity activity) {
		return activity.events;
	}

	public static ContactListAdapter getContactAdapter(ContactMembersActivity activity) {
		return activity.contactAdapter;
	}

	public static int getCurrentPage(ContactMembersActivity activity) {
		return activity.currentPage;
	}

	public static int getPageSize(ContactMembersActivity activity) {
		return activity.pageSize;
	}

	public static int getTotalCount(ContactMembersActivity activity) {
		return activity.totalCount;
	}

	public static void setTotalCount(ContactMembersActivity activity, int totalCount) {
		activity.totalCount = totalCount;
	}

	public static ProgressDialog getProgressDialog(ContactMembersActivity activity) {
		return activity.progressDialog;
	}

	public static void setProgressDialog(ContactMembersActivity activity, ProgressDialog dialog) {
		activity.progressDialog = dialog;
	}
}
