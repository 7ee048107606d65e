/*
 * Passes the captured activity and bitmap to CropImageActivity.saveBitmap on whatever thread
 * executes it.
 */
package unnamed;

import android.graphics.Bitmap;

import net.nornenex.app.core.view.activity.CropImageActivity;

public class CropBitmapRunnable implements Runnable {
		final Bitmap bitmap;
		final CropImageActivity activity;
		public CropBitmapRunnable(CropImageActivity a,Bitmap b) {
			this.activity = a;
			this.bitmap = b;
		}
		public void run() {
			CropImageActivity.saveBitmap(activity,bitmap);
		}
	}
