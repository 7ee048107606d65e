/*
 * Rebuilds a Member from the stored ID, name and face, and starts DetailPersonInfoActvity with it
 * under "memberInfo", using the Context taken from the adapter.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.view.activity.DetailPersonInfoActvity;
import net.nornenex.app.event.view.adapter.RecentContactAdapter;

/**
 * Opens the profile screen of a recent contact from the ID, name and face given at construction.
 */
public class ContactClickListener implements View.OnClickListener {

	final RecentContactAdapter adapter;
	private int userId;
	private String userName;
	private String face;

	public ContactClickListener(final RecentContactAdapter adapter, int userId,
			String userName, String face) {
		this.adapter = adapter;
		this.userId = userId;
		this.userName = userName;
		this.face = face;
	}

	@Override
	public void onClick(final View view) {
		final Member member = new Member();
		member.setUserID(userId);
		member.setUserName(userName);
		member.setFace(face);
		Bundle bundle = new Bundle();
		// This is the same "memberInfo" key that ActivityUserClickListener uses for this screen.
		bundle.putSerializable("memberInfo", member);
		Intent intent = new Intent(RecentContactAdapter.getContext(adapter),
				DetailPersonInfoActvity.class);
		// putExtras copies the bundle's entries into the intent, so the Member travels as a
		// serializable extra.
		intent.putExtras(bundle);
		RecentContactAdapter.getContext(adapter).startActivity(intent);
	}
}
