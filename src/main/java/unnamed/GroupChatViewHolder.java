/*
 * Caches the views of one group-chat message row, like the one-to-one chat row but with relative
 * layouts for the left and right sides, holding time, text, avatars, file details, image and
 * progress bar.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class GroupChatViewHolder {
	private GroupChatViewHolder() {
	}

	public GroupChatViewHolder(final GroupChatHandler handler) {
		this();
	}

	public TextView timeText;
	public LinearLayout centerContainer;
	public TextView contentText;
	public ImageView leftAvatar;
	public RelativeLayout leftContainer;
	public TextView nameText;
	public RelativeLayout rightContainer;
	public TextView sizeText;
	public TextView statusText;
	public ImageView thumbView;
	public TextView extraText;
	public ImageView rightAvatar;
	public ImageView imageView;
	public ProgressBar progressBar;
}
