/*
 * Caches the views of one member-list row; the public fields stay null until assigned.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import net.nornenex.app.event.view.adapter.MembersAdapter;

/**
 * 成员列表行的控件缓存
 */
public class MemberViewHolder {
	final MembersAdapter adapter;

	/**
	 * The access argument is not kept.
	 */
	public MemberViewHolder(final MembersAdapter adapter, final MemberRowHolderAccess access) {
		this.adapter = adapter;
	}

	public TextView nameText;
	public ImageView avatar;
	public TextView roleText;
	public TextView joinDateText;
	public ImageView sexIcon;
}
