/*
 * Opens the event screen for the tapped piazza row and passes the adapter's event object as the
 * serializable "event" extra.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import net.nornenex.app.event.view.activity.EventActivity;
import net.nornenex.app.event.view.activity.EventPiazzaActivity;

public class EventPiazzaItemClickListener implements AdapterView.OnItemClickListener
{
    final EventPiazzaActivity activity;

    public EventPiazzaItemClickListener(EventPiazzaActivity eventPiazzaActivity)
    {
    	activity = eventPiazzaActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id)
    {
        // 获得当前点击的事件
        Bundle bundle = new Bundle();
        // The position is shifted down by one before indexing the adapter, so list position 1 maps
        // to adapter item 0. A tap at position 0 would ask for item -1.
        bundle.putSerializable("event",EventPiazzaActivity.getAdapter(activity).getItem(position-1));
        Intent i = new Intent(activity, EventActivity.class);
        i.putExtras(bundle);
        activity.startActivity(i);
    }
}
