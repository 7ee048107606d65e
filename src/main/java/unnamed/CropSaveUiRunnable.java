package unnamed;

import android.graphics.Bitmap;

import java.util.concurrent.CountDownLatch;

import net.nornenex.app.core.view.activity.CropImageActivity;
import net.nornenex.app.core.view.widget.CropImageView;

/**
 * The UI-thread step of CropSaveRunnable: shows the bitmap centred in the crop view, then opens
 * the latch that the worker waits on.
 */
class CropSaveUiRunnable implements Runnable {
    final CropSaveRunnable owner;
    final Bitmap bitmap;
    final CountDownLatch latch;

    CropSaveUiRunnable(CropSaveRunnable owner, Bitmap bitmap, CountDownLatch latch) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.latch = latch;
    }

    @Override
    public void run() {
        CropImageView view = CropImageActivity.getCropImageView(owner.activity);
        if (view.getScale() == 1f) {
            view.center(true, true);
        }
        latch.countDown();
    }
}
