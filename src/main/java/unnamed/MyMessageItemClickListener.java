/*
 * Handles a tap on a message row by storing the message id on the activity, firing the connection
 * task, and then opening MessageContentActivity with the message serialized under "newmessage".
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import net.nornenex.app.event.model.result.Message;
import net.nornenex.app.event.view.activity.MessageContentActivity;
import net.nornenex.app.event.view.activity.MyMessageActivity;

/**
 * Marks the tapped message read (task type 0) and opens it.
 */
public class MyMessageItemClickListener implements AdapterView.OnItemClickListener {

	final MyMessageActivity activity;

	public MyMessageItemClickListener(MyMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// getItemAtPosition skips the list's pull-to-refresh header.
		Message message = (Message) parent.getItemAtPosition(position);
		// connection() takes no message argument, so this activity state is the only place the id
		// is set before the request.
		MyMessageActivity.setReadMsgId(activity, message.getMsgID());
		MyMessageActivity.getConnectionTask(activity).connection(0, false, null);

		// The content screen starts right after the request is issued, without waiting for its
		// result.
		Bundle bundle = new Bundle();
		bundle.putSerializable("newmessage", message);
		Intent intent = new Intent(activity, MessageContentActivity.class);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
