package net.nornenex.app.core.utils;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压离线地图数据包
 */
public class XZip {

	/**
	 * 离线地图扫描的目录：SD卡根目录下的BaiduMapOffline
	 */
	private static final String BAIDU_MAP_OFFLINE_DIR = "BaiduMapOffline";

	/**
	 * 把zip包解压到离线地图目录，保持包内的目录结构；指向目录外的条目跳过。失败只打印
	 */
	public static void unZipBaiduMapData(String zipPath) {
		File target = new File(Environment.getExternalStorageDirectory(), BAIDU_MAP_OFFLINE_DIR);
		try {
			String base = target.getCanonicalPath() + File.separator;
			ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath));
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				File file = new File(target, entry.getName());
				if (!file.getCanonicalPath().startsWith(base)) {
					continue;
				}
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(file);
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
				out.close();
			}
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
