/*
 * Footer click of the message list that compares the rows already listed with the server total,
 * then either requests one more page or tells the user nothing is left and hides the footer.
 */
package unnamed;

import android.view.View;

import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.MyMessageActivity;

/**
 * Load more: fetches the next page (task type 2 appends it) while fewer than total are listed.
 */
public class MyMessageFootClickListener implements View.OnClickListener {

	final MyMessageActivity activity;

	public MyMessageFootClickListener(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Example: 20 listed of 35 total takes this branch, and 35 of 35 goes to the else branch.
		if (MyMessageActivity.getMessageAdapter(activity).getCount() < MyMessageActivity
				.getTotalCount(activity)) {
			MyMessageActivity.incrementPage(activity);
			MyMessageActivity.obtainConnectionTask(activity).connection(2, false, null);
		} else {
			activity.makeTextShort(activity.getString(R.string.nomore));
			MyMessageActivity.getMessageListView(activity).setFootViewVisible(false);
		}
	}
}
