/*
 * Maps the checked radio button in the tab bar to the tab with the matching tag, so the info, map,
 * live and sign buttons each switch the tab host to that page. Any other checked ID leaves the
 * current tab unchanged. The tag strings must match those the activity registers on its tab host,
 * or setCurrentTabByTag finds no tab.
 */
package unnamed;

import android.widget.RadioGroup;

import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.BigEventActivity;

public class BigEventTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final BigEventActivity activity;

    public BigEventTabCheckListener(BigEventActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.info:
                BigEventActivity.getTabHost(activity).setCurrentTabByTag("info");
                break;
            case R.id.map:
                BigEventActivity.getTabHost(activity).setCurrentTabByTag("map");
                break;
            case R.id.live:
                BigEventActivity.getTabHost(activity).setCurrentTabByTag("live");
                break;
            case R.id.sign:
                BigEventActivity.getTabHost(activity).setCurrentTabByTag("sign");
                break;
        }
    }
}
