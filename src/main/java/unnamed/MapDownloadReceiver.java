/*
 * Broadcast receiver that starts an offline map download. It shows a toast and stops when five or
 * more downloads are already in downloadingMap, or when the device is not on Wifi. Otherwise the
 * work goes to a new thread running MapDownloadRunnable, since onReceive runs on the main thread.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.utils.HttpClientUtils;
import net.nornenex.app.event.OfflinMapDownloadService;

public class MapDownloadReceiver extends BroadcastReceiver {
	final OfflinMapDownloadService service;

	public MapDownloadReceiver(OfflinMapDownloadService service) {
		this.service = service;
	}

	public void onReceive(Context arg0, Intent intent)
	{
		if (OfflinMapDownloadService.downloadingMap.size() >= 5)
		{
			CommonUtils.ToastMsg(this.service, "\u64cd\u4f5c\u8fc7\u4e8e\u9891\u7e41,\u5f00\u8d77\u4e0b\u8f7d\u4efb\u52a1\u8fc7\u591a.");
			return;
		}
		if (!HttpClientUtils.isWifi()) {
			CommonUtils.ToastMsg(this.service,
					"\u79bb\u7ebf\u5730\u56fe\u6570\u636e\u5305\u8f83\u5927,\u8bf7\u5728Wifi\u73af\u5883\u4e0b\u8f7d\u5730\u56fe.");
			return;
		}
		new Thread(new MapDownloadRunnable(this, intent)).start();
	}
}
