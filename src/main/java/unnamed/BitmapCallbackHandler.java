/*
 * Handler that hands each message's obj, cast to Bitmap, to the stored bitmap callback on the
 * thread of the handler's Looper, whatever the message's what value.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import net.nornenex.app.core.utils.AsyncBitmapLoader;

public class BitmapCallbackHandler extends Handler {

	final AsyncBitmapLoader loader;

	final AsyncBitmapLoader.BitMapCallBack callback;

	public BitmapCallbackHandler(AsyncBitmapLoader b, AsyncBitmapLoader.BitMapCallBack c) {

		loader = b;
		this.callback = c;

	}

	@Override
	public void handleMessage(Message msg) {

		callback.imageLoad((Bitmap) msg.obj);

	}
}
