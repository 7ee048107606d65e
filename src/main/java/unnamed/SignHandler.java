/*
 * Handles three message codes from the sign flow. Code 1 stores the signed point from msg.obj,
 * overlays its badge image onto the sign bitmap, refreshes the view, and triggers the sign task
 * and sign dialog. Code 2 reloads the sign state. Code 3 shows a failure toast. Any other code is
 * ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import net.nornenex.app.core.utils.BitmapUtils;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.model.param.BigEventSignPoint;
import net.nornenex.app.event.view.activity.BigEventSignActivity;

public class SignHandler extends Handler {

    final BigEventSignActivity activity;

    public SignHandler(BigEventSignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1)
        {
            BigEventSignActivity.setSignedPoint(activity, (BigEventSignPoint) msg.obj);

            // The badge is loaded from its URL inside this callback. When the load returns null,
            // the existing sign bitmap is kept, and the view is only invalidated before the task
            // and dialog still run.
            Bitmap targetPic = BitmapUtils.BitmapLoaderFromWeb(BigEventSignActivity.getSignedPoint(activity).getBadgeUrl());
            if (targetPic != null) {
                BigEventSignActivity.setSignBitmap(BigEventSignActivity.mergeBitmapsFor(activity, BigEventSignActivity.getSignBitmap(), targetPic));
                BigEventSignActivity.getSignImageView(activity).setImageBitmap(BigEventSignActivity.getSignBitmap());
            }
            BigEventSignActivity.getSignImageView(activity).invalidate();

            BigEventSignActivity.triggerSignTask(activity);

            BigEventSignActivity.triggerSignDialog(activity);
        } else if (msg.what == 2)
        {
            BigEventSignActivity.triggerLoadSignState(activity);
        } else if (msg.what == 3)
        {
            CommonUtils.ToastMsg(activity, "初始化失败...");
        }
    }
}
