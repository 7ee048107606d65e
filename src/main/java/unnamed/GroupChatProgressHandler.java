/*
 * Stores each progress message's "fileSizeRatio" value on the activity as its pending index.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.nornenex.app.event.view.activity.GroupChatSentActivity;

/**
 * 进度条获取
 */
public class GroupChatProgressHandler extends Handler
{

	final GroupChatSentActivity activity;

	public GroupChatProgressHandler(GroupChatSentActivity groupChatSentActivity)
	{
		activity = groupChatSentActivity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		GroupChatSentActivity.setPendingIndex(activity,msg.getData().getInt("fileSizeRatio"));
		// Only the value 100 touches the progress dialog, and it sets the bar to 98; other ratios
		// are stored without moving the bar.
		if(GroupChatSentActivity.getPendingIndex(activity) == 100)
		{
			GroupChatSentActivity.getProgressDialog(activity).setProgress(98);
		}
	}
}
