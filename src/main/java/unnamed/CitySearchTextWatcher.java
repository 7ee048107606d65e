/*
 * Drives city search from the search box: non-empty text starts a lookup through the activity's
 * connection task, and clearing the box puts the full city adapter back on the list.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import net.nornenex.app.event.view.activity.CitySelectActivity;

public class CitySearchTextWatcher implements TextWatcher {

    final CitySelectActivity activity;
    public CitySearchTextWatcher(CitySelectActivity activity) {

        this.activity = activity;
    }

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the activity's own search box rather than s; any non-empty text, even a single
		// space, starts connection(0, false, "").
		if(!CitySelectActivity.getSearchEditText(activity).getText().toString().equals(""))
        CitySelectActivity.getConnectionTask(activity).connection(0, false, "");
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if(CitySelectActivity.getSearchEditText(activity).getText().toString().equals("")){
			CitySelectActivity.getCityListView(activity).setAdapter(CitySelectActivity.getCityAdapter(activity));
		}
	}

}
