package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The access argument is ignored. The view fields stay null until assigned.
 */
public class ContactViewHolder2 {

	private ContactViewHolder2() {

	}

	public ContactViewHolder2(final ContactHolderAccess access) {
		this();
	}

	public ImageView avatar;
	public TextView detailText;
	public TextView nameText;
}
