/*
 * Caches the image, name, detail, extra and time views of one member row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class MemberRowHolder {

	private MemberRowHolder() {

	}

	public MemberRowHolder(final MemberRowHolderAccess access) {
		this();
	}

	public ImageView image;
	public TextView nameText;
	public TextView detailText;
	public TextView extraText;
	public TextView timeText;
}
