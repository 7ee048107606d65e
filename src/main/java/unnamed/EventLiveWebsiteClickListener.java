/*
 * Opens a fixed website in whichever app handles ACTION_VIEW for that address. If no app can,
 * startActivity throws ActivityNotFoundException.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.nornenex.app.event.view.activity.EventLiveActivity;

public class EventLiveWebsiteClickListener implements View.OnClickListener
{
    final EventLiveActivity activity;
    
    public EventLiveWebsiteClickListener(EventLiveActivity eventLiveActivity)
    {
        activity = eventLiveActivity;
    }
    
    @Override
    public void onClick(View v)
    {
        Uri uri = Uri.parse("http://www.outdoor-events.example");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(it);
    }
}
