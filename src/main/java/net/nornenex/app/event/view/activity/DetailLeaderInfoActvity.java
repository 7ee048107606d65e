/*
 * Shows one event member's profile, passed in as a serialized Member under "selectedGroupKey", and
 * lets the viewer call, chat with or change the role of that member. onCreate reads the intent
 * extras and initView binds the views; then roleFlag and the session user decide which buttons
 * stay clickable. A tap on the role button opens either an approve/reject dialog or a role-choice
 * dialog, and their listeners receive this activity and reach selectedRole and mConnectionTask
 * through the static accessors. Requests built in doDataConnection for codes 2, 3 and 4 come back
 * in doProcessData, which updates the local member and the matching entry of
 * MembersActivity.members, then reapplies contact masking.
 */
package net.nornenex.app.event.view.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import net.nornenex.app.core.model.result.BaseResult;
import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.BitmapUtils;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.EventMemberApplyParam;
import net.nornenex.app.event.model.param.EventMemberRoleParam;
import net.nornenex.app.event.model.result.EventMemberApplyResult;
import net.nornenex.app.event.model.result.EventMemberRoleResult;
import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.service.EventService;

import org.apache.log4j.Logger;

import unnamed.ContactMaskTransformation;
import unnamed.LeaderConfirmListener;
import unnamed.LeaderRequestListener;
import unnamed.LeaderRoleChoiceListener;
import unnamed.LeaderRoleClearListener;
import unnamed.LeaderRoleUpdateListener;
import unnamed.NoOpDialogListener;

