/*
 * List click handler for AddCityActivity. Each tapped row starts a new MapPackageDownloadTask with
 * that row's position, and the task reads the activity back through this listener's field.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import net.nornenex.app.event.view.activity.AddCityActivity;

/**
 * 城市选择列表点击事件，下载对应的离线地图包，
 */
public class CityItemClickListener implements AdapterView.OnItemClickListener {
	final AddCityActivity activity;

	public CityItemClickListener(AddCityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MapPackageDownloadTask task = new MapPackageDownloadTask(this, position);
		task.execute();
	}
}
