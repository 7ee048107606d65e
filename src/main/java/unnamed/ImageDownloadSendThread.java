/*
 * Background thread that downloads and decodes an image and caches it under its URL. It hands the
 * bitmap to the given handler as message what 0, and saves a JPEG copy under the image cache path
 * when the SD card check passes. A null stream skips all later steps. Exceptions and
 * OutOfMemoryError are printed and end the thread.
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

public class ImageDownloadSendThread extends Thread {

	final AsyncBitmapLoader loader;
	final String url;
	final Handler handler;

	public ImageDownloadSendThread(AsyncBitmapLoader b, String u, Handler h) {

		loader = b;
		this.url = u;
		this.handler = h;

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
					// Closing in finally releases the stream even when decoding throws.
					in.close();
				}
				// More than five entries empties the whole cache before this one is added.
				if (AsyncBitmapLoader.getCache(loader).size() > 5)
					AsyncBitmapLoader.getCache(loader).clear();
				AsyncBitmapLoader.getCache(loader).put(url, new SoftReference<Bitmap>(bitmap));
				Message msg = handler.obtainMessage(0, bitmap);
				// 把消息发送到主线程，在UI控件上显示更新后的图标状态
				handler.sendMessage(msg);
				if (AndroidUtils.checkSDCard()) {
					File folder = new File(Constants.IMG_CACHE_PATH);
					if (!folder.exists())
						folder.mkdirs();
					// The text after the last slash becomes the file name, and an existing file of
					// that name is overwritten.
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
