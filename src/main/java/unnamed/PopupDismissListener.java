/*
 * Closes the map activity's popup window when it exists and is showing, then clears the stored
 * reference so later checks see null; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

import net.nornenex.app.event.view.activity.BigEventMapActivity;

public class PopupDismissListener implements View.OnClickListener {

    final BigEventMapActivity activity;

    public PopupDismissListener(BigEventMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (BigEventMapActivity.getPopupWindow(activity) != null
                && BigEventMapActivity.getPopupWindow(activity).isShowing()) {
            BigEventMapActivity.getPopupWindow(activity).dismiss();
            BigEventMapActivity.setPopupWindow(activity, null);
        }
    }

}
