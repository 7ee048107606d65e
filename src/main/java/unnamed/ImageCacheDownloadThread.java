/*
 * Background thread that downloads the image at a URL and decodes it. It stores a soft reference
 * in the loader's cache under the URL and, when the SD card check passes, writes a PNG copy into
 * the image cache folder. No callback is sent, and failures are printed before the thread ends.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;

import net.nornenex.app.core.utils.AndroidUtils;
import net.nornenex.app.core.utils.AsyncBitmapLoader;
import net.nornenex.app.core.utils.HttpClientUtils;
import net.nornenex.app.event.Constants;

public class ImageCacheDownloadThread extends Thread {

	final AsyncBitmapLoader loader;
	final String url;

	public ImageCacheDownloadThread(AsyncBitmapLoader b, String u) {

		loader = b;
		this.url = u;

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
					// The stream is closed even if decoding throws.
					in.close();
				}
				// The cache is not trimmed entry by entry. Once it holds more than five entries it
				// is emptied before the new one is added, so this code lets it reach six.
				if (AsyncBitmapLoader.getCache(loader).size() > 5)
					AsyncBitmapLoader.getCache(loader).clear();
				AsyncBitmapLoader.getCache(loader).put(url, new SoftReference<Bitmap>(bitmap));
				if (AndroidUtils.checkSDCard()) {
					File folder = new File(Constants.IMG_CACHE_PATH);
					if (!folder.exists())
						folder.mkdirs();
					// The file name is the text after the last slash, so "a/b/c.png" is saved as
					// "c.png"; a URL without a slash uses the whole string.
					File tempFile = new File(Constants.IMG_CACHE_PATH + url.substring(url.lastIndexOf("/") + 1));
					if (!tempFile.exists())
						tempFile.createNewFile();
					FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
					fileOutputStream.close();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (java.lang.OutOfMemoryError e) {
			// OutOfMemoryError is caught on its own because it is not an Exception; a collection
			// is then requested.
			e.printStackTrace();
			System.gc();
		}

	}
}
