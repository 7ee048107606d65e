package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import net.nornenex.app.core.utils.download.OfflinMapPackgeDownloader;
import net.nornenex.app.event.OfflinMapDownloadService;

public class MapPauseReceiver extends BroadcastReceiver {
	final OfflinMapDownloadService service;

	public MapPauseReceiver(OfflinMapDownloadService service) {
		this.service = service;
	}

	public void onReceive(Context arg0, Intent intent)
	{
		Log.d("OfflinMapDownloadService", "==========\u6682\u505c==========");
		String name = intent.getExtras().getString(
				"name");
		String url = intent.getExtras().getString(
				"url");
		OfflinMapPackgeDownloader md = (OfflinMapPackgeDownloader) OfflinMapDownloadService.downloadingMap
				.get(name);
		// With no downloader for name, md is null. The exception is swallowed and the map is left
		// unchanged.
		try {
			md.pause(name, url, this.service);
			// Removed only after pause returns, so a failed pause keeps the entry.
			OfflinMapDownloadService.downloadingMap.remove(name);

		} catch (Exception e) {
		}

		Log.d("OfflinMapDownloadService",
				this + " xxxx2 "
						+ OfflinMapDownloadService.downloadingMap.size());
	}
}
