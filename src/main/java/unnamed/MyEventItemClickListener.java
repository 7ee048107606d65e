/*
 * Handles a tap on the my-events list by taking the Event at that position from the activity's own
 * list view and starting EventActivity with it as an extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.view.activity.EventActivity;
import net.nornenex.app.event.view.activity.MyEventActivity;

/**
 * Opens the event home of the tapped event; EventActivity reads it from the "event" key.
 */
public class MyEventItemClickListener implements AdapterView.OnItemClickListener
{
	final MyEventActivity activity;

	public MyEventItemClickListener(MyEventActivity myEventActivity)
	{
		activity = myEventActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The item comes from the activity's list view, not the parent argument, and the cast
		// expects each row there to hold an Event.
		Event event = (Event) MyEventActivity.getEventListView(activity).getItemAtPosition(position);
		activity.startActivity(new Intent(activity, EventActivity.class).putExtra("event", event));
	}
}
