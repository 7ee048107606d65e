/*
 * Downloads one offline map package over HTTP by splitting it into equal byte blocks. Several
 * DownloadThread workers fetch those blocks into a pre-sized file. The constructor probes the URL
 * for the size and name, creates the file, inserts per-thread rows if none exist, and loads the
 * saved per-thread lengths. download() then starts the threads and, every 900 ms, sums their
 * progress, stores it and notifies the listener. When the run is not paused, it unzips the file,
 * deletes the rows and removes the file. pause and continued flip the volatile isPause flag and
 * the stored status.
 */
package net.nornenex.app.core.utils.download;

import android.content.Context;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.nornenex.app.core.utils.XZip;
import net.nornenex.app.event.OfflinMapDownloadService;

public class OfflinMapPackgeDownloader
{

    public static final String TAG = "tag";

    private String downloadUrl;

    private int blockSize;

    public int fileSize;

    private DownloadThread[] threads;

    private DowloadElementDAO dao;

    /**
     * Volatile so that a change made from another thread is seen by the polling loop in
     * download(). While it is true, that loop stores status 3, and otherwise 1.
     */
    public volatile boolean isPause;

    /**
     * Maps each thread index to the bytes already saved for it; the constructor replaces it with
     * the DAO's map. An index without a row gives null.
     */
    private Map<Integer, Integer> downloadedLengths = new ConcurrentHashMap<Integer, Integer>();

    // 已下载百分比
    public int ratio;

    public File savedFile;

    public String name;

    /**
     * Create a new OfflinMapPackgeDownloader.
     *
     * @param path        下载地址
     * @param threadNum   线程数
     * @param dir         保存文件夹
     */
    public OfflinMapPackgeDownloader(String name, String path, File dir, int threadNum, Context activity) throws IOException
    {
        dao = new DowloadElementDAO(activity);
        threads = new DownloadThread[threadNum];
        this.name = name;
        downloadUrl = path;

        URL url = new URL(path);
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        connection.setConnectTimeout(10 * 1000);
        connection.setRequestMethod("GET");

        try
        {
            // Any status other than 200 aborts construction with a RuntimeException, and the
            // finally block still disconnects.
            if (connection.getResponseCode() != 200)
            {
                throw new RuntimeException("server no response!");
            }
            // 得到文件的大小
            fileSize = connection.getContentLength();

            // getContentLength returns -1 when the length is unknown, so responses without a
            // usable length are rejected here.
            if (fileSize <= 0)
            {
                throw new RuntimeException("file is incorrect!");
            }

            String filename = resolveFileName(connection);

            if (!dir.exists())
            {
                dir.mkdirs();
            }

            if (!dao.hasDownloading(name, downloadUrl))
            {
                // 存储下载文件的信息
                saveThreadRecords(threads);
                // activity must implement DownloadListener, or this cast throws
                // ClassCastException.
                if (activity != null)
                {
                    // 通知上层任务开始
                    ((DownloadListener)activity).onDownload(0);
                }
            }

            // 下载文件
            savedFile = new File(dir, filename);

            // 开始准备下载
            RandomAccessFile accessFile = new RandomAccessFile(savedFile, "rwd");
            try
            {
                // Pre-sizing the file lets each thread write its block at its own offset. The
                // "rwd" mode writes content changes to the device synchronously.
                accessFile.setLength(fileSize);
            } finally
            {
                accessFile.close();
            }
        } finally
        {
            connection.disconnect();
        }

        // 每个线程分配的块
        blockSize = (fileSize % threadNum) == 0 ? fileSize / threadNum : fileSize / threadNum + 1;
        // Runs after the rows are inserted, so a fresh download reads 0 for each thread id.
        downloadedLengths = dao.getDownloadedLength(name, downloadUrl);
    }

    /**
     * 获得文件名
     *
     * @param conn
     * @return
     */
    private String resolveFileName(HttpURLConnection conn)
    {
        // Takes the text after the last slash. A URL ending in "/" gives an empty name, which then
        // falls back to the Content-Disposition header.
        String filename = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
        if (filename == null || "".equals(filename.trim()))
        {// 如果获取不到文件名称
            String disposition = null;
            // Matches header keys case-insensitively. The status line's null key never matches,
            // because equalsIgnoreCase(null) is false.
            for (Map.Entry<String, List<String>> entry : conn.getHeaderFields().entrySet())
            {
                String key = entry.getKey();
                if ("content-disposition".equalsIgnoreCase(key))
                {
                    disposition = conn.getHeaderField(key);
                }
            }
            try
            {
                // For a header of attachment; filename="map.zip", group 1 is map.zip. When the
                // header is absent, matcher(null) throws and the catch picks a random .tmp name.
                Matcher m = Pattern.compile(".*filename=\"?([^\";]*)").matcher(disposition);
                if (m.find())
                {
                    filename = m.group(1);
                }
            } catch (Exception e)
            {// 如果没有找到，将使用随机生成的名称
                filename = UUID.randomUUID().toString() + ".tmp";
            }
        }
        if (filename != null)
        {
            // getName keeps only the last path segment, so "../x.zip" becomes "x.zip". A bare "."
            // or ".." is replaced by a random name.
            filename = new File(filename).getName();
            if (".".equals(filename) || "..".equals(filename))
            {
                filename = UUID.randomUUID().toString() + ".tmp";
            }
        }
        return filename;
    }