public class DetailLeaderInfoActvity extends BaseActivity implements
		View.OnClickListener {
	private final static Logger logger = Logger
			.getLogger(DetailLeaderInfoActvity.class);
	/**
	 * The member on display; doProcessData changes its role, so masking and later dialogs follow
	 * the updated value.
	 */
	private Member member;
	/**
	 * The viewer's role flag from the intent, 0 when absent; the checks below let only values 1
	 * and 2 manage roles.
	 */
	private int roleFlag;
	private Button roleButton;
	private Button chatButton;
	private Button callButton;
	private EventService eventService;
	/**
	 * The role sent with the invite request; showRoleDialog seeds it and the dialog listeners
	 * change it through setSelectedRole.
	 */
	private int selectedRole = 0;

	/**
	 * Kept as fields so updateContactMasking can switch masking after a role change; they are
	 * assigned only when member is non-null.
	 */
	private TextView mobileText;
	private TextView contactTelText;
	private TextView insuranceNumberText;

	// Accessors used by the dialog listeners.
	public static int setSelectedRole(DetailLeaderInfoActvity activity,
			int role) {
		// Returns the stored role so the call can serve as an expression.
		activity.selectedRole = role;
		return role;
	}

	/**
	 * All three connectionTask accessors return the same mConnectionTask, so confirm, reject and
	 * role-change requests share one task.
	 */
	public static BaseConnectionTask connectionTaskForConfirm(
			DetailLeaderInfoActvity activity) {
		return activity.mConnectionTask;
	}

	public static BaseConnectionTask connectionTaskForReject(
			DetailLeaderInfoActvity activity) {
		return activity.mConnectionTask;
	}

	public static int getSelectedRole(DetailLeaderInfoActvity activity) {
		return activity.selectedRole;
	}

	public static BaseConnectionTask connectionTaskForRoleChange(
			DetailLeaderInfoActvity activity) {
		return activity.mConnectionTask;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		logger.debug("onCreate(Bundle savedInstanceState)开始 ");
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		// Reading the extras assumes the intent carries them; itemSelectIndex is this member's
		// position in MembersActivity.members and is reused when a request succeeds.
		member = (Member) getIntent().getExtras().getSerializable(
				"selectedGroupKey");
		roleFlag = getIntent().getExtras().getInt("roleFlag", 0);
		itemSelectIndex = getIntent().getExtras().getInt("itemSelectIndex");
		initView();
		// 如果是自己的信息，禁用按钮
		if (SesionModel.getSesionModel().getData().getUser().getUserID() == member
				.getUserID()
				&& (roleFlag == 1 || roleFlag == 2)) {
			setButtonEnabled(roleButton, false);
			setButtonEnabled(callButton, false);
			setButtonEnabled(chatButton, false);
		}
		// Runs after the self check, so where both match, the role button stays off while call and
		// chat end up enabled.
		if ((member.getRole() == 1 || member.getRole() == 2)
				&& (roleFlag == 1 || roleFlag == 2)) {
			setButtonEnabled(roleButton, false);
			setButtonEnabled(callButton, true);
			setButtonEnabled(chatButton, true);
		}
		logger.debug("onCreate(Bundle savedInstanceState)结束 ");
	}

	/**
	 * Masks the mobile, contact phone and insurance number for roles 0, 6 and 9 and clears the
	 * masking otherwise; it is called after binding and after each successful request so the
	 * display follows the member's current role.
	 */
	private void updateContactMasking() {
		if (member.getRole() == 0 || member.getRole() == 6
				|| member.getRole() == 9) {
			mobileText
					.setTransformationMethod(new ContactMaskTransformation(this, null));
			contactTelText
					.setTransformationMethod(new ContactMaskTransformation(this, null));
			insuranceNumberText
					.setTransformationMethod(new ContactMaskTransformation(this, null));
		} else {
			mobileText.setTransformationMethod(null);
			contactTelText.setTransformationMethod(null);
			insuranceNumberText.setTransformationMethod(null);
		}
	}

	/**
	 * Changes clickability and background only, and the listener stays attached; calls must come
	 * after setOnClickListener, because that Android call makes a view clickable again.
	 */
	private void setButtonEnabled(Button button, boolean enabled) {
		if (enabled) {
			button.setClickable(true);
			button.setBackgroundResource(R.drawable.budygo_btn_add_grey_shape);
		} else {
			button.setClickable(false);
			button.setBackgroundResource(R.drawable.button_disable_shape);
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

	private void initView() {
		logger.debug("initView()开始 ");
		this.setContentView(R.layout.activity_detail_leader);
		// Created here because doDataConnection uses it for every request.
		eventService = new EventService(this);
		findViewById(R.id.back_button).setOnClickListener(this);
		chatButton = (Button) findViewById(R.id.chat_button);
		roleButton = (Button) findViewById(R.id.role_button);
		callButton = (Button) findViewById(R.id.call_button);
		chatButton.setOnClickListener(this);
		roleButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		if (member != null) {
			ImageView headerImage = (ImageView) findViewById(R.id.header_image);
			BitmapUtils.BitmapLoader(StringUtils.getMidelImageUrl(member.getFace()), R.drawable.default_avatar_big, headerImage);
			ImageView genderIcon = (ImageView) findViewById(R.id.gender_icon);
			// A sex value other than "male" or "female" leaves the icon from the layout.
			if ("male".equals(member.getSex())) {
				genderIcon.setImageResource(R.drawable.budygo_profile_male);
			} else if ("female".equals(member.getSex())) {
				genderIcon.setImageResource(R.drawable.budygo_yonghu_nv);
			}
			((TextView) findViewById(R.id.user_name)).setText(member
					.getUserName());
			((TextView) findViewById(R.id.forumPostsNumber)).setText(member
					.getPostsNum());
			mobileText = (TextView) findViewById(R.id.mobile);
			TextView contactNameText = (TextView) findViewById(R.id.contactName);
			contactTelText = (TextView) findViewById(R.id.contactTel);
			TextView insuranceNameText = (TextView) findViewById(R.id.insuranceName);
			insuranceNumberText = (TextView) findViewById(R.id.insuranceNumber);

			mobileText.setText(member.getMobile());
			contactNameText.setText(member.getContactName());
			contactTelText.setText(member.getContactTel());
			insuranceNameText.setText(member.getInsuranceName());
			insuranceNumberText.setText(member.getInsuranceNumber());
			updateContactMasking();
		}
		logger.debug("initView()结束 ");
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Finishes on the down event of the back key and still passes the event on, so the default
		// handling runs as well.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.dispatchKeyEvent(event);
	}

	public void onClick(View arg0) {
		logger.debug("onClick(View arg0)开始 ");
		int msg;
		switch (arg0.getId()) {
		case R.id.back_button:
			finish();
			break;
		case R.id.role_button:
			// The self check comes first, so a viewer can never open a role dialog on their own
			// entry.
			if (member.getUserID() == SesionModel.getSesionModel().getData()
					.getUser().getUserID()) {
				CommonUtils.ToastMsg(this, "不能给自己修改角色哦");
				break;
			}
			// Without a network connection the tap does nothing and shows no message.
			if (CommonUtils.isNetworkAvailable(this)) {
				// The leader has invited the member but the member has not accepted yet, so the
				// viewer only gets a waiting notice.
				if (member.getLeaderAuthed() && member.getMemberAuthed() == false) {
					Toast.makeText(this, "已邀请对方,请等待对方加入",
							Toast.LENGTH_SHORT).show();
				} else if (member.getLeaderAuthed() == false
						&& member.getMemberAuthed()) {
					// The member has applied but the leader has not confirmed; managers (roleFlag
					// 1 or 2) get the approve/reject dialog only when the member's role is 0 or 9.
					if ((roleFlag == 1 || roleFlag == 2)
							&& (member.getRole() == 0 || member.getRole() == 9)) {
						showApplyConfirmDialog();
					}
				} else {
					// Both flags are equal here: roleFlag 1 may reassign anyone but themselves,
					// roleFlag 2 anyone except roles 1 and 2, and any other flag gets nothing.
					if (roleFlag == 1) {
						if (member.getUserID() != SesionModel
								.getSesionModel().getData().getUser().getUserID()) {
							showRoleDialog();
						}
					} else if (roleFlag == 2) {
						if (member.getRole() != 1 && member.getRole() != 2) {
							showRoleDialog();
						}
					}
				}
			}
			break;
		case R.id.call_button:
			// Roles 0, 6 and 9 are the same ones updateContactMasking hides, so their numbers are
			// never dialled.
			if (member.getRole() == 0 || member.getRole() == 6
					|| member.getRole() == 9) {
				CommonUtils.ToastMsg(this, "对方不是活动成员,暂时无法提供号码");
				break;
			}
			if (member.getUserID() == SesionModel.getSesionModel().getData()
					.getUser().getUserID()) {
				CommonUtils.ToastMsg(this, "不能给自己打电话哦");
				break;
			}
			// ACTION_DIAL opens the dialer with the number filled in; the user still has to place
			// the call.
			Intent phoneIntent = new Intent().setAction(Intent.ACTION_DIAL);

			Uri phoneUri = Uri.parse("tel:" + member.getMobile());
			phoneIntent.setData(phoneUri);
			startActivity(phoneIntent);
			break;
		case R.id.chat_button:
			if (member.getUserID() == SesionModel.getSesionModel().getData()
					.getUser().getUserID()) {
				msg = R.string.chat_self_error;
				CommonUtils.ToastMsg(this, msg);
				break;
			}
			Bundle bundle = new Bundle();
			// Chat type 0 is written onto the member object itself before it is serialized into
			// the extras.
			member.setChatType(0);
			bundle.putSerializable("selectedGroupKey", member);
			Intent chatActvity = new Intent(this, ChatActivity.class);
			chatActvity.putExtras(bundle);
			startActivity(chatActvity);
			break;
		}
		logger.debug("onClick(View arg0)结束  ");
	}

	/**
	 * Request codes sent through mConnectionTask; each one must match a case in both
	 * doDataConnection and doProcessData.
	 */
	private final int INVITE_FLAG = 2;
	private final int AGREE_FLAG = 3;
	private final int REJECT_FLAG = 4;
	/**
	 * getInt gives 0 when the intent lacks the extra, which points at the first entry of the list.
	 */
	private int itemSelectIndex = 0;

	@Override
	public Object doDataConnection(int which, Object... params) {
		// userID stays 0 when no one is logged in, and the request is still built with it.
		int userID = 0;
		if (SesionModel.getSesionModel().getData().getIsLogin()) {
			userID = SesionModel.getSesionModel().getData().getUser()
					.getUserID();
		}
		// The event ID comes from the static EventActivity.event, so that activity must have set
		// it before a request runs here.
		int eventID = EventActivity.event.getEventID();

		BaseResult roleResult = null;
		switch (which) {
		case INVITE_FLAG:
			EventMemberRoleParam inviteParam = new EventMemberRoleParam();
			inviteParam.setEventID(eventID);
			inviteParam.setUserID(userID);
			// For an invite, params[0] must be the Integer role; the accept and reject cases read
			// no params.
			inviteParam.setRole((Integer) params[0]);
			inviteParam.setMemberUserID(member.getUserID());

			roleResult = eventService.modifyMemberRole(inviteParam);
			break;
		case AGREE_FLAG:
			EventMemberApplyParam applyParam = new EventMemberApplyParam();
			applyParam.setEventID(eventID);
			applyParam.setUserID(userID);
			// Accept and reject use the same service call and differ only in the reject value: 0
			// accepts and 1 rejects.
			applyParam.setReject(0);
			applyParam.setMemberUserID(member.getUserID());

			roleResult = eventService.eventMemberApply(applyParam);
			break;
		case REJECT_FLAG:
			EventMemberApplyParam rejectParam = new EventMemberApplyParam();
			rejectParam.setEventID(eventID);
			rejectParam.setUserID(userID);
			rejectParam.setReject(1);
			rejectParam.setMemberUserID(member.getUserID());

			roleResult = eventService.eventMemberApply(rejectParam);
			break;
		}
		// An unknown code returns null.
		return roleResult;
	}

	@Override
	public void doProcessData(int which, Object... params) {
		switch (which) {
		case INVITE_FLAG:
			// The request result arrives in params[1].
			EventMemberRoleResult roleResult = (EventMemberRoleResult) params[1];
			if (roleResult.isSuccess()) {
				// 更新列表的状态。
				MembersActivity.members.get(itemSelectIndex).setRole(
						selectedRole);
				// The shared list entry and this screen's copy both take selectedRole, so they
				// agree, and then the masking is recomputed.
				member.setRole(selectedRole);
				Toast.makeText(this, "修改成功。", Toast.LENGTH_SHORT).show();
				updateContactMasking();
			}
			break;
		case AGREE_FLAG:
			EventMemberApplyResult createResult = (EventMemberApplyResult) params[1];
			if (createResult.isSuccess()) {
				// 更新列表的状态。
				MembersActivity.members.get(itemSelectIndex).setRole(4);
				MembersActivity.members.get(itemSelectIndex)
						.setLeaderAuthed(true);
				// An accepted applicant becomes role 4; the list entry is also marked
				// leader-authed, but the local member only gets the new role.
				member.setRole(4);
				Toast.makeText(this, "确认成功。", Toast.LENGTH_SHORT).show();
				updateContactMasking();
			}
			break;
		case REJECT_FLAG:
			EventMemberApplyResult rejectResult = (EventMemberApplyResult) params[1];
			// A rejection changes neither the list nor the local member; it only shows the success
			// message.
			if (rejectResult.isSuccess()) {
				Toast.makeText(this, "删除成功。", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	public void doProcessError(int which, String error_msg) {
		// An empty message shows no toast.
		if (!"".equals(error_msg)) {
			CommonUtils.ToastMsg(this, error_msg);
		}
	}

	private void showApplyConfirmDialog() {
		// Opened only from the role button, for an applicant the leader has not yet confirmed;
		// each listener receives this activity.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("活动申请确认");
		builder.setPositiveButton("确认",
				new LeaderConfirmListener(this));
		builder.setNegativeButton("拒绝",
				new LeaderRequestListener(this));
		builder.setNeutralButton("取消",
				new NoOpDialogListener(this));
		builder.create().show();
	}

	/**
	 * The row order must match the selId mapping in showRoleDialog: rows 0 to 3 stand for roles 4,
	 * 2, 3 and 5.
	 */
	private String[] roleNames = { "成员（默认）", "协作", "财务", "留守" };

	private void showRoleDialog() {
		// Reset to 4 every time the dialog opens, then set below to the role of the preselected
		// item.
		selectedRole = 4;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("指定角色");
		// Example: a member with role 3 selects row 2 and selectedRole becomes 3, while role 9
		// falls through to row 0 and selectedRole stays 4.
		int selId = 0;
		int role = member.getRole();
		if (role == 4) {
			selId = 0;
		} else if (role == 2) {
			selId = 1;
		} else if (role == 3) {
			selId = 2;
		} else if (role == 5) {
			selId = 3;
		}
		// Row 0 keeps the reset value 4, which is also the role that row 0 stands for.
		if (selId != 0) {
			selectedRole = role;
		}
		builder.setSingleChoiceItems(roleNames, selId,
				new LeaderRoleChoiceListener(this));
		builder.setPositiveButton("确定",
				new LeaderRoleUpdateListener(this));
		builder.setNegativeButton("取消",
				new LeaderRoleClearListener(this));
		builder.create().show();
	}

}
