package net.nornenex.app.core.view.widget;

import android.graphics.Bitmap;

/**
 * The bitmap an ImageViewTouchBase shows; it may be null.
 */
public class RotateBitmap {

    private final Bitmap bitmap;

    public RotateBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
