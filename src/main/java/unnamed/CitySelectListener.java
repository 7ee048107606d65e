/*
 * Handles a pick in the city list dialog. The chosen row's city ID is written to the piazza page,
 * then request 1 reloads the list for that city.
 */
package unnamed;

import android.content.DialogInterface;

import java.util.List;

import net.nornenex.app.event.model.result.City;
import net.nornenex.app.event.view.activity.EventPiazzaActivity;

public class CitySelectListener implements DialogInterface.OnClickListener
{
	final EventPiazzaActivity activity;
	final List cities;

	public CitySelectListener(EventPiazzaActivity eventPiazzaActivity, List citys)
	{
		activity = eventPiazzaActivity;
		cities = citys;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{

		activity.getParent();
		// which is the row index, so it must index the same list the dialog was built from; an
		// index outside that list throws.
		EventPiazzaActivity.setCityId(activity,((City) cities.get(which)).getCityID());
		EventPiazzaActivity.getConnectionTask(activity).connection(1, true, null);
	}

}
