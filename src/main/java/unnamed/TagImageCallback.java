/*
 * Image callback that finds the view carrying the stored tag within the given view and sets the
 * bitmap on it; if no view has that tag, nothing changes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import net.nornenex.app.core.utils.AsyncBitmapLoader;

public final class TagImageCallback implements AsyncBitmapLoader.ImageCallBack {

	final String tag;

	public TagImageCallback(String t) {

		this.tag = t;

	}

	@Override
	public void imageLoad(ImageView imageView, Bitmap bitmap) {

		ImageView imageViewByTag = (ImageView) imageView.findViewWithTag(tag);

		if (imageViewByTag != null) {

			imageViewByTag.setImageBitmap(bitmap);

		}

	}

}
