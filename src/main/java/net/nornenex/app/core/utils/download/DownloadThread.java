/*
 * Fetches one block of a file over HTTP with a Range request and writes it into the shared save
 * file at that block's offset, counting progress in a volatile field another thread can read.
 */
package net.nornenex.app.core.utils.download;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载文件中的一段：第id块，从已下载处续传，写到文件的对应位置。
 * 暂停或出错时也置finished，下载器的轮询随之结束。
 */
public class DownloadThread implements Runnable {

	final int id;

	private final File saveFile;

	private final int blockSize;

	private final String downloadUrl;

	private final OfflinMapPackgeDownloader downloader;

	/** 本块已下载的字节数 */
	volatile int currentDownloadSize;

	volatile boolean finished;

	public DownloadThread(int id, File saveFile, int blockSize, String downloadUrl,
			Integer downLength, OfflinMapPackgeDownloader downloader) {
		this.id = id;
		this.saveFile = saveFile;
		this.blockSize = blockSize;
		this.downloadUrl = downloadUrl;
		this.currentDownloadSize = downLength == null ? 0 : downLength;
		this.downloader = downloader;
	}

	@Override
	public void run() {
		// With blockSize 1000, fileSize 2500, id 2 and 100 bytes already done, start is 2100 and
		// end is min(3000, 2500) - 1 = 2499; the last block is cut at the file end.
		int start = id * blockSize + currentDownloadSize;
		int end = Math.min((id + 1) * blockSize, downloader.fileSize) - 1;
		// A block that is already complete gives start past end, so no request is made.
		if (start > end) {
			finished = true;
			return;
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
			InputStream in = conn.getInputStream();
			RandomAccessFile file = new RandomAccessFile(saveFile, "rwd");
			file.seek(start);
			byte[] buffer = new byte[8192];
			int n;
			// The pause flag is checked before each read, so a pause stops the copy after at most
			// one more 8 KB buffer.
			while (!downloader.isPause && (n = in.read(buffer)) != -1) {
				file.write(buffer, 0, n);
				currentDownloadSize += n;
			}
			file.close();
			in.close();
			conn.disconnect();
		} catch (Exception e) {
			e.printStackTrace();
		}
		finished = true;
	}
}
