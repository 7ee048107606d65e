/*
 * Caches the avatar, name and detail text views of one contact-list row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class ContactListViewHolder {

	private ContactListViewHolder() {

	}

	public ContactListViewHolder(final ContactHolderAccess access) {
		this();
	}

	public ImageView avatar;
	public TextView detailText;
	public TextView nameText;
}
