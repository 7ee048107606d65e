/*
 * Runs offline map package downloads from a service whose three receivers, each built with this
 * service, are registered when it is created and unregistered when it is destroyed. Because
 * downloadingMap is public and static, other classes can reach its tasks without a reference to
 * the service, and the map outlives any one service instance. Listeners of the refresh broadcast
 * get no progress number, since onDownload sends a bare action.
 */
package net.nornenex.app.event;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.nornenex.app.core.utils.download.DownloadListener;
import net.nornenex.app.core.utils.download.OfflinMapPackgeDownloader;

import unnamed.MapDeleteReceiver;
import unnamed.MapDownloadReceiver;
import unnamed.MapPauseReceiver;

/**
 * Started-only service: onBind returns null, so it is driven through the three broadcast actions
 * registered in onCreate. Progress and state changes go out as a refresh broadcast.
 */
public class OfflinMapDownloadService extends Service implements DownloadListener
{

    /**
     * 下载任务映射表，以城市名为key
     */
    public static Map<String, OfflinMapPackgeDownloader> downloadingMap = new ConcurrentHashMap<String, OfflinMapPackgeDownloader>();

    /**
     * 可停止的下载开始Receiver
     */
    private BroadcastReceiver downloadReceiver = new MapDownloadReceiver(this);

    /**
     * 可停止的下载停止Receiver
     */
    private BroadcastReceiver pauseReceiver = new MapPauseReceiver(this);

    /**
     * 删除下载任务的Receiver
     */
    private BroadcastReceiver deleteReceiver = new MapDeleteReceiver(this);

    @Override
    public void onCreate()
    {
        super.onCreate();

        // 注册可停止的下载开始Receiver
        IntentFilter filter = new IntentFilter();
        filter.addAction("download_map_package_broadcast_intent");
        registerReceiver(downloadReceiver, filter);

        // 注册可停止的下载停止Receiver
        IntentFilter pauseFilter = new IntentFilter();
        pauseFilter.addAction("pause_download_map_package_broadcast_intent");
        registerReceiver(pauseReceiver, pauseFilter);

        // The IntentFilter(String) constructor gives a filter that matches the same way as
        // addAction on an empty filter.
        registerReceiver(deleteReceiver, new IntentFilter("delete_download_map_package_broadcast_intent"));
    }

    @Override
    public void onDestroy()
    {
        // Each receiver registered in onCreate is unregistered here, because unregistering one
        // that was never registered throws IllegalArgumentException.
        unregisterReceiver(downloadReceiver);
        unregisterReceiver(pauseReceiver);
        unregisterReceiver(deleteReceiver);
        super.onDestroy();
    }

    /**
     * 通知下载管理界面刷新
     */
    @Override
    public void onDownload(int progress)
    {
        sendBroadcast(new Intent("refresh_download_process_broadcast_intent"));
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

}
