/*
 * Opens the person-detail screen for a contact row, building a Member from the id, name and face
 * strings given when the row was bound.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.view.activity.DetailPersonInfoActvity;
import net.nornenex.app.event.view.adapter.ContactListAdapter;

public class ContactListClickListener implements View.OnClickListener {
	
	final ContactListAdapter adapter;
	private String userId;
	private String userName;
	private String face;

	public ContactListClickListener(final ContactListAdapter adapter, 
			String userId, String userName, String face) {
		this.adapter = adapter;
		this.userId = userId;
		this.userName = userName;
		this.face = face;
	}

	@Override
	public void onClick(final View view) {
		final Member member = new Member();
		// userId must be a decimal integer string; anything else, including null, makes
		// Integer.valueOf throw NumberFormatException on click. Only these three fields are set on
		// the Member.
		member.setUserID(Integer.valueOf(userId));
		member.setUserName(userName);
		member.setFace(face);
		Bundle bundle = new Bundle();
		bundle.putSerializable("memberInfo", member);
		Intent intent = new Intent(ContactListAdapter.getContext(adapter),DetailPersonInfoActvity.class);
		intent.putExtras(bundle);
		ContactListAdapter.getContext(adapter).startActivity(intent);
	}
}
