/*
 * Click handler made for each note row. It builds a minimal Member from the row's user id and the
 * note's name and face, then starts DetailPersonInfoActvity with it under "memberInfo" through the
 * adapter's context.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.nornenex.app.event.model.Notify;
import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.view.activity.DetailPersonInfoActvity;
import net.nornenex.app.event.view.adapter.MyNoteAdapter;

/**
 * Opens the profile of the user a chat note comes from.
 */
public class NoteClickListener implements View.OnClickListener {

	final MyNoteAdapter adapter;
	final Notify notify;
	/**
	 * The id is passed in separately rather than read from notify, and it is the id the profile
	 * screen receives.
	 */
	final int userId;

	public NoteClickListener(final MyNoteAdapter adapter, final Notify notify, final int userId) {
		this.adapter = adapter;
		this.notify = notify;
		this.userId = userId;
	}

	@Override
	public void onClick(final View view) {
		// Only the id, name and face are set. Other Member fields keep their defaults.
		Member member = new Member();
		member.setUserID(userId);
		member.setUserName(notify.getUserName());
		member.setFace(notify.getFace());
		Bundle bundle = new Bundle();
		bundle.putSerializable("memberInfo", member);
		// The adapter's context both builds and starts the intent.
		Intent intent = new Intent(MyNoteAdapter.getContext(adapter), DetailPersonInfoActvity.class);
		intent.putExtras(bundle);
		MyNoteAdapter.getContext(adapter).startActivity(intent);
	}
}
