/*
 * AsyncTask behind a city tap in AddCityActivity. It shows a non-cancelable progress dialog,
 * decides in the background whether the city's offline map can be queued, then toasts the outcome.
 * Queuing sends a "download_map_package_broadcast_intent" broadcast carrying the cleaned name and
 * the getArLowUrl value. The exact "已添加到下载列表" string doubles as the success signal: onPostExecute
 * matches it to switch to the download manager tab.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import com.baidu.mapapi.MKOLUpdateElement;

import java.util.Iterator;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.utils.HttpClientUtils;
import net.nornenex.app.event.model.City;
import net.nornenex.app.event.model.FinalCities;
import net.nornenex.app.event.view.activity.AddCityActivity;
import net.nornenex.app.event.view.activity.DownloadMapActivity;

/**
 * 地图包下载任务
 */
class MapPackageDownloadTask extends AsyncTask<Object, Integer, Object> {
	final int position;
	ProgressDialog progressDialog;
	/**
	 * Starts as the tapped row's City, and for row 0 may be replaced by the matching CITY_LIST
	 * entry.
	 */
	City city;
	final CityItemClickListener listener;

	MapPackageDownloadTask(CityItemClickListener listener, int position) {
		this.listener = listener;
		this.position = position;
		progressDialog = new ProgressDialog(listener.activity);
	}

	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog.setMessage("处理中");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected Object doInBackground(Object... params) {
		Object result;
		// Without Wifi nothing else is checked, and the Wifi message is returned.
		if (HttpClientUtils.isWifi()) {
			city = (City) AddCityActivity.getCityListView(listener.activity).getItemAtPosition(position);
			// 把当前城市名称中的字符进行去除（只去除副本，列表里共享的City不变）
			String name = city.getName().replace("#", "").replace("&", "");
			// Position 0 maps to the first CITY_LIST entry, from index 1, whose cleaned name it
			// contains.
			if (position == 0) {
				for (int i = 1; i < FinalCities.CITY_LIST.size(); i++) {
					City cc = FinalCities.CITY_LIST.get(i);
					if (name.contains(cc.getName().replace("#", "").replace("&", ""))) {
						city = cc;
						break;
					}
				}
			}
			// 判断列表中是否已经有下载好的了
			boolean found = false;
			// A city counts as installed when any offline element's cityName starts with the
			// cleaned name.
			if (AddCityActivity.getOfflineUpdateInfo(listener.activity) != null) {
				Iterator<MKOLUpdateElement> itor = AddCityActivity.getOfflineUpdateInfo(listener.activity).iterator();
				while (itor.hasNext()) {
					if (itor.next().cityName.startsWith(name)) {
						result = "您已经安装过“" + name + "”的离线地图数据包";
						found = true;
						break;
					}
				}
			}
			if (!found) {
				// The city is reported as having no package only when both URLs are blank after
				// trimming.
				if ("".equals(city.getArHighUrl().trim()) && "".equals(city.getArLowUrl().trim())) {
					result = "抱歉，暂无“" + name + "”离线地图数据包";
				} else {
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						try {
							Intent msgIntent = new Intent("download_map_package_broadcast_intent");
							msgIntent.putExtra("name", name);
							msgIntent.putExtra("url", city.getArLowUrl());
							listener.activity.sendBroadcast(msgIntent);
						} catch (Exception e) {
							e.printStackTrace();
						}
						// Returned only when storage was mounted and the broadcast sent.
						result = "已添加到下载列表";
					} else {
						result = "未检测到存储卡，无法下载离线地图数据包";
					}
				}
			} else {
				// Java's definite-assignment rule needs result set on this path, because the
				// assignment inside the loop does not count.
				result = "您已经安装过“" + name + "”的离线地图数据包";
			}
		} else {
			result = "离线地图数据包较大,请在Wifi环境下载地图.";
		}
		return result;
	}

	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		CommonUtils.ToastMsg(listener.activity, (String) result);
		if ("已添加到下载列表".equals(result)) {// 如果已经添加到下载列表，那么去下载管理中查看
			DownloadMapActivity parentActivity = (DownloadMapActivity) listener.activity.getParent();
			// downloadManagerRBtn is a static field and is checked directly on the class.
			DownloadMapActivity.downloadManagerRBtn.setChecked(true);
		}
	}
}
