/*
 * Updates the live page's registration radio button from messages. what 0 shows the registration
 * label and icon, and what 1 shows the exit label and icon. Any other value changes nothing.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import net.nornenex.app.event.view.activity.EventLiveActivity;
import net.nornenex.app.event.R;

public class EventLiveStateHandler extends Handler
{
	final EventLiveActivity activity;

	public EventLiveStateHandler(EventLiveActivity eventLiveActivity)
	{
		activity = eventLiveActivity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			case 0:
			{
				EventLiveActivity.getRegisterRadio(activity).setText("活动报名");
				Drawable img = activity.getResources().getDrawable(R.drawable.detail_registeration);
				// The drawable goes in the top slot, so the icon sits above the text at its
				// intrinsic size.
				EventLiveActivity.getRegisterRadio(activity).setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
				break;
			}
			case 1:
			{
				EventLiveActivity.getRegisterRadio(activity).setText("退出活动");
				Drawable img = activity.getResources().getDrawable(R.drawable.detail_exit);
				EventLiveActivity.getRegisterRadio(activity).setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
				break;
			}
		}
	}
}
