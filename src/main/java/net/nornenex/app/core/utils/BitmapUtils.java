/*
 * Bitmap helpers: putting remote images into ImageViews through one shared AsyncBitmapLoader,
 * decoding files or byte arrays with power-of-two downsampling, scaling by a matrix, and writing
 * JPEG or PNG files at quality 90.
 */
package net.nornenex.app.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.TagImageCallback;

/**
 * 图片读取、缩放、保存，以及向ImageView异步加载网络图片
 */
public class BitmapUtils {

	/**
	 * One loader shared by every caller of this class.
	 */
	private static AsyncBitmapLoader asyncBitmapLoader = new AsyncBitmapLoader();

	/**
	 * 先显示默认图，图片到了再换上；url记在imageView的tag里，行被复用后旧图不会覆盖新行
	 */
	public static void BitmapLoader(String url, int defaultRes, ImageView imageView) {
		imageView.setTag(url);
		Bitmap bitmap = null;
		// A null or empty url skips loading entirely and shows defaultRes.
		if (url != null && url.length() > 0) {
			bitmap = asyncBitmapLoader.loadBitmap(imageView, url, new TagImageCallback(url));
		}
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			imageView.setImageResource(defaultRes);
		}
	}

	/**
	 * 已缓存的直接返回，否则在后台下载到缓存并返回null
	 */
	public static Bitmap BitmapLoaderFromWeb(String url) {
		if (url == null || url.length() == 0) {
			return null;
		}
		return asyncBitmapLoader.loadBitmapFromWeb(url);
	}

	/**
	 * 读取图片文件，按2的幂缩小到长边不超过maxSize；maxSize<=0时原样读取
	 */
	public static Bitmap getBmpFromFile(String path, int maxSize, Bitmap.Config config) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		if (maxSize > 0) {
			// A bounds-only decode fills outWidth and outHeight without allocating pixels.
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, opts);
			opts.inSampleSize = sampleSize(opts, maxSize);
			opts.inJustDecodeBounds = false;
		}
		// The config applies whether or not downsampling was chosen.
		opts.inPreferredConfig = config;
		return BitmapFactory.decodeFile(path, opts);
	}

	/**
	 * 同getBmpFromFile，数据来自下载的字节
	 */
	public static Bitmap getCorrectBmp(byte[] data, int maxSize, Bitmap.Config config) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		if (maxSize > 0) {
			opts.inJustDecodeBounds = true;
			// data must be non-null, since data.length is read even when maxSize <= 0.
			BitmapFactory.decodeByteArray(data, 0, data.length, opts);
			opts.inSampleSize = sampleSize(opts, maxSize);
			opts.inJustDecodeBounds = false;
		}
		opts.inPreferredConfig = config;
		return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
	}

	private static int sampleSize(BitmapFactory.Options opts, int maxSize) {
		int size = 1;
		// E.g. 3000x2000 with maxSize 800: 3000/1 and 3000/2 both exceed 800, 3000/4 = 750 does
		// not, so the size is 4 and the image decodes at about 750x500.
		while (Math.max(opts.outWidth, opts.outHeight) / size > maxSize) {
			size *= 2;
		}
		return size;
	}

	public static Bitmap getScaleBitmap(Bitmap bitmap, float scale) {
		Matrix matrix = new Matrix();
		matrix.postScale(scale, scale);
		// filter=true smooths the result; a scale of 0.5 on 200x100 gives 100x50.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix,
				true);
	}

	public static void saveBmpToJpg(Bitmap bitmap, String path) {
		save(bitmap, new File(path), Bitmap.CompressFormat.JPEG);
	}

	public static void saveBmpToPng(Bitmap bitmap, String dirPath, String fileName) {
		save(bitmap, new File(dirPath, fileName), Bitmap.CompressFormat.PNG);
	}

	private static void save(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
		if (file.getParentFile() != null) {
			// Creates missing parent directories; the result of mkdirs is not checked.
			file.getParentFile().mkdirs();
		}
		try {
			FileOutputStream out = new FileOutputStream(file);
			// The quality of 90 matters only for JPEG, since Android's PNG encoding is lossless
			// and ignores it.
			bitmap.compress(format, 90, out);
			out.close();
		} catch (IOException e) {
			// Errors are printed, not thrown, so the caller cannot tell whether the file was
			// written.
			e.printStackTrace();
		}
	}
}
