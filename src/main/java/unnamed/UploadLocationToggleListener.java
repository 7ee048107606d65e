/*
 * Toggles the current big event's upload-location flag, shows a matching toast and swaps the
 * checkbox background, then saves the changed event through the map activity's DAO.
 */
package unnamed;

import android.view.View;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.BigEventActivity;
import net.nornenex.app.event.view.activity.BigEventMapActivity;

public class UploadLocationToggleListener implements View.OnClickListener {

    final BigEventMapActivity activity;

    public UploadLocationToggleListener(BigEventMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (BigEventActivity.bigEventList.isUpLoadLocation()) {
            BigEventActivity.bigEventList.setUpLoadLocation(false);
            CommonUtils.ToastMsg(activity, "已取消上传位置");
            BigEventMapActivity.getUploadCheckBox(activity).setBackgroundResource(
                    R.drawable.map_upload_checkbox_false);
        } else {
            BigEventActivity.bigEventList.setUpLoadLocation(true);
            CommonUtils.ToastMsg(activity, "已设置上传位置");
            BigEventMapActivity.getUploadCheckBox(activity).setBackgroundResource(
                    R.drawable.map_upload_checkbox_true);
        }
        // Runs after either branch, so the stored flag matches the one just shown.
        BigEventMapActivity.getEventListDAO(activity).update(BigEventActivity.bigEventList);
    }
}
