/*
 * Caches the three text views of one event info row for the adapter to refill without new lookups.
 */
package unnamed;

import android.widget.TextView;

import net.nornenex.app.event.view.activity.BigEventInfoActivity;

public class BigEventInfoViewHolder {
    final BigEventInfoActivity activity;
    TextView titleView;
    TextView timeView;
    TextView userView;

    BigEventInfoViewHolder(BigEventInfoActivity activity)
    {
        this.activity = activity;
    }
}
