/*
 * Done-key handler for a city search box, built for either AddCityActivity or CitySelectActivity;
 * each constructor fills one field and leaves the other null. On IME_ACTION_DONE it runs
 * connection(0, true, "") on the connection task of whichever activity is set.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import net.nornenex.app.event.view.activity.AddCityActivity;
import net.nornenex.app.event.view.activity.CitySelectActivity;

public class CitySearchEditorListener implements TextView.OnEditorActionListener {
	final AddCityActivity activity;
	final CitySelectActivity selectActivity;

	public CitySearchEditorListener(AddCityActivity activity) {
		this.activity = activity;
		this.selectActivity = null;
	}

	public CitySearchEditorListener(CitySelectActivity activity) {
		this.activity = null;
		this.selectActivity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {// 完成按钮
			if (activity != null) {
				AddCityActivity.getConnectionTask(activity).connection(0, true, "");
			} else {
				CitySelectActivity.getConnectionTask(selectActivity).connection(0, true, "");
			}
		}
		// Returning false reports the action as not consumed, so the default done behaviour still
		// runs.
		return false;
	}
}
