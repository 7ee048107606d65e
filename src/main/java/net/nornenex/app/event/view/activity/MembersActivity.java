/*
 * Shows the members of the current event and lets the user edit a member's role, approve a pending
 * member or reject one. On start, initView reuses the member list cached in
 * EventActivity.eventMemberResult when it has entries; otherwise it queues TASK_LOAD through
 * mConnectionTask. For each task, doDataConnection builds the request and calls EventService, then
 * doProcessData applies the result to the static members list and the adapter. The row-level tasks
 * identify their target through selectedPosition, which is 1-based, and both selectedPosition and
 * pendingRole are reset to 0 after every such task.
 */
package net.nornenex.app.event.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.EventMemberApplyParam;
import net.nornenex.app.event.model.param.EventMemberRoleParam;
import net.nornenex.app.event.model.param.GetMemberParam;
import net.nornenex.app.event.model.result.EventMemberApplyResult;
import net.nornenex.app.event.model.result.EventMemberResult;
import net.nornenex.app.event.model.result.EventMemberRoleResult;
import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.service.EventService;
import net.nornenex.app.event.view.activity.widget.BaseListView;
import net.nornenex.app.event.view.adapter.MembersAdapter;

import org.apache.log4j.Logger;

import unnamed.MembersItemClickListener;
import unnamed.MembersRefreshListener;

/**
 * 活动成员
 */
public class MembersActivity extends BaseActivity {

	// 实例化log对象
	private static final Logger logger = Logger.getLogger(MembersActivity.class);
	/**
	 * Task codes passed to mConnectionTask.connection and switched on in doDataConnection and
	 * doProcessData; each code must stay unique.
	 */
	private final int TASK_LOAD = 1;
	private final int TASK_MODIFY_ROLE = 2;
	private final int TASK_APPROVE = 3;
	private final int TASK_REJECT = 4;
	/**
	 * Page 1 with a page size of 10000 asks for the whole member list in a single request, so no
	 * paging is done.
	 */
	private final int PAGE_NO = 1;// 页数
	private final int PAGE_SIZE = 10000;// 每页条数

	/**
	 * Label table indexed by a member's role code; for example, index 4 is the role that a
	 * successful approval writes into a member.
	 */
	public static final String[] roleNameStrings = { "未确认", "发起人", "协作", "财务", "成员",
			"留守", "未知", "", "", "未确认" };

	/**
	 * Static, so the list survives across instances and is replaced by reference when a load
	 * succeeds or a cached result is reused.
	 */
	public static List<Member> members = new ArrayList<Member>();
	private EventService eventService;
	private BaseListView listView;
	private MembersAdapter adapter;

	private RelativeLayout emptyLayout;
	private TextView emptyText;

