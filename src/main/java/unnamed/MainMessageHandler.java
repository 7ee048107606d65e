package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.RadioButton;

import net.nornenex.app.event.view.activity.MainActivity;

/**
 * Message 1 adds a big event's radio button (in obj) to the menu. Message 2, sent after the
 * version check, asks the server for the big events (request code 14 of MainActivity).
 */
public class MainMessageHandler extends Handler
{
	final MainActivity activity;

	public MainMessageHandler(MainActivity mainActivity)
	{
		activity = mainActivity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 1:
			MainActivity.group.addView((RadioButton) msg.obj);
			break;
		case 2:
			MainActivity.getConnectionTask(activity).connection(14, false, "");
			break;
		}
	}
}
