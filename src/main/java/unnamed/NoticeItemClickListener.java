/*
 * Handles a tap on a notice row by reading the Notice at that position and starting
 * NoticeContentActivity with it serialized under "newnotice". Unlike a message tap, it sends no
 * request.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import net.nornenex.app.event.model.result.Notice;
import net.nornenex.app.event.view.activity.MyNoticeActivity;
import net.nornenex.app.event.view.activity.NoticeContentActivity;

/**
 * Opens the tapped notice.
 */
public class NoticeItemClickListener implements AdapterView.OnItemClickListener {

	final MyNoticeActivity activity;

	public NoticeItemClickListener(MyNoticeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition skips the list's pull-to-refresh header.
		Notice notice = (Notice) parent.getItemAtPosition(position);
		// The Bundle is then copied into the intent with putExtras. Notice must be Serializable
		// for putSerializable to accept it.
		Bundle bundle = new Bundle();
		bundle.putSerializable("newnotice", notice);
		Intent intent = new Intent(activity, NoticeContentActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
