/*
 * Image callback for ImageShow. It finds the view carrying the stored tag within the given view,
 * sets the bitmap on it, and swaps the progress bar and status text for the image view. A null
 * bitmap also posts a failure toast on the UI thread.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import net.nornenex.app.core.utils.AsyncBitmapLoader;
import net.nornenex.app.core.view.activity.ImageShow;

public class ImageShowCallback implements AsyncBitmapLoader.ImageCallBack {
	final ImageShow show;
	final String tag;
	
	public ImageShowCallback(ImageShow sh,String t) {
		this.show = sh;
		this.tag = t;
	}
	
	public void imageLoad(ImageView imageView, Bitmap bitmap) {

		// findViewWithTag checks the view itself and its descendants, so a view whose tag has
		// since changed is not updated.
		ImageView imageViewByTag = (ImageView) imageView.findViewWithTag(tag);

		// 根据TAG找到对应的imageview显其图标
		if (imageViewByTag != null) {
			

			imageViewByTag.setImageBitmap(bitmap);
			
			// 隐藏进度条
			ImageShow.getProgressBar(show).setVisibility(View.GONE);
			// 隐藏进度条文本
			ImageShow.getStatusText(show).setVisibility(View.GONE);
			// 显示imageview
			ImageShow.getImageView(show).setVisibility(View.VISIBLE);

		}
		// Checked apart from the tag lookup, so the toast appears even when no tagged view is
		// found.
		if (bitmap == null) {
			show.runOnUiThread(new ImageLoadFailToast(this));
		}
	}
}
