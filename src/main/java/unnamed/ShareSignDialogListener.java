/*
 * Dialog button handler that opens the group chat send screen with three extras: isCheckedSina set
 * to true, the signed point under bigEventSignPoint, and the current big event's title under
 * bigeventTitle.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import net.nornenex.app.event.view.activity.BigEventActivity;
import net.nornenex.app.event.view.activity.BigEventSignActivity;
import net.nornenex.app.event.view.activity.GroupChatSentActivity;

public class ShareSignDialogListener implements DialogInterface.OnClickListener {

    final BigEventSignActivity activity;

    public ShareSignDialogListener(BigEventSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity,
                GroupChatSentActivity.class).putExtra(
                "isCheckedSina", true).putExtra(
                "bigEventSignPoint", BigEventSignActivity.getSignedPoint(activity)).putExtra(
                "bigeventTitle", BigEventActivity.bigEventList.getActivityTitle()));
    }
}
