/*
 * Acts on a tap only for the logged-in user's own row with role 9, leader authorisation set and
 * member authorisation unset. It then opens ActivityAffirmActivity with the current event's ID and
 * a message built from the event's title; other rows do nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.view.activity.ActivityAffirmActivity;
import net.nornenex.app.event.view.activity.EventActivity;
import net.nornenex.app.event.view.activity.MembersActivity;

/**
 * 点击成员行：自己被邀请(已邀请)时打开邀请确认页，接受或拒绝邀请
 */
public class MembersItemClickListener implements AdapterView.OnItemClickListener {
	final MembersActivity activity;

	public MembersItemClickListener(MembersActivity membersActivity) {
		activity = membersActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Member member = (Member) parent.getItemAtPosition(position);
		// The login check comes first, and && stops there, so getUser() is read only for a
		// logged-in session.
		if (SesionModel.getSesionModel().getData().getIsLogin()
				&& member.getUserID() == SesionModel.getSesionModel().getData().getUser().getUserID()
				&& member.getRole() == 9 && member.getLeaderAuthed() && !member.getMemberAuthed()) {
			Intent intent = new Intent(activity, ActivityAffirmActivity.class);
			intent.putExtra("evnetID", EventActivity.event.getEventID());
			intent.putExtra("newmessage", "您被邀请参加活动：" + EventActivity.event.getEventTitle());
			activity.startActivity(intent);
		}
	}
}
