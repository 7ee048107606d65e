/*
 * Receives the Weibo SDK's result for a share and passes each outcome to runOnUiThread. There a
 * success or error runnable shows a toast, whichever thread the SDK called from.
 */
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
		activity.runOnUiThread(new WeiboShareSuccessRunnable(this));
	}

	@Override
	public void onIOException(IOException e)
	{
		// An IOException is wrapped with status code 0, so the error runnable falls back to its
		// generic message.
		activity.runOnUiThread(new WeiboShareErrorRunnable(this, new WeiboException(e.getMessage(), 0)));
	}

	@Override
	public void onError(final WeiboException e)
	{
		activity.runOnUiThread(new WeiboShareErrorRunnable(this, e));
	}
}
