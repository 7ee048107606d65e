/*
 * Holds the views of one search result row, and each field stays null until it is assigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class SearchViewHolder
{
	/**
	 * The listener argument is not used.
	 */
	public SearchViewHolder(final SearchUserClickListener listener)
	{
	}

	public TextView userName;
	public ImageView avatar;
	public TextView eventTitle;
	public TextView dest;
	public TextView memberNum;
	public TextView eventDate;
}
