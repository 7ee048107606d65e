/*
 * Stores and reads files in an image cache directory on external storage, or in app-private
 * storage when given a Context. getSysPath builds that cache path and creates it on demand; each
 * path-based method calls it first and treats an empty result as no storage. The two path-based
 * writers never overwrite: an existing file makes them log and return false. readLocalFile hands
 * back an open stream that readStream can drain into bytes, and loadFileList gives a name lookup
 * of what is already cached.
 */
package net.nornenex.app.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;

/**
 * 本地文件/流操作类
 * 
 */
public class FileUtil {
    private static final String logTag = FileUtil.class.getSimpleName();

    /** 保存本地文件 */
    public static boolean writeLocalFile(byte[] content, String fileName)
            throws IOException {
        boolean success = false;
        // A null array skips all work and returns false without touching storage.
        if (content != null) {
            StringBuilder url = new StringBuilder();
            String tempPath = getSysPath();
            OutputStream outStream = null;
            try {
                if (StringUtils.isEmpty(tempPath)) {
                    return success;
                }
                // fileName is appended as given, e.g. "a.png" becomes <cache dir>/a.png.
                url.append(tempPath).append(File.separator).append(fileName);
                File file = new File(url.toString());
                if (file.exists()) {
                    Log.e(logTag, "writeLocalFile: 该文件已经存在. " + tempPath);
                    return success;
                }

                outStream = new FileOutputStream(file);
                outStream.write(content, 0, content.length);
                outStream.flush();

                success = true;
            } finally {
                if (outStream != null) {
                    outStream.close();
                }
            }
        }
        return success;
    }

    /** 保存本地文件 */
    public static boolean writeLocalFile(Bitmap bitmap, String fileName)
            throws IOException {
        boolean success = false;
        if (bitmap != null) {
            StringBuilder url = new StringBuilder();
            String tempPath = getSysPath();
            OutputStream outStream = null;
            try {
                if (StringUtils.isEmpty(tempPath)) {
                    return success;
                }
                url.append(tempPath).append(File.separator).append(fileName);
                File file = new File(url.toString());
                if (file.exists()) {
                    Log.e(logTag, "writeLocalFile: 该文件已经存在. " + tempPath);
                    return success;
                }
                file.createNewFile();

                outStream = new FileOutputStream(file);
                // PNG is lossless, so the quality argument 0 is ignored and the full image is
                // kept.
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, outStream);
                outStream.flush();

                success = true;
            } finally {
                if (outStream != null) {
                    outStream.close();
                }
            }
        }
        return success;
    }

    public static void writeLocalFile(Context context, byte[] content,
            String fileName) throws IOException {
        FileOutputStream fOut = null;
        try {
            // content must decode as an image; if decoding fails, bitmap is null and the compress
            // call throws.
            Bitmap bitmap = BitmapFactory.decodeByteArray(content, 0,
                    content.length);
            // In MODE_PRIVATE, openFileOutput replaces any existing file of that name in
            // app-internal storage, unlike the path-based writers.
            fOut = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            // Only a lowercase .jpg suffix selects JPEG at quality 100; .jpeg, .JPG and every
            // other name are written as PNG.
            if (fileName.endsWith(".jpg")) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, fOut);
            }
            fOut.flush();
        } finally {
            if (fOut != null) {
                fOut.close();
            }
        }
    }

    /**
     * Returns null when no storage path is available; otherwise it returns an open stream that the
     * caller must close, and a missing file raises FileNotFoundException from the constructor.
     */
    public static InputStream readLocalFile(String fileName) throws IOException {
        String tempPath = getSysPath();
        StringBuilder url = new StringBuilder();
        ByteArrayOutputStream outpuStream = null;
        FileInputStream inputStream = null;
        try {
            if (!StringUtils.isEmpty(tempPath)) {
                outpuStream = new ByteArrayOutputStream();
                url.append(tempPath).append(File.separator).append(fileName);
                File file = new File(url.toString());
                // A directory with the requested name is reported as an IOException rather than
                // opened.
                if (file.exists() && file.isDirectory()) {
                    throw new IOException("readLocalFile： File '" + file
                            + "' exists but is a directory");
                }
                inputStream = new FileInputStream(file);
            }
        } finally {
            if (outpuStream != null) {
                outpuStream.close();
            }
        }
        return inputStream;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; a null input gives an empty array, and the
     * stream is left open for the caller to close.
     */
    public static byte[] readStream(InputStream input) throws IOException {
        ByteArrayOutputStream outpuStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        if (input != null) {
            while ((len = input.read(buffer)) != -1) {
                outpuStream.write(buffer, 0, len);
            }
        }
        return outpuStream.toByteArray();
    }

    /**
     * Builds <external storage>/nornenex_event/imgCache without a trailing separator, so callers
     * add one; without usable storage it returns an empty string, which callers test with
     * StringUtils.isEmpty.
     */
    public static String getSysPath() {
        StringBuilder url = new StringBuilder();

        if (AndroidUtils.checkSDCard()) {
            url.append(Environment.getExternalStorageDirectory().toString());
            url.append(File.separator);

            // 创建图片缓存文件夹
            url.append("nornenex_event")
                    .append(File.separator)
                    .append("imgCache");
            File file = new File(url.toString());
            if (!file.exists()) {
                // mkdirs also creates nornenex_event when needed; either outcome is only logged,
                // so a failed creation still returns the path.
                boolean result = file.mkdirs();
                if (result) {
                    Log.e(logTag, "getSysPath 创建文件成功.");
                } else {
                    Log.e(logTag, "getSysPath 创建文件失败.");
                }
            }
        } else {
            Log.e(logTag, "getSysPath : SD卡不存在或者不可用.");
        }
        return url.toString();
    }

    /**
     * Each entry name in the cache directory maps to true, for quick membership checks; with no
     * storage the path is empty, new File("") does not exist, and the map stays empty.
     */
    public static HashMap<String, Boolean> loadFileList() {
        File file = new File(getSysPath().toString());
        HashMap<String, Boolean> fileSet = new HashMap<String, Boolean>();
        if (file.exists()) {
            String[] fileList = file.list();
            if (fileList != null) {
                for (String fileName : fileList) {
                    fileSet.put(fileName, true);
                }
            }
        }
        return fileSet;
    }
}
