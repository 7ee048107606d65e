/*
 * Loads bitmaps for a path or URL through a fixed chain. It skips known placeholder face paths,
 * then checks the in-memory soft-reference cache, then decodes local paths directly, then looks
 * for a same-named file in the image cache directory, and otherwise starts a background download.
 * The four public load methods share this chain. They differ in how a downloaded result is
 * delivered: an ImageView callback task, a Handler built around a BitMapCallBack or
 * DrawableCallBack, or no callback at all. Each download helper receives this loader, and getCache
 * is the static accessor for its map; the methods here only read from it.
 */
package net.nornenex.app.core.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;

import net.nornenex.app.event.Constants;

import unnamed.ImageViewCallbackTask;
import unnamed.ImageDownloadThread;
import unnamed.ImageCacheDownloadThread;
import unnamed.BitmapCallbackHandler;
import unnamed.ImageDownloadNotifyThread;
import unnamed.DrawableCallbackHandler;
import unnamed.ImageDownloadSendThread;

public class AsyncBitmapLoader {
    /**
     *  存放已加载的图片，以路径为key
     */
    private HashMap<String, SoftReference<Bitmap>> cache = null;

    /**
     * getter method
     * @param asyncBitmapLoader
     * @return
     */
    public static HashMap getCache(AsyncBitmapLoader asyncBitmapLoader) {
        // Returns the live map rather than a new one, so entries added through it are seen by
        // every load method.
        return asyncBitmapLoader.cache;
    }

    /**
     * 构造方法
     *
     */
    public AsyncBitmapLoader() {
        cache = new HashMap<String, SoftReference<Bitmap>>();
    }

    public Bitmap loadBitmap(final ImageView imageView, final String imageUrl,
            final AsyncBitmapLoader.ImageCallBack imgCallBack) {
        // A null imageUrl throws NullPointerException here. These placeholder endings return null
        // without loading anything and without invoking the callback.
        if (imageUrl.endsWith("/faces/none.gif") || imageUrl.endsWith("/faces/")
                || imageUrl.endsWith("/faces/none_header.gif")) {
            return null;
        }
        // A key whose soft reference was cleared skips the local and disk checks in the else
        // branch and falls straight through to a new download.
        if (cache.containsKey(imageUrl)) {
            SoftReference<Bitmap> softReference = cache.get(imageUrl);
            Bitmap drawable = softReference.get();
            if (drawable != null) {
                return drawable;
            }
        } else {
            // Anything non-empty that does not start with http is decoded at once as a local file
            // path. An empty string goes on to the disk cache lookup instead.
            if (imageUrl != null && !imageUrl.equals("")
                    && !imageUrl.startsWith("http")
                    && !imageUrl.startsWith("https")) {
                return BitmapUtils.getBmpFromFile(imageUrl, 800, Bitmap.Config.ARGB_8888);
            }
            if (CommonUtils.avaiableSDCard()) {
                // Only the last path segment is used as the cache file name. A URL ending in
                // /x/c.png looks for c.png, so URLs ending in the same name match the same file.
                String fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
                File dir = new File(Constants.IMG_CACHE_PATH);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // listFiles gives null when the directory cannot be listed. The empty array keeps
                // the scan below from failing.
                File[] fs = dir.listFiles();
                if (fs == null) {
                    fs = new File[0];
                }
                // The loop leaves i at the matching index, or at fs.length when nothing matched,
                // which is what the next check tests.
                int i = 0;
                for (; i < fs.length; i++) {
                    if (fileName.equals(fs[i].getName())) {
                        break;
                    }
                }
                if (i < fs.length) {
                    // Cached files are decoded with -1 rather than the 800 used for local paths.
                    // Like the local decode, the bitmap is returned without being put into cache.
                    return BitmapUtils.getBmpFromFile(Constants.IMG_CACHE_PATH + fileName, -1, Bitmap.Config.ARGB_8888);
                }
            }
        }

        // Reached on a miss, a cleared soft reference, or no SD card. The method returns null at
        // once; the callback task built from imgCallBack and imageView is passed to the download
        // thread.
        final ImageViewCallbackTask callbackTask = new ImageViewCallbackTask(this, imgCallBack, imageView);
        new ImageDownloadThread(this, imageUrl, callbackTask).start();
        return null;
    }

    /**
     * Same lookup chain as the ImageView variant, but a miss only starts ImageCacheDownloadThread
     * with no callback. The caller gets null, and nothing here notifies it later.
     */
    public Bitmap loadBitmapFromWeb(final String imageUrl) {
        if (imageUrl.endsWith("/faces/none.gif") || imageUrl.endsWith("/faces/")
                || imageUrl.endsWith("/faces/none_header.gif")) {
            return null;
        }

        if (cache.containsKey(imageUrl)) {
            SoftReference<Bitmap> softReference = cache.get(imageUrl);
            Bitmap drawable = softReference.get();
            if (drawable != null) {
                return drawable;
            }
        } else {
            if (imageUrl != null && !imageUrl.equals("")
                    && !imageUrl.startsWith("http")
                    && !imageUrl.startsWith("https")) {
                return BitmapUtils.getBmpFromFile(imageUrl, 800, Bitmap.Config.ARGB_8888);
            }
            if (CommonUtils.avaiableSDCard()) {
                String fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
                File dir = new File(Constants.IMG_CACHE_PATH);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File[] fs = dir.listFiles();
                if (fs == null) {
                    fs = new File[0];
                }
                int i = 0;
                for (; i < fs.length; i++) {
                    if (fileName.equals(fs[i].getName())) {
                        break;
                    }
                }
                if (i < fs.length) {
                    return BitmapUtils.getBmpFromFile(Constants.IMG_CACHE_PATH + fileName, -1, Bitmap.Config.ARGB_8888);
                }
            }
        }
        new ImageCacheDownloadThread(this, imageUrl).start();
        return null;
    }

