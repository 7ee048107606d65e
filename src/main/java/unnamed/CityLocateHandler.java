/*
 * Finishes a city location lookup on the handler's thread. Message 1 trims the located name and
 * stores it in FinalCities, then either puts it at the head of the city list or marks that head
 * entry as failed. It then refreshes the adapter and stops location.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import net.nornenex.app.event.model.City;
import net.nornenex.app.event.model.FinalCities;
import net.nornenex.app.event.view.activity.CitySelectActivity;

public class CityLocateHandler extends Handler {

    final CitySelectActivity activity;
    public CityLocateHandler(CitySelectActivity activity) {

        this.activity = activity;
    }

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what){
		case 1:
			// Drops the last character of the located name, so a non-empty name is expected; for
			// example, a five-character name becomes four characters.
			CitySelectActivity.setCurrentCity(activity,
					CitySelectActivity.getCurrentCity(activity).substring(0, CitySelectActivity.getCurrentCity(activity).length()-1));
			FinalCities.setcurrentCity(CitySelectActivity.getCurrentCity(activity));
			if(FinalCities.getCurrentCity() != null){
				CitySelectActivity.getCities(activity).remove(0);
				CitySelectActivity.getCities(activity).add( 0,FinalCities.getCurrentCity());
			}else{
				((City) CitySelectActivity.getCities(activity).get(0)).setName("#定位失败");
			}
			CitySelectActivity.setCities(activity, FinalCities.CITY_LIST);
			CitySelectActivity.getCityAdapter(activity).setCities(CitySelectActivity.getCities(activity));
			CitySelectActivity.getCityAdapter(activity).notifyDataSetChanged();
			CitySelectActivity.stopLocationFromActivity(activity);
			break;
		}
	}
	
	

}