    public void download(DownloadListener listener) throws FileNotFoundException, InterruptedException
    {
        // Clears the old rows so saveThreadRecords below can insert a fresh set. The resume
        // lengths were already copied into downloadedLengths by the constructor.
        dao.deleteDownloading(name, downloadUrl);

        for (int i = 0; i < threads.length; i++)
        {
            // Thread i receives the saved length for index i, or null when no row had that id.
            threads[i] = new DownloadThread(i, savedFile, blockSize, downloadUrl, downloadedLengths.get(i), this);
            new Thread(threads[i]).start();
        }
        saveThreadRecords(threads);
        while (!allFinished(threads))
        {
            Thread.sleep(900);
            // 累计服务器返回给各个线程的数据
            int downloadedAllSize = sumDownloaded(threads);

            // Float arithmetic avoids int overflow of bytes*100. For example, 5,000,000 of
            // 20,000,000 bytes gives 25.
            int progress = (int)(downloadedAllSize * 100f / fileSize);

            // 存储下载进度
            dao.updateDownloading(threads, name, downloadUrl, progress, isPause ? 3 : 1);
            // The listener is called only when the whole percent changes, and it receives the byte
            // total, not the percent.
            if (listener != null && progress != ratio)
            {
                ratio = progress;
                listener.onDownload(downloadedAllSize);
            }
        }

        if (isPause == false)
        {
            // Status 6 marks completion, and the name's entry is then removed from the service's
            // shared map.
            dao.updateStatus(name, downloadUrl, 6);
            // 清除下载任务映射表
            OfflinMapDownloadService.downloadingMap.remove(name);

            if (listener != null)
            {
                listener.onDownload(0);
            }
        }

        // 下载完成之后删除文件
        if (isPause == false) // 判断是否下载完成
        {
            // The unzip must read savedFile before it is deleted. The rows are dropped so that a
            // later run starts from scratch.
            XZip.unZipBaiduMapData(savedFile.getAbsolutePath());
            dao.deleteDownloading(name, downloadUrl);
            savedFile.delete();

            // 这里通知更新UI
            if (listener != null)
            {
                listener.onDownload(0);
            }
        }
    }

    public void pause(String name, String downPath, DownloadListener listener)
    {
        isPause = true;
        dao.updateStatus(name, downPath, 3);
        // Unlike in download(), listener must be non-null here.
        listener.onDownload(0);
    }

    public void continued(String name, String downPath, DownloadListener listener)
    {
        isPause = false;
        dao.updateStatus(name, downPath, 1);

        listener.onDownload(0);
    }

    /**
     * 保存记录文件
     */
    private void saveThreadRecords(DownloadThread[] threads)
    {
        // Thread ids are the indexes 0..n-1, matching the index download() uses to look up saved
        // lengths. The thread objects are never read, so this works on the still-empty array in
        // the constructor.
        int i = 0;
        for (DownloadThread thread : threads)
        {
            DowloadElement element = new DowloadElement();
            element.setName(name);
            element.setDownLength(0);
            element.setDownPath(downloadUrl);
            element.setRatio(0);
            element.setSize(fileSize);
            element.setStatus(1);
            element.setThreadId(i);
            dao.insert(element);
            i = i + 1;
        }
    }

    /**
     * 获取下载的字节数
     *
     * @return
     */
    private int sumDownloaded(DownloadThread[] threads)
    {
        int downloaded = 0;
        for (DownloadThread thread : threads)
        {
            downloaded += thread.currentDownloadSize;
        }
        return downloaded;
    }

    /**
     * 下载是否完成
     *
     * @return
     */
    private boolean allFinished(DownloadThread[] threads)
    {
        // Any exception during the check counts as not finished, so polling continues.
        try
        {
            for (DownloadThread thread : threads)
            {
                if (!thread.finished)
                {
                    return false;
                }
            }
            return true;
        } catch (Exception e)
        {
            return false;
        }
    }

}
