/*
 * Sets up the crop highlight. run captures the crop view's image matrix and posts
 * CropPostRunnable, which calls initHighlightView on the handler's thread to place a centred
 * square crop rectangle over the source bitmap.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;

import net.nornenex.app.core.view.activity.CropImageActivity;
import net.nornenex.app.core.view.widget.HighlightView;

public class CropSetupRunnable implements Runnable {
    /**
     * Set by run; initHighlightView called before run would pass a null matrix to setup.
     */
    Matrix matrix;
	final CropImageActivity activity;
	public CropSetupRunnable(CropImageActivity a) {
		this.activity = a;
	}

    final void initHighlightView() {
        HighlightView hv = new HighlightView(CropImageActivity.getCropImageView(activity));
        final int width = CropImageActivity.getSourceBitmap(activity).getWidth();
        final int height = CropImageActivity.getSourceBitmap(activity).getHeight();
        Rect imageRect = new Rect(0, 0, width, height);

        // Make the default size about 4/5 of the width or height
        int cropWidth = Math.min(width, height) * 4 / 5;
        int cropHeight = cropWidth;

        // Centres the square: x = (1000-480)/2 = 260 and y = (600-480)/2 = 60, so the rectangle is
        // (260, 60, 740, 540).
        int x = (width - cropWidth) / 2;
        int y = (height - cropHeight) / 2;

        RectF cropRect = new RectF(x, y, x + cropWidth, y + cropHeight);
        hv.setup(matrix, imageRect, cropRect, CropImageActivity.isRgbConfig(activity), false);
        CropImageActivity.getCropImageView(activity).addHighlightView(hv);
    }

    @Override
    public void run() {
        matrix = CropImageActivity.getCropImageView(activity).getImageMatrix();
        
        Handler h = CropImageActivity.getHandler(activity);
        h.post(new CropPostRunnable(this));
    }
}
