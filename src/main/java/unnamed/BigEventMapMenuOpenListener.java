/*
 * When the sliding menu opens, this closes the map's popup window if it exists and is showing,
 * then clears the reference so later checks see no popup.
 */
package unnamed;

import android.widget.PopupWindow;

import com.slidingmenu.lib.SlidingMenu;

import net.nornenex.app.event.view.activity.BigEventMapActivity;

public class BigEventMapMenuOpenListener implements SlidingMenu.OnOpenListener {
    final BigEventMapActivity activity;

    public BigEventMapMenuOpenListener(BigEventMapActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
        if (null != BigEventMapActivity.getPopupWindow(activity) && BigEventMapActivity.getPopupWindow(activity).isShowing()) {
            BigEventMapActivity.getPopupWindow(activity).dismiss();
            BigEventMapActivity.setPopupWindow(activity, (PopupWindow) null);
        }
    }
}
