/*
 * Click listener that passes each click to the big event map's popup toggle, keeping no state
 * beyond the activity reference.
 */
package unnamed;

import android.view.View;

import net.nornenex.app.event.view.activity.BigEventMapActivity;

public class BigEventMapClickListener implements View.OnClickListener {
    final BigEventMapActivity activity;

    public BigEventMapClickListener(BigEventMapActivity activity)
    {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        BigEventMapActivity.togglePopup(activity);
    }
}
