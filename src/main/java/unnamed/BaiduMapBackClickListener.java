/*
 * Click listener that hands every click to the activity's popup toggle, keeping no state beyond
 * the activity reference.
 */
package unnamed;

import android.view.View;

import net.nornenex.app.event.view.activity.BaiduMapActivity;

public class BaiduMapBackClickListener implements View.OnClickListener {
    final BaiduMapActivity activity;

    public BaiduMapBackClickListener(BaiduMapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        BaiduMapActivity.togglePopup(activity);
    }
}
