/*
 * Opens the full-screen image viewer for a big-event item, passing the large-image URL derived
 * from the item's image message and fading between screens.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.core.view.activity.ImageShow;
import net.nornenex.app.event.model.result.BigEventLive;
import net.nornenex.app.event.view.adapter.BigEventLiveAdapter;
import net.nornenex.app.event.R;

public class BigEventLiveImageClickListener implements View.OnClickListener {

	final BigEventLiveAdapter adapter;
	final int position;

	public BigEventLiveImageClickListener(final BigEventLiveAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View view) {
		final Intent imageIntent = new Intent(BigEventLiveAdapter.getContext(adapter),
				ImageShow.class);
		// StringUtils.getBigImageUrl turns the item's stored image message into the URL the viewer
		// loads under "imgSrc".
		imageIntent.putExtra("imgSrc",
				StringUtils
						.getBigImageUrl(((BigEventLive) BigEventLiveAdapter.getItems(adapter).get(position)).getImgMsg()));
		// The context is cast to Activity for the transition, so the adapter must hold an
		// Activity; the fade follows startActivity so it applies to this launch.
		BigEventLiveAdapter.getContext(adapter).startActivity(imageIntent);
		((Activity) BigEventLiveAdapter.getContext(adapter)).overridePendingTransition(
				R.anim.fade_in, R.anim.fade_out);
	}
}
