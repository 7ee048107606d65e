/*
 * Passes each message's obj, cast to Bitmap, to the drawable callback together with the key fixed
 * at construction, so the receiver knows which image the bitmap belongs to.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import net.nornenex.app.core.utils.AsyncBitmapLoader;

public class DrawableCallbackHandler extends Handler {

	final AsyncBitmapLoader loader;
	final AsyncBitmapLoader.DrawableCallBack callback;
	final String key;

	
	public DrawableCallbackHandler(AsyncBitmapLoader b, AsyncBitmapLoader.DrawableCallBack c,String k) {

		loader = b;
		this.callback = c;
		this.key = k;
	}

	@Override
	public void handleMessage(Message msg) {

		callback.imageLoad((Bitmap)msg.obj,key);

	}
}
