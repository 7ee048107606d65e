/*
 * Background thread that downloads and decodes the image at a URL and caches a soft reference
 * under the URL in the loader's cache. It sends the bitmap to the given handler as a what 0
 * message, then writes a JPEG copy into the image cache folder when the SD card check passes.
 * Exceptions and OutOfMemoryError are printed and end the thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;

import net.nornenex.app.core.utils.AndroidUtils;
import net.nornenex.app.core.utils.AsyncBitmapLoader;
import net.nornenex.app.core.utils.HttpClientUtils;
import net.nornenex.app.event.Constants;

public class ImageDownloadNotifyThread extends Thread {

	final AsyncBitmapLoader loader;
	final String url;
	final Handler handler;

	public ImageDownloadNotifyThread(AsyncBitmapLoader b, String u, Handler handler) {

		loader = b;
		this.url = u;
		this.handler = handler;
	}

	public void run() {

		try {
			InputStream in = HttpClientUtils.doGet4stream(url);
			System.out.println("imageURL " + url);

			if (in != null) {

				Bitmap bitmap;
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}

				// The whole cache is emptied once it holds more than five entries, then the new
				// entry is added.
				if (AsyncBitmapLoader.getCache(loader).size() > 5)
					AsyncBitmapLoader.getCache(loader).clear();
				AsyncBitmapLoader.getCache(loader).put(url, new SoftReference<Bitmap>(bitmap));
				// Sent before the file write, so the UI can show the image without waiting for
				// disk I/O. If decodeStream could not decode the data, obj is null.
				Message msg = handler.obtainMessage(0, bitmap);
				handler.sendMessage(msg);
				if (AndroidUtils.checkSDCard()) {
					File folder = new File(Constants.IMG_CACHE_PATH);
					if (!folder.exists())
						folder.mkdirs();
					// The part after the last slash names the file, so "a/b/c.jpg" becomes
					// "c.jpg".
					File tempFile = new File(Constants.IMG_CACHE_PATH + url.substring(url.lastIndexOf("/") + 1));
					if (!tempFile.exists())
						tempFile.createNewFile();
					FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
					bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
					fileOutputStream.close();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} catch (java.lang.OutOfMemoryError e) {
			e.printStackTrace();
			System.gc();
		}

	}
}
