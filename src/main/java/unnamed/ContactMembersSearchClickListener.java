/*
 * Opens the person-detail screen for a member found by the contact search, built from the id, name
 * and face strings bound to the row.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.view.activity.DetailPersonInfoActvity;
import net.nornenex.app.event.view.adapter.ContactMembersSearchAdapter;

public class ContactMembersSearchClickListener implements View.OnClickListener{

	final ContactMembersSearchAdapter adapter;
	private String userId;
	private String userName;
	private String face;
	
	public ContactMembersSearchClickListener(final ContactMembersSearchAdapter adapter,
			String userId, String userName, String face) {
		this.adapter = adapter;
		this.userId = userId;
		this.userName = userName;
		this.face = face;
	}

	@Override
	public void onClick(View view) {
		final Member member = new Member();
		// Integer.valueOf throws NumberFormatException if userId is null or not a decimal integer,
		// so the adapter must pass a numeric id such as "1024".
		member.setUserID(Integer.valueOf(userId));
		member.setUserName(userName);
		member.setFace(face);
		Bundle bundle = new Bundle();
		bundle.putSerializable("memberInfo", member);
		Intent intent = new Intent(ContactMembersSearchAdapter.getContext(adapter),DetailPersonInfoActvity.class);
		intent.putExtras(bundle);
		ContactMembersSearchAdapter.getContext(adapter).startActivity(intent);
	}

}
