package unnamed;

import net.nornenex.app.core.utils.AsyncBitmapLoader;

/**
 * Downloads and caches like ImageDownloadNotifyThread; the bitmap goes to the view's callback
 * task.
 */
public class ImageDownloadThread extends ImageDownloadNotifyThread {

	public ImageDownloadThread(AsyncBitmapLoader b, String u, ImageViewCallbackTask callbackTask) {
		super(b, u, callbackTask);
	}
}
