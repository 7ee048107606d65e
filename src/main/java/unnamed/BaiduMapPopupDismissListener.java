/*
 * Click listener that closes the activity's popup window when one exists and is showing, then
 * clears the reference so later checks find no popup; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import net.nornenex.app.event.view.activity.BaiduMapActivity;

public class BaiduMapPopupDismissListener implements View.OnClickListener{
    final BaiduMapActivity activity;

    public BaiduMapPopupDismissListener(BaiduMapActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (null != BaiduMapActivity.getPopupWindow(activity) && BaiduMapActivity.getPopupWindow(activity).isShowing()) {
            BaiduMapActivity.getPopupWindow(activity).dismiss();
            BaiduMapActivity.setPopupWindow(activity, (PopupWindow) null);
        }
    }
}
