/*
 * Shows a long success toast for a Weibo share, using the activity of the request listener that
 * posted it.
 */
package unnamed;

import android.widget.Toast;

class WeiboShareSuccessRunnable implements Runnable
{
	final WeiboShareRequestListener listener;

	WeiboShareSuccessRunnable(WeiboShareRequestListener weiboShareRequestListener)
	{
		listener = weiboShareRequestListener;
	}

	@Override
	public void run()
	{
		Toast.makeText(listener.activity, "分享微博成功！", Toast.LENGTH_LONG).show();
	}
}
