/*
 * Caches the views of one big-event live row so the adapter can refill them on reuse, and keeps a
 * reference to its adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import net.nornenex.app.event.view.adapter.BigEventLiveAdapter;

public class BigEventLiveViewHolder {
	final BigEventLiveAdapter adapter;

	private BigEventLiveViewHolder(final BigEventLiveAdapter adapter) {
		this.adapter = adapter;
	}

	public BigEventLiveViewHolder(final BigEventLiveAdapter adapter, final BigEventLiveClickListener listener) {
		this(adapter);
	}

	public TextView title;
	public ImageView image;
	public TextView subtitle;
	public ImageView badge;
	public TextView detail;
	public TextView status;
	
}
