/*
 * Keeps one process-wide map from file name to BitmapCacheEntry, created lazily on the first
 * getInstance call. Each entry is registered with refQueue, so once the GC clears its bitmap the
 * entry is queued. expungeStaleEntries drains that queue on each add and on clear.
 */
package net.nornenex.app.core.utils;

import android.graphics.Bitmap;

import java.lang.ref.ReferenceQueue;
import java.util.Hashtable;

import unnamed.BitmapCacheEntry;

public class BitmapCache {

	// 实现单例模式
	private static BitmapCache instance = null;

	public static BitmapCache getInstance() {
		if (instance == null) {
			instance = new BitmapCache();
		}
		return instance;
	}

	// 以文件名为key保存持有Bitmap引用的缓存项
	private Hashtable<String, BitmapCacheEntry> bitmapRefs = new Hashtable<String, BitmapCacheEntry>();
	// poll获取队列头部元素后，remove删去bitmapRefs中的BitmapCacheEntry实例;
	private ReferenceQueue<Bitmap> refQueue = new ReferenceQueue<Bitmap>();

	private BitmapCache() {

	}

	public void addCacheBitmap(Bitmap bitmap, String fileName) {
		// 清除bitmap已被回收的缓存项
		expungeStaleEntries();

		// The entry keeps its file name, so expungeStaleEntries can find the map key again through
		// getKey.
		BitmapCacheEntry entry = new BitmapCacheEntry(this, bitmap, refQueue, fileName);
		// 若key之前已存在，put操作将key的value更新;
		bitmapRefs.put(fileName, entry);
	}

	/**
	 * Returns null when no entry exists or when its bitmap has already been reclaimed.
	 */
	public Bitmap getBitmap(String fileName) {
		Bitmap bitmap = null;
		if (bitmapRefs.containsKey(fileName)) {
			BitmapCacheEntry entry = bitmapRefs.get(fileName);
			if (entry != null) {
				// 尝试从引用中获取bitmap;
				bitmap = entry.get();
			}
		}
		return bitmap;
	}

	// 移除bitmap已被GC回收的缓存项
	@SuppressWarnings("unchecked")
	private void expungeStaleEntries() {
		BitmapCacheEntry entry;
		while ((entry = (BitmapCacheEntry) refQueue.poll()) != null) {
			// The identity check keeps newer entries. If "a.png" was re-added and the old entry is
			// queued later, the new mapping stays.
			if (bitmapRefs.get(BitmapCacheEntry.getKey(entry)) == entry) {
				bitmapRefs.remove(BitmapCacheEntry.getKey(entry));
			}
		}
	}

	public void clearCache() {
		expungeStaleEntries();
		bitmapRefs.clear();
		// After the map drops its entries, the code asks for a GC and finalization.
		System.gc();
		System.runFinalization();
	}
}
