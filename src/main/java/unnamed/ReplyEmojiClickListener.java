/*
 * Emoji grid handler of the reply screen. The tapped position picks a smiley text from
 * default_smiley_texts, the text is stored on the activity, and SmileyParser turns it into an
 * image span that goes into the content edit box.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.MyMessageReplyActivity;
import net.nornenex.app.event.view.activity.SmileyParser;

public class ReplyEmojiClickListener implements AdapterView.OnItemClickListener {

	final MyMessageReplyActivity activity;

	public ReplyEmojiClickListener(MyMessageReplyActivity activity) {
		this.activity = activity;
	}

	/**
	 * Appends the tapped smiley's text, rendered as an image, to the end of the reply.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes the array directly, so the grid must list smileys in the array's order.
		// A position past its end throws ArrayIndexOutOfBoundsException.
		MyMessageReplyActivity.setReplyText(activity,
				activity.getResources().getStringArray(R.array.default_smiley_texts)[position]);
		// A new parser is built on each tap. The stored reply text, not the array entry, is what
		// gets replaced and appended.
		SmileyParser parser = new SmileyParser(MyMessageReplyActivity.getContext(activity));
		MyMessageReplyActivity.getContentEdit(activity).append(
				parser.replace(MyMessageReplyActivity.getReplyText(activity)));
	}
}
