/*
 * Runs the save step off the UI thread. It posts a UI-thread runnable with the activity's source
 * bitmap, blocks until that step releases the latch, then runs the activity's updateRunnable on
 * this thread.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

import net.nornenex.app.core.view.activity.CropImageActivity;

public class CropSaveRunnable implements Runnable {

        final CropImageActivity activity;

		public CropSaveRunnable(CropImageActivity a) {
			this.activity = a;
		}
		
		
        public void run() {
            final CountDownLatch latch = new CountDownLatch(1);
            final Bitmap b = CropImageActivity.getSourceBitmap(this.activity);
            // the UI-thread step counts the latch down when it is done
            CropImageActivity.getHandler(this.activity).post(new CropSaveUiRunnable(this, b, latch));
            try {
                // Waiting here means updateRunnable never runs before the UI step has finished.
                latch.await();
            } catch (InterruptedException e) {
                // An interruption ends the wait and is rethrown unchecked, so updateRunnable is
                // skipped.
                throw new RuntimeException(e);
            }
            
            activity.updateRunnable.run();
        }
    }
