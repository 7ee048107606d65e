package net.nornenex.app.core.utils.download;

/**
 * The downloader passes the bytes fetched so far, or 0 when the task's state changes.
 */
public interface DownloadListener
{

    public void onDownload(int progress);
}
