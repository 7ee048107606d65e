package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import net.nornenex.app.event.view.activity.AddCityActivity;

public class CitySearchEditorListener implements TextView.OnEditorActionListener {
	final AddCityActivity activity;

	public CitySearchEditorListener(AddCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_DONE) {// 完成按钮
			AddCityActivity.getConnectionTask(activity).connection(0, true, "");
		}
		// Returning false leaves the action unconsumed. Only Done triggers connection(0, true,
		// "").
		return false;
	}
}
