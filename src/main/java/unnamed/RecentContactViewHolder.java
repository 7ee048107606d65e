package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import net.nornenex.app.event.view.adapter.RecentContactAdapter;

/**
 * Recent contact row. The adapter and access arguments are ignored. The view fields stay null
 * until assigned.
 */
public class RecentContactViewHolder {

	public RecentContactViewHolder(final RecentContactAdapter adapter, final ContactHolderAccess access) {
	}

	public ImageView avatar;
	public TextView name;
}
