/*
 * Shows each bitmap from the async loader as the bottom drawable of the big-event text view tagged
 * with its URL.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.TextView;

import net.nornenex.app.core.utils.AsyncBitmapLoader.DrawableCallBack;
import net.nornenex.app.event.view.adapter.BigEventLiveAdapter;
import net.nornenex.app.event.R;

public class BigEventLiveImageCallback implements DrawableCallBack {

	final BigEventLiveAdapter adapter;

	public BigEventLiveImageCallback(final BigEventLiveAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void imageLoad(Bitmap bitmap, String imageUrl) {
		// The tag is the URL with every "_m" removed, so "a_m.jpg" is looked up as "a.jpg"; if no
		// row carries that tag or the bitmap is null, nothing changes.
		TextView view = (TextView) BigEventLiveAdapter.getListView(adapter).findViewWithTag(imageUrl.replace("_m", ""));
		if (view != null && bitmap != null) {
			BitmapDrawable da = new BitmapDrawable(bitmap);
			if (da != null) {
				view.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
						da);
			} else {
				view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0,
						R.drawable.jingguan2);
			}
			view.invalidate();
		}
	}
}
