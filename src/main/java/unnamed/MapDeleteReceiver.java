/*
 * Broadcast receiver that removes an offline map download named by the intent's name and url
 * extras. A downloader found in the shared downloadingMap is paused and unregistered. Then the
 * stored download record is deleted, the service gets onDownload(0) and the downloader's saved
 * file is deleted. Any exception silently stops the remaining steps, but the map size is still
 * logged.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import net.nornenex.app.core.utils.download.DowloadElementDAO;
import net.nornenex.app.core.utils.download.OfflinMapPackgeDownloader;
import net.nornenex.app.event.OfflinMapDownloadService;

public class MapDeleteReceiver extends BroadcastReceiver {
	final OfflinMapDownloadService service;

	public MapDeleteReceiver(OfflinMapDownloadService service) {
		this.service = service;
	}

	public void onReceive(Context arg0, Intent intent)
	{
		try {
			Log.d("OfflinMapDownloadService", "==========\u5220\u9664==========");
			String name = intent.getExtras().getString(
					"name");
			String url = intent.getExtras().getString(
					"url");
			OfflinMapPackgeDownloader md = (OfflinMapPackgeDownloader) OfflinMapDownloadService.downloadingMap
					.get(name);
			if (md != null) {
				md.pause(name, url, this.service);
				OfflinMapDownloadService.downloadingMap.remove(name);
			}
			DowloadElementDAO element = new DowloadElementDAO(service);
			element.deleteDownloading(name, url);
			this.service.onDownload(0);
			md.savedFile.delete();
		} catch (Exception exception) {
		}

		Log.d("OfflinMapDownloadService",
				this + " xxxx3 "
						+ OfflinMapDownloadService.downloadingMap.size());
	}
}
