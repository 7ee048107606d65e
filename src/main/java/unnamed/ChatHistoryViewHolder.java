/*
 * Caches the avatar, title, subtitle and time views of one chat-history row, along with a
 * reference to the owning adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import net.nornenex.app.event.view.adapter.ChatHistoryAdapter;

public class ChatHistoryViewHolder {
	final ChatHistoryAdapter adapter;

	private ChatHistoryViewHolder(final ChatHistoryAdapter adapter) {
		this.adapter = adapter;
	}

	public ChatHistoryViewHolder(final ChatHistoryAdapter adapter, final ChatHistoryHolderAccess access) {
		this(adapter);
	}
		
	public ImageView avatar;
	public TextView title;
	public TextView subtitle;
	public TextView timeText;
}
