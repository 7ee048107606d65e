package unnamed;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.net.RequestListener;

import java.io.IOException;

import net.nornenex.app.event.view.activity.GroupChatSentActivity;

public class WeiboShareRequestListener implements RequestListener
{
	final GroupChatSentActivity activity;

	public WeiboShareRequestListener(GroupChatSentActivity groupChatSentActivity)
	{
		activity = groupChatSentActivity;
	}

	@Override
	public void onComplete(String response)
	{
		// Toasts go through runOnUiThread, so these callbacks may run on any thread.
		activity.runOnUiThread(new WeiboShareSuccessRunnable(this));
	}

	/**
	 * IO failures show no message.
	 */
	@Override
	public void onIOException(IOException e)
	{
	}

	@Override
	public void onError(final WeiboException e)
	{
		activity.runOnUiThread(new WeiboShareErrorRunnable(this, e));
	}
}
