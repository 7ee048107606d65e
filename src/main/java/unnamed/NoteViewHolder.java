package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import net.nornenex.app.event.view.adapter.MyNoteAdapter;

/**
 * Note row. The adapter and access arguments are ignored. The view fields stay null until
 * assigned.
 */
public class NoteViewHolder {

	public NoteViewHolder(final MyNoteAdapter adapter, final NoteHolderAccess access) {
	}

	public ImageView avatar;
	public TextView title;
	public TextView content;
	public TextView time;
}
