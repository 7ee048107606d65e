package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import net.nornenex.app.core.utils.AsyncBitmapLoader;

/**
 * Hands a downloaded bitmap (obj) to the callback together with the view it was loaded for, on
 * the looper this handler was created on.
 */
public class ImageViewCallbackTask extends Handler {

	final AsyncBitmapLoader loader;
	final AsyncBitmapLoader.ImageCallBack callback;
	final ImageView imageView;

	public ImageViewCallbackTask(AsyncBitmapLoader b, AsyncBitmapLoader.ImageCallBack c, ImageView v) {
		loader = b;
		callback = c;
		imageView = v;
	}

	@Override
	public void handleMessage(Message msg) {
		callback.imageLoad(imageView, (Bitmap) msg.obj);
	}
}
