/*
 * Caches the views of one chat message row (time stamp, centred notice, left and right sides with
 * avatars and name, file size, status, thumbnail, image and upload progress bar) so the adapter
 * avoids repeated view lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ChatContentViewHolder {
	private ChatContentViewHolder() {
	}

	public ChatContentViewHolder(final ChatContentHandler handler) {
		this();
	}

	public TextView timeText;
	public LinearLayout centerContainer;
	public TextView contentText;
	public ImageView leftAvatar;
	public LinearLayout leftContainer;
	public TextView nameText;
	public LinearLayout rightContainer;
	public TextView sizeText;
	public TextView statusText;
	public ImageView thumbView;
	public TextView extraText;
	public ImageView rightAvatar;
	public ImageView imageView;
	public ProgressBar progressBar;
}
