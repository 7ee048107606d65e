/*
 * Watches the city search box: each finished edit asks the activity's connection to run request 0
 * with no progress dialog. Clearing the box puts the activity's city adapter back on the list
 * view.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import net.nornenex.app.event.view.activity.AddCityActivity;

public class AddCityTextWatcher implements TextWatcher {
    final AddCityActivity activity;

    public AddCityTextWatcher(AddCityActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable)
    {
        AddCityActivity.getConnection(activity).connection(0, false, "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String city = AddCityActivity.getSearchEdit(activity).getText().toString();
        // An empty query, such as after deleting the last character, restores the activity's
        // default adapter instead of a filtered one.
        if(city.equals("")) {
            AddCityActivity.getCityListView(activity).setAdapter(AddCityActivity.getCityAdapter(activity));
        }
    }
}
