/*
 * Starts DetailLeaderInfoActvity for the member at the given row, passing the member, the
 * adapter's mode as "roleFlag" and the row index, then marks that row selected.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.io.Serializable;

import net.nornenex.app.event.view.activity.DetailLeaderInfoActvity;
import net.nornenex.app.event.view.adapter.MembersAdapter;

/**
 * 发起人/协作点击成员头像：打开领队视图（邀请、确认、拒绝、修改角色）
 */
public class MemberInviteListener implements View.OnClickListener {
	final MembersAdapter adapter;
	final int position;

	public MemberInviteListener(final MembersAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View view) {
		Bundle bundle = new Bundle();
		// The list element must be Serializable, or this cast throws ClassCastException.
		bundle.putSerializable("selectedGroupKey", (Serializable) MembersAdapter.getMembers(adapter).get(position));
		Intent intent = new Intent(MembersAdapter.getContext(adapter), DetailLeaderInfoActvity.class);
		intent.putExtra("roleFlag", MembersAdapter.getMode(adapter));
		// 角色修改成功后按此下标更新MembersActivity.members
		intent.putExtra("itemSelectIndex", position);
		intent.putExtras(bundle);
		MembersAdapter.getContext(adapter).startActivity(intent);
		// startActivity returns before the new screen appears, so the row is marked selected right
		// away.
		MembersAdapter.selectItem(adapter, position);
	}
}
