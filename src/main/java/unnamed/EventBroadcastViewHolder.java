/*
 * Caches the avatar, title, subtitle, time and image views of one event-broadcast row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class EventBroadcastViewHolder {

	private EventBroadcastViewHolder() {
	}

	public EventBroadcastViewHolder(final EventBroadcastImageClickListener listener) {
		this();
	}

	public ImageView avatar;
	public TextView titleText;
	public TextView subtitleText;
	public TextView timeText;
	public ImageView imageView;
}
