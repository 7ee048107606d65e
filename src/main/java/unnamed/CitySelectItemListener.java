/*
 * Returns the tapped city to the caller as result code 64 with its cleaned name and ID, then
 * closes the city picker.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.nornenex.app.event.model.City;
import net.nornenex.app.event.view.activity.CitySelectActivity;

public class CitySelectItemListener implements AdapterView.OnItemClickListener {
    final CitySelectActivity activity;

    public CitySelectItemListener(CitySelectActivity activity) {

        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		City city = (City)CitySelectActivity.getCityListView(activity).getItemAtPosition(position);
		// Entries with city ID 100000 are ignored, so tapping them leaves the picker open.
		if(city.getCityID() != 100000){
			// Every '#' and '&' is removed, so "#A&b" comes back as "Ab".
			String cityName = city.getName().replace("#", "");
			cityName = cityName.replace("&", "");
			activity.setResult(64,
					new Intent().
                            putExtra("cityName", cityName).
                            putExtra("cityID", city.getCityID()));
			activity.finish();
		}
	}

}
