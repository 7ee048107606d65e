/*
 * Opens the person-detail screen from a group-chat avatar, sending a Member that carries only a
 * user id.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.view.activity.DetailPersonInfoActvity;
import net.nornenex.app.event.view.adapter.GroupChatContentAdapter;

public class GroupChatAvatarClickListener implements View.OnClickListener {
	final GroupChatContentAdapter adapter;
	final int position;

	public GroupChatAvatarClickListener(final GroupChatContentAdapter adapter,
			final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View view) {
		Bundle bundle = new Bundle();
		Member member = new Member();
		// The int handed to the constructor becomes the user id directly, so the adapter has to
		// pass the sender's id in that argument; for example, 57 opens user 57.
		member.setUserID(position);

		bundle.putSerializable("memberInfo", member);

		Intent intent = new Intent(GroupChatContentAdapter.getContext(adapter),
				DetailPersonInfoActvity.class);

		intent.putExtras(bundle);

		GroupChatContentAdapter.getContext(adapter).startActivity(intent);
	}
}
