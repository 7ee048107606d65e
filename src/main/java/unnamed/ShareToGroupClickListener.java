/*
 * Opens the group chat send screen with isCheckedSina set to true and the signed point; unlike
 * ShareSignDialogListener, it passes no bigeventTitle extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import net.nornenex.app.event.view.activity.BigEventSignActivity;
import net.nornenex.app.event.view.activity.GroupChatSentActivity;

public class ShareToGroupClickListener implements View.OnClickListener {

    final BigEventSignActivity activity;

    public ShareToGroupClickListener(BigEventSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity,
                GroupChatSentActivity.class).putExtra(
                "isCheckedSina", true).putExtra(
                "bigEventSignPoint", BigEventSignActivity.getSignedPoint(activity)));
    }
}
