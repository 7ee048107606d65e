package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import net.nornenex.app.event.view.adapter.MyMessageAdapter;

/**
 * Message row. The adapter and access arguments are ignored. The view fields stay null until
 * assigned.
 */
public class MessageViewHolder {

	public MessageViewHolder(final MyMessageAdapter adapter, final MessageHolderAccess access) {
	}

	public TextView sendName;
	public TextView msgTime;
	public TextView msgTitle;
	public ImageView readIcon;
}
