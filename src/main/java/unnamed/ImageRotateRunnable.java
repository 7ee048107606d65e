/*
 * Defers a call to setImageRotateBitmapResetBase on the captured view. The rotate bitmap and reset
 * flag given at construction are passed, so the call can be posted to run later.
 */
package unnamed;

import net.nornenex.app.core.view.widget.ImageViewTouchBase;
import net.nornenex.app.core.view.widget.RotateBitmap;

public class ImageRotateRunnable implements Runnable {
		final ImageViewTouchBase view;
        final RotateBitmap rotateBitmap;
        final boolean resetBase;

		public ImageRotateRunnable(ImageViewTouchBase v,RotateBitmap r,boolean b) {
			this.view = v;
			this.rotateBitmap = r;
			this.resetBase = b;
		}
		
        public void run() {
            view.setImageRotateBitmapResetBase(rotateBitmap, resetBase);
        }
    }
