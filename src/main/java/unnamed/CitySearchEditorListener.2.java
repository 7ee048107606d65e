package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import net.nornenex.app.event.view.activity.CitySelectActivity;

public class CitySearchEditorListener implements TextView.OnEditorActionListener {
    final CitySelectActivity activity;

    public CitySearchEditorListener(CitySelectActivity activity) {
        this.activity = activity;
    }

	@Override
	public boolean onEditorAction(TextView v, int id, KeyEvent key) {
		// Only the Done action starts a search from page 0. Returning false lets the default Done
		// handling still run.
		if(id == EditorInfo.IME_ACTION_DONE){
			CitySelectActivity.getConnectionTask(activity).connection(0, true, "");
			
		}
		return false;
	}

}
