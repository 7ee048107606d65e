/*
 * Background body of a map download request started by MapDownloadReceiver. Under the
 * downloadingMap lock it reuses an existing downloader for the name, or registers a new one rooted
 * at external storage. It runs the download outside the lock, and only when it created the
 * downloader itself. A RuntimeException from the download unregisters the name and marks the
 * record with status 5.
 */
package unnamed;

import android.content.Intent;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

import net.nornenex.app.core.utils.download.DowloadElementDAO;
import net.nornenex.app.core.utils.download.OfflinMapPackgeDownloader;
import net.nornenex.app.event.OfflinMapDownloadService;

class MapDownloadRunnable implements Runnable {
	final MapDownloadReceiver receiver;
	final Intent intent;

	MapDownloadRunnable(MapDownloadReceiver receiver, Intent intent) {
		this.receiver = receiver;
		this.intent = intent;
	}

	@Override
	public void run() {
		try {
			Log.d("OfflinMapDownloadService", "==========\u4e0b\u8f7d==========");
			String name = intent.getExtras().getString(
					"name");
			String url = intent.getExtras().getString(
					"url");
			OfflinMapPackgeDownloader md;
			boolean start = false;
			// The lookup and the put share one lock, so two requests for the same name cannot both
			// create and start a downloader.
			synchronized (OfflinMapDownloadService.downloadingMap) {
				md = (OfflinMapPackgeDownloader) OfflinMapDownloadService.downloadingMap
						.get(name);
				if (md == null) {
					File file = Environment.getExternalStorageDirectory();
					// A null name skips this check. A name such as "../x" resolves outside the
					// storage root, and the request is dropped.
					if (name != null && !isInsideFolder(file, name)) {
						return;
					}
					md = new OfflinMapPackgeDownloader(name,
							url, file, 1, receiver.service);
					OfflinMapDownloadService.downloadingMap.put(name, md);
					start = true;
				}
			}
			if (start) {
				try {
					md.download(receiver.service);
				} catch (RuntimeException e) {
					// A RuntimeException records status 5 for this name and url; the map entry
					// is removed so the map can be requested again.
					synchronized (OfflinMapDownloadService.downloadingMap) {
						OfflinMapDownloadService.downloadingMap.remove(name);
					}
					DowloadElementDAO element = new DowloadElementDAO(
							receiver.service);
					element.updateStatus(name, url, 5);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static boolean isInsideFolder(File base, String name) throws IOException {
		String basePath = base.getCanonicalPath();
		String targetPath = new File(base, name).getCanonicalPath();
		// Appending the separator keeps "/sdcard2/a" from matching a base of "/sdcard".
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		return targetPath.startsWith(prefix);
	}
}
