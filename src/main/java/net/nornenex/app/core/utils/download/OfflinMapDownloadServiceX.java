/*
 * Android service that, on creation, sets up an empty concurrent map of downloaders keyed by
 * string and registers two receivers. One receiver listens for the start-download action and the
 * other for the pause action. Each receiver is given this service when it is constructed.
 */
package net.nornenex.app.core.utils.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.DownloadPauseReceiver;
import unnamed.DownloadStartReceiver;

public class OfflinMapDownloadServiceX extends Service
{

    /**
     * 可停止的下载开始Receiver
     */
    private BroadcastReceiver downloadReceiver = new DownloadStartReceiver(this);

    /**
     * 可停止的下载停止Receiver
     */
    private BroadcastReceiver pauseReceiver = new DownloadPauseReceiver(this);

    /**
     * 下载任务映射表
     */
    private Map<String, OfflinMapPackgeDownloader> downloaders;

    @Override
    public void onCreate()
    {
        super.onCreate();
        downloaders = new ConcurrentHashMap<String, OfflinMapPackgeDownloader>();

        // 注册可停止的下载开始Receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction("download_map_package_broadcast_intent");
        // Receivers registered this way deliver broadcasts on the main thread of this service's
        // process.
        registerReceiver(downloadReceiver, filter);

        // 注册可停止的下载停止Receiver
        IntentFilter pauseFilter = new IntentFilter();
        pauseFilter.addAction("pause_download_map_package_broadcast_intent");
        registerReceiver(pauseReceiver, pauseFilter);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Returning null means clients cannot bind, so the service runs only when started.
        return null;
    }

}
