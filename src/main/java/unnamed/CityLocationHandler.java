/*
 * Handler for AddCityActivity's location result, running on the looper it was created on. On
 * message 1 it drops the last character of the activity's city name, makes the result FinalCities'
 * current city and puts that city at row 0. When getCurrentCity returns null, it renames row 0 to
 * a failure label instead. It then switches the activity to FinalCities.CITY_LIST, refreshes the
 * adapter and stops location.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.nornenex.app.event.model.City;
import net.nornenex.app.event.model.FinalCities;
import net.nornenex.app.event.view.activity.AddCityActivity;

public class CityLocationHandler extends Handler {
	final AddCityActivity activity;

	public CityLocationHandler(AddCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 1) {
			AddCityActivity.setCityName(activity, AddCityActivity.getCityName(activity).substring(0, AddCityActivity.getCityName(activity).length() - 1));
			FinalCities.setcurrentCity(AddCityActivity.getCityName(activity));// 定位当前城市，获取城市
			if (FinalCities.getCurrentCity() != null) {
				AddCityActivity.getCities(activity).remove(0);
				AddCityActivity.getCities(activity).add(0, FinalCities.getCurrentCity());
			} else {
				((City) AddCityActivity.getCities(activity).get(0)).setName("#定位失败");
			}
			AddCityActivity.setCities(activity, FinalCities.CITY_LIST);
			AddCityActivity.getCityAdapter(activity).setCities(AddCityActivity.getCities(activity));
			AddCityActivity.getCityAdapter(activity).notifyDataSetChanged();
			AddCityActivity.callStopLocation(activity);
		}
	}
}
