/*
 * Shows a long toast about a failed Weibo share, on the activity held by the request listener.
 */
package unnamed;

import android.widget.Toast;

import com.weibo.sdk.android.WeiboException;

class WeiboShareErrorRunnable implements Runnable
{
	final WeiboShareRequestListener listener;
	final WeiboException exception;

	WeiboShareErrorRunnable(WeiboShareRequestListener weiboShareRequestListener, WeiboException e)
	{
		listener = weiboShareRequestListener;
		exception = e;
	}

	@Override
	public void run()
	{
		String errorMsg = "分享失败！";
		// Status codes 20012 and 20013 pick the text-over-140-characters message, and 20017 and
		// 20019 pick the already-shared message. Any other code, including 0, keeps the generic
		// failure text.
		switch (exception.getStatusCode())
		{
			case 20012:
			case 20013:
				errorMsg = "输入文字太长，请确认不超过140个字符!";
				break;
			case 20017:
			case 20019:
				errorMsg = "已分享!";
				break;
		}
		Toast.makeText(listener.activity, errorMsg, Toast.LENGTH_LONG).show();
	}
}
