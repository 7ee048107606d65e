/*
 * Feeds upload progress from messages into the group-chat adapter and redraws the list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.nornenex.app.event.view.adapter.GroupChatContentAdapter;

public class GroupChatHandler extends Handler {

	final GroupChatContentAdapter adapter;

	public GroupChatHandler(final GroupChatContentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);

		// Reported values from 90 to 99 are held at 90 and 200 becomes 100, so 95 shows as 90 and
		// 200 as 100; other values pass through unchanged.
		adapter.uploadProgress = msg.getData().getInt("fileSizeRatio");
		if (adapter.uploadProgress >= 90
				&& adapter.uploadProgress < 100) {
			adapter.uploadProgress = 90;
		}
		if (adapter.uploadProgress == 200) {
			adapter.uploadProgress = 100;
		}
		adapter.notifyDataSetChanged();
	}
}
