package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import net.nornenex.app.event.view.adapter.MyActivityAdapter;

/**
 * The arguments are ignored. The view fields stay null until assigned.
 */
public class ActivityViewHolder
{
	public ActivityViewHolder(final MyActivityAdapter adapter, final ActivityUserClickListener listener)
	{
	}

	public ImageView avatar;
	public TextView userName;
	public TextView eventTitle;
	public TextView dest;
	public TextView memberNum;
	public TextView eventDate;
}
