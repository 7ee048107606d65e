/*
 * Opens the person-detail screen for the chat partner when an avatar is tapped.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.nornenex.app.event.view.activity.DetailPersonInfoActvity;
import net.nornenex.app.event.view.adapter.ChatContentAdapter;

public class ChatContentAvatarClickListener implements View.OnClickListener {
	final ChatContentAdapter adapter;

	public ChatContentAvatarClickListener(final ChatContentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View view) {
		Bundle bundle = new Bundle();
		// The member is read from the adapter at click time, not when the listener was made, and
		// travels as a Serializable under "memberInfo".
		bundle.putSerializable("memberInfo", ChatContentAdapter.getMember(adapter));
		Intent intent = new Intent(ChatContentAdapter.getContext(adapter),
                DetailPersonInfoActvity.class);
        intent.putExtras(bundle);
        ChatContentAdapter.getContext(adapter).startActivity(intent);
	}
}
