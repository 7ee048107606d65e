/*
 * Turns progress messages into a refresh of the chat adapter's list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.nornenex.app.event.view.adapter.ChatContentAdapter;

public class ChatContentHandler extends Handler {

	final ChatContentAdapter adapter;

	public ChatContentHandler(final ChatContentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);

		// Bundle.getInt returns 0 when "fileSizeRatio" is absent, so such a message resets the
		// progress to 0 before the redraw.
		adapter.progress = msg.getData().getInt("fileSizeRatio");
		adapter.notifyDataSetChanged();

	}
}
