/*
 * Caches the name, avatar and detail views of one contact row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class ContactRowHolder {

	private ContactRowHolder() {

	}

	public ContactRowHolder(final ContactHolderAccess access) {
		this();
	}

	public TextView nameText;
	public ImageView avatar;
	public TextView detailText;
}