	/**
	 * 1-based row position of the member being acted on; index selectedPosition - 1 is used in
	 * members, so a value of 3 targets members.get(2), and it must be at least 1 before any row
	 * task runs.
	 */
	private int selectedPosition = 0;
	private int pendingRole = 0;
	/**
	 * Keeps the role-editing hint to one toast per activity instance, even across pull-to-refresh
	 * reloads.
	 */
	private boolean hintShown = false;
	private int role = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.debug("onCreate(Bundle savedInstanceState)开始 ");
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		initView();
		listView.setOnItemClickListener(new MembersItemClickListener(this));
		logger.debug("onCreate(Bundle savedInstanceState)结束 ");
	}

	/**
	 * Static accessor that lets the listener classes outside this class start tasks on this
	 * activity's connection task.
	 */
	public static BaseConnectionTask getConnectionTask(MembersActivity act) {
		return act.mConnectionTask;
	}

	@Override
	public Object doDataConnection(int taskType, Object... params) {

		Object ret = null;

		int userId = 0;
		// A guest sends user ID 0, because userId stays at its default when nobody is logged in.
		if (SesionModel.getSesionModel().getData().getIsLogin()) {
			userId = SesionModel.getSesionModel().getData().getUser()
					.getUserID();
		}

		// The event ID comes from the static event held by EventActivity, so that event must
		// already be set before any task runs here.
		int activityId = EventActivity.event.getEventID();

		switch (taskType) {
		case TASK_LOAD:
			GetMemberParam getMemberParam = new GetMemberParam();
			getMemberParam.setUserID(userId);
			getMemberParam.setEventID(activityId);
			getMemberParam.setPageNo(PAGE_NO);
			getMemberParam.setPageSize(PAGE_SIZE);
			ret = eventService.getEventMember(getMemberParam);
			break;
		case TASK_MODIFY_ROLE:
			EventMemberRoleParam eventMemberRoleParam = new EventMemberRoleParam();
			eventMemberRoleParam.setEventID(activityId);
			eventMemberRoleParam.setUserID(userId);
			// The new role code comes in as the first task parameter and is unboxed from an
			// Integer.
			eventMemberRoleParam.setRole((Integer) params[0]);
			eventMemberRoleParam.setMemberUserID(members
					.get(selectedPosition - 1).getUserID());
			ret = eventService.modifyMemberRole(eventMemberRoleParam);
			break;
		case TASK_APPROVE:
			EventMemberApplyParam approveParam = new EventMemberApplyParam();
			approveParam.setEventID(activityId);
			approveParam.setUserID(userId);
			// The same apply endpoint serves both approve and reject; a reject flag of 0 approves
			// and 1 rejects.
			approveParam.setReject(0);
			approveParam.setMemberUserID(members
					.get(selectedPosition - 1).getUserID());
			ret = eventService.eventMemberApply(approveParam);
			break;
		case TASK_REJECT:
			EventMemberApplyParam rejectParam = new EventMemberApplyParam();
			rejectParam.setEventID(activityId);
			rejectParam.setUserID(userId);
			rejectParam.setReject(1);
			rejectParam.setMemberUserID(members
					.get(selectedPosition - 1).getUserID());
			ret = eventService.eventMemberApply(rejectParam);
			break;

		}

		return ret;
	}

	@Override
	public void doProcessData(int taskType, Object... params) {
		switch (taskType) {
		case TASK_LOAD:
			// The task result arrives as the second parameter.
			EventMemberResult result = (EventMemberResult) params[1];
			// An empty member list is treated the same as a failed load, so it shows the
			// network-error empty view.
			if (result != null && result.getData() != null
					&& result.getData().getMembers() != null
					&& result.getData().getMembers().size() > 0) {

				role = result.getData().getRole();
				if (!hintShown) {
					// Only roles 1 and 2 get the hint; the same role is also passed to the
					// adapter, which decides what each row offers.
					if (role == 1 || role == 2) {
						CommonUtils.ToastMsg(this, "点击头像可以编辑角色哦");
						hintShown = true;
					}
				}

				members = result.getData().getMembers();
				adapter = new MembersAdapter(this, members, role);
				listView.setAdapter(adapter);
				listView.onRefreshComplete();
				setEmptyState(true, null);
			} else {
				setEmptyState(false, "网络故障,下拉刷新");
				listView.onRefreshComplete();
			}
			listView.setFootViewVisible(false);
			break;
		case TASK_MODIFY_ROLE:
			EventMemberRoleResult modifyResult = (EventMemberRoleResult) params[1];
			if (modifyResult.isSuccess()) {
				// On success the row is patched in place rather than reloaded; the adapter is
				// reattached and the selection is restored so the edited row stays in view.
				members.get(selectedPosition - 1).setRole(pendingRole);
				adapter.notifyDataSetChanged();
				listView.setAdapter(adapter);
				listView.setSelection(selectedPosition - 1);
				Toast.makeText(this, "修改成功。", Toast.LENGTH_SHORT).show();
			}
			// Cleared whether or not the request succeeded, so a later task cannot reuse a stale
			// target.
			selectedPosition = 0;
			pendingRole = 0;
			break;
		case TASK_APPROVE:
			EventMemberApplyResult approveResult = (EventMemberApplyResult) params[1];

			if (approveResult.isSuccess()) {
				// An approved applicant becomes role 4 and is marked as leader-authed, so it no
				// longer shows as pending.
				members.get(selectedPosition - 1).setRole(4);
				 // 设置为已确认(已参加)
                members.get(selectedPosition - 1).setLeaderAuthed(true);
                // 刷新列表
                adapter.notifyDataSetChanged();
                listView.setAdapter(adapter);
                // 选中该行
                listView.setSelection(selectedPosition - 1);
                Toast.makeText(this, "确认成功。", Toast.LENGTH_SHORT).show();
			}
			selectedPosition = 0;
			pendingRole = 0;
			break;
		case TASK_REJECT:
			EventMemberApplyResult rejectResult = (EventMemberApplyResult) params[1];
			
			if (rejectResult.isSuccess()) {
				
				// 删除选中行
                members.remove(selectedPosition - 1);
                adapter.notifyDataSetChanged();
                Toast.makeText(this, "删除成功。", Toast.LENGTH_SHORT).show();
			}
			selectedPosition = 0;
			pendingRole = 0;
			break;
		}
 
	}

	@Override
	public void doProcessError(int taskType, String errorMsg) {

		// 无缓存数据
		if (members == null || members.size() <= 0) {
			setEmptyState(false, errorMsg);
		} // 有缓存，errormsg不为空
		else if (!"".equals(errorMsg)) {
			CommonUtils.ToastMsg(this, errorMsg);
		} // 有缓存，errormsg 为 空，不提醒用户

		// Always ends the pull-to-refresh animation, whichever branch ran.
		listView.onRefreshComplete();

	}

	@Override
	public void onResume() {
		super.onResume();
		if (adapter != null && listView != null) {
			adapter.notifyDataSetChanged();
			// The adapter's selected item uses the same 1-based convention as selectedPosition,
			// hence the minus one.
			listView.setSelection(adapter.getItemSelected() - 1);
			listView.setFootViewVisible(false);
		}
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initView() {

		logger.debug("initView()开始 ");

		setContentView(R.layout.members);
		listView = (BaseListView) this.findViewById(R.id.activity_members_list);

		// 空试图
		emptyLayout = (RelativeLayout) this
				.findViewById(R.id.activity_members_emptyview);
		emptyText = (TextView) this.findViewById(R.id.activity_join_emptytext);

		eventService = new EventService(this);

		// 如果活动详情数据存在
		if (EventActivity.eventMemberResult != null
				&& EventActivity.eventMemberResult.getData().getMembers() != null
				&& EventActivity.eventMemberResult.getData().getMembers().size() > 0) {
			members = EventActivity.eventMemberResult.getData()
					.getMembers();

			role = EventActivity.eventMemberResult.getData().getRole();
			adapter = new MembersAdapter(this, members, role);
			listView.setAdapter(adapter);
			listView.onRefreshComplete();
			setEmptyState(true, null);
		} else {
			// The true flag and null parameters are passed through to the connection task; the
			// result arrives in doProcessData under TASK_LOAD.
			mConnectionTask.connection(this.TASK_LOAD, true, null);
		}

		listView.setonRefreshListener(new MembersRefreshListener(this));
		logger.debug("initView()结束 ");
	}

	/**
	 * 设置空视图状态
	 * 
	 * @param isEmpty
	 *            为true时隐藏空视图
	 * @param msg
	 *            提示信息
	 */
	private void setEmptyState(boolean isEmpty, String msg) {
		// isEmpty true hides the empty view. The text is cleared only when hiding with a non-null
		// msg, so (true, null) sets null text and (false, "网络故障,下拉刷新") shows the layout with that
		// message.
		emptyLayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
		emptyText.setText(isEmpty && msg != null ? "" : msg);
	}
}
