/*
 * Keeps link navigation inside the pop-up image's web view.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import net.nornenex.app.event.view.activity.widget.PopImage;

public class PopImageWebViewClient extends WebViewClient {

	final PopImage popImage;

	public PopImageWebViewClient(final PopImage popImage) {
		this.popImage = popImage;
	}

	@Override
	public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
		// Returning false lets this WebView load every URL itself instead of handing it to another
		// app.
		return false;
	}
}
