/*
 * Opens the full-screen image viewer for a group-chat image whose URL is fixed at construction,
 * fading between screens.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.nornenex.app.core.view.activity.ImageShow;
import net.nornenex.app.event.view.adapter.GroupChatContentAdapter;
import net.nornenex.app.event.R;

public class GroupChatImageClickListener implements View.OnClickListener {

	final GroupChatContentAdapter adapter;
	final String imageUrl;

	public GroupChatImageClickListener(final GroupChatContentAdapter adapter,
			final String imageUrl) {
		this.adapter = adapter;
		this.imageUrl = imageUrl;
	}

	@Override
	public void onClick(final View view) {
		final Intent imageIntent = new Intent(GroupChatContentAdapter.getContext(adapter),
				ImageShow.class);
		imageIntent.putExtra("imgSrc", imageUrl);
		// The Activity cast means the adapter's context must be an Activity; the transition comes
		// right after startActivity so it applies to this launch.
		GroupChatContentAdapter.getContext(adapter).startActivity(imageIntent);
		((Activity) GroupChatContentAdapter.getContext(adapter)).overridePendingTransition(
				R.anim.fade_in, R.anim.fade_out);
	}
}
