package net.nornenex.app.core.utils;

import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载apk file
 */
public class AutoUpdate$downApkThread extends Thread {
	final AutoUpdate owner;
	public AutoUpdate$downApkThread(AutoUpdate update) {
		this.owner = update;
	}


	@Override
	public void run() {
		File dir = new File(owner.saveDir);
		if (!dir.exists()) {
			dir.mkdir();
		}

		try {
			URL url = new URL(owner.downloadUrl);
			HttpURLConnection con = (HttpURLConnection) url.openConnection();

			InputStream is = con.getInputStream();

			owner.totalBytes = con.getContentLength();

			FileOutputStream out = new FileOutputStream(owner.apkFile);
			byte[] b = new byte[1024];
			int n = 0;

			// 连接到资源文件
			con.connect();

			// 接受数据
			if (con.getResponseCode() < 400) {
				while ((n = is.read(b)) != -1) {
					out.write(b, 0, n);
					owner.downloadedBytes += n;
				}
			} else {
				Toast.makeText(owner.context, "\u8fde\u63a5\u8d85\u65f6", Toast.LENGTH_SHORT).show();
			}

			con.disconnect();
			out.close();
			is.close();

			owner.notifyDownloadFinished();// 下载完成
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(owner.context, "\u7a0b\u5e8f\u5305\u4e0b\u8f7d\u5931\u8d25", Toast.LENGTH_SHORT).show();
		}
	}


}
