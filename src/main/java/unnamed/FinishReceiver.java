/*
 * Finishes the SuperBaseActivity it holds when the broadcast action is exactly "finish"; any other
 * action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.nornenex.app.core.view.activity.SuperBaseActivity;

public class FinishReceiver extends BroadcastReceiver {
    final SuperBaseActivity activity;
    public FinishReceiver(SuperBaseActivity a) {
        activity = a;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Calling equals on the literal makes a null action compare false instead of throwing.
        if ("finish".equals(action)) {
                activity.finish();
        }
            
    }
}
