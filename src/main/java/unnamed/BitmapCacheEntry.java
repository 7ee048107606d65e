/*
 * Soft reference to a Bitmap that also carries its cache key. Because the key lives in the entry,
 * it stays readable after the collector clears the bitmap and enqueues the entry on the given
 * queue.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;

import net.nornenex.app.core.utils.BitmapCache;

public class BitmapCacheEntry extends SoftReference<Bitmap> {
		final BitmapCache cache;
		/**
		 * The "0" default is always replaced by the constructor's key.
		 */
		private String key = "0";

		public static String getKey(BitmapCacheEntry b) {
			return b.key;
		}

		public BitmapCacheEntry(final BitmapCache cache, Bitmap bitmap, ReferenceQueue<? super Bitmap> queue, String key) {
			super(bitmap, queue);
			this.cache = cache;
			this.key = key;
		}
	}