    /**
     * 
     * 功能描述: <br>
     * 加载图片
     * 
     * @param imageUrl
     * @param imgCallBack
     * @return
     */
    public Bitmap loadBitmap(final String imageUrl,
            final AsyncBitmapLoader.BitMapCallBack imgCallBack) {
        // The handler is built before the placeholder check, so it exists even when the method
        // returns early.
        final Handler handler = new BitmapCallbackHandler(this, imgCallBack);

        if (imageUrl.endsWith("/faces/none.gif") || imageUrl.endsWith("/faces/")
                || imageUrl.endsWith("/faces/none_header.gif")) {
            return null;
        }

        if (cache.containsKey(imageUrl)) {
            SoftReference<Bitmap> softReference = cache.get(imageUrl);
            Bitmap drawable = softReference.get();
            if (drawable != null) {
                return drawable;
            }
        } else {
            if (imageUrl != null && !imageUrl.equals("")
                    && !imageUrl.startsWith("http")
                    && !imageUrl.startsWith("https")) {
                return BitmapUtils.getBmpFromFile(imageUrl, 800, Bitmap.Config.ARGB_8888);
            }
            if (CommonUtils.avaiableSDCard()) {
                String fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
                File dir = new File(Constants.IMG_CACHE_PATH);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File[] fs = dir.listFiles();
                if (fs == null) {
                    fs = new File[0];
                }
                int i = 0;
                for (; i < fs.length; i++) {
                    if (fileName.equals(fs[i].getName())) {
                        break;
                    }
                }
                if (i < fs.length) {
                    Bitmap b2 = BitmapUtils.getBmpFromFile(Constants.IMG_CACHE_PATH + fileName, -1, Bitmap.Config.ARGB_8888);
                    // A disk hit both posts the bitmap as message 0 and returns it, so the
                    // callback also sees a result the caller already holds. A memory-cache hit
                    // returns without sending anything.
                    Message msg = handler.obtainMessage(0, b2);
                    handler.sendMessage(msg);
                    return b2;
                }

            }
        }
        // A miss hands the URL and handler to ImageDownloadNotifyThread and returns null.
        new ImageDownloadNotifyThread(this, imageUrl, handler).start();
        return null;
    }

    /**
     * 
     * 功能描述: <br>
     * 加载图片
     * 
     * @param imageUrl
     * @param imgCallBack
     * @return
     */
    public Bitmap loadDrawable(final String imageUrl,
            final AsyncBitmapLoader.DrawableCallBack imgCallBack) {
        // Like the BitMapCallBack variant, but the handler also receives imageUrl, matching
        // DrawableCallBack, whose imageLoad gets the path alongside the bitmap.
        final Handler handler = new DrawableCallbackHandler(this, imgCallBack, imageUrl);
        if (imageUrl.endsWith("/faces/none.gif") || imageUrl.endsWith("/faces/")
                || imageUrl.endsWith("/faces/none_header.gif")) {
            return null;
        }
        if (cache.containsKey(imageUrl)) {
            SoftReference<Bitmap> softReference = cache.get(imageUrl);
            Bitmap drawable = softReference.get();
            if (drawable != null) {
                return drawable;
            }
        } else {
            if (imageUrl != null && !imageUrl.equals("")
                    && !imageUrl.startsWith("http")
                    && !imageUrl.startsWith("https")) {
                return BitmapUtils.getBmpFromFile(imageUrl, 800, Bitmap.Config.ARGB_8888);
            }
            if (CommonUtils.avaiableSDCard()) {
                String fileName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
                File dir = new File(Constants.IMG_CACHE_PATH);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File[] fs = dir.listFiles();
                if (fs == null) {
                    fs = new File[0];
                }
                int i = 0;
                for (; i < fs.length; i++) {
                    if (fileName.equals(fs[i].getName())) {
                        break;
                    }
                }
                if (i < fs.length) {
                    Bitmap b2 = BitmapUtils.getBmpFromFile(Constants.IMG_CACHE_PATH + fileName, -1, Bitmap.Config.ARGB_8888);
                    Message msg = handler.obtainMessage(0, b2);
                    handler.sendMessage(msg);
                    return b2;
                }
            }
        }
        // A miss passes the URL and the path-aware handler to ImageDownloadSendThread and returns
        // null.
        new ImageDownloadSendThread(this, imageUrl, handler).start();
        return null;
    }

    /**
     * 
     * 功能描述: <br>
     * 加载图片的回调接口
     * 
     *
     */
    public static interface ImageCallBack {
        /**
         *  增加一个图片的加载回调方法
         * @param imageView
         * @param bitmap
         */
        public void imageLoad(ImageView imageView, Bitmap bitmap);
    };

    /**
     * 
     * 功能描述: <br>
     * 加载图片的回调接口
     * 
     *
     */
    public static interface BitMapCallBack {
        /**
         * 
         * 功能描述: <br>
         * 图片加载
         * 
         * @param bitmap
         */
        public void imageLoad(Bitmap bitmap);
    };

    /**
     * 
     * 功能描述: <br>
     * 加载图片的回调接口
     * 
     *
     */
    public static interface DrawableCallBack {
        /**
         * 
         * 功能描述: <br>
         * 图片加载
         * 
         * @param bitmap
         * @param path
         */
        public void imageLoad(Bitmap bitmap, String path);
    };
}
