/*
 * Shows a list of offline map packages that combines downloads still in progress, read from
 * CommonService, with finished city packages reported by the Baidu MKOfflineMap, and offers
 * delete, pause, start and cancel options for each entry. onCreate builds the list view, starts
 * the map manager, creates the shared offline map and registers a broadcast receiver for the
 * progress action, and onDestroy releases the receiver and the map manager. Offline map callbacks,
 * download progress and onResume all lead into loadDownloads, which rebuilds the adapter data only
 * while the activity is resumed. The listener classes reach the private dialog field and methods
 * through the static accessors.
 */
package net.nornenex.app.event.view.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ListView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.MKOLUpdateElement;
import com.baidu.mapapi.MKOfflineMap;
import com.baidu.mapapi.MKOfflineMapListener;
import com.baidu.mapapi.MapActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.utils.download.DowloadElement;
import net.nornenex.app.core.utils.download.DownloadListener;
import net.nornenex.app.event.R;
import net.nornenex.app.event.service.CommonService;
import net.nornenex.app.event.view.adapter.DownLoadManageAdapter;

import unnamed.DownloadScanReceiver;
import unnamed.DownloadItemClickListener;
import unnamed.DownloadActionListener;
import unnamed.DownloadCancelListener;

public class DownLoadManagerActivity extends MapActivity implements
        MKOfflineMapListener, DownloadListener {

    /**
     * Static so that other classes can reach the offline map; each onCreate replaces it with a new
     * instance bound to that activity's map manager.
     */
    public static MKOfflineMap mOffline;
    private DownLoadManageAdapter adapter;
    private List<DowloadElement> elements;
    /**
     * The option dialog being shown; showOptionDialog builds a new one only while this is null.
     */
    private AlertDialog dialog;
    /**
     * Created with this activity when the field is initialised, registered in onCreate and
     * unregistered in onDestroy, so those two calls must stay paired.
     */
    private BroadcastReceiver progressReceiver = new DownloadScanReceiver(
            DownLoadManagerActivity.this);
    private CommonService service;
    private BMapManager mapManager;
    /**
     * True only between onResume and onPause; loadDownloads checks it so that it skips refreshes
     * while the activity is not in the foreground.
     */
    private boolean resumed;

    // Accessors used by the listener classes
    public static AlertDialog setDialog(DownLoadManagerActivity activity, AlertDialog dialog) {
        activity.dialog = dialog;
        return dialog;
    }

    public static void refreshDownloads(DownLoadManagerActivity activity) {
        activity.loadDownloads();
    }

    public static void showOptionDialog(DownLoadManagerActivity activity, DowloadElement element, int position) {
        activity.showOptionDialog(element, position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobclickAgent.onError(this);
        initView();

        // The manager is initialised and started before initMapActivity and before the offline map
        // is initialised, because both calls take the started manager.
        mapManager = new BMapManager(this);
        mapManager.init("YOUR_BAIDU_MAP_KEY", null);
        mapManager.start();
        super.initMapActivity(mapManager);

        mOffline = new MKOfflineMap();
        mOffline.init(mapManager, this);

        // 通过将所有文件的城市的数据加载到getAllUpdateInfo()方法返回的ArrayList中
        mOffline.scan();

        // The service is created here, before onResume calls loadDownloads, which reads the
        // downloading packages from it.
        service = new CommonService(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter
                .addAction("refresh_download_process_broadcast_intent");
        registerReceiver(progressReceiver, intentFilter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        resumed = true;
        mOffline.scan();
        loadDownloads();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        resumed = false;
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(progressReceiver);
        mapManager.destroy();
        super.onDestroy();
    }

    private void initView() {
        setContentView(R.layout.download_manage);
        ListView downloadListView = (ListView) findViewById(R.id.downloadListView);
        adapter = new DownLoadManageAdapter(this);
        downloadListView.setAdapter(adapter);
        downloadListView
                .setOnItemClickListener(new DownloadItemClickListener(this));
    }

    private void showOptionDialog(final DowloadElement element,
            final int position) {

        final CharSequence[] items = {
                getString(R.string.downloadManageActivity_delete),
                getString(R.string.downloadManageActivity_pause),
                getString(R.string.downloadManageActivity_start_download),
                getString(R.string.cancel) };

        // While a dialog is held, further calls show nothing, so the field has to be cleared
        // through setDialog before another item can open a dialog.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(DownLoadManagerActivity.this)
                    .setTitle(element.cityName)
                    .setItems(items,
                            new DownloadActionListener(this, element))
                    .create();
            dialog.setOnCancelListener(new DownloadCancelListener(this));
            dialog.show();
        }
    }

    @Override
    public void onGetOfflineMapState(int type, int state) {
        // The type and state arguments are not inspected; any change the offline map reports
        // triggers a full reload.
        loadDownloads();
    }

    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    /**
     * 加载下载列表
     */
    private void loadDownloads() {
        // Callbacks that arrive while paused are dropped here; onResume rescans and reloads, so
        // the list catches up when the screen returns.
        if (resumed == false) {
            return;
        }
        try {
            // 没有完成的下载
            elements = service.getDowloadingPackages();

            // 已经完成下载的
            List<MKOLUpdateElement> finished = mOffline.getAllUpdateInfo();
            // A null result from getAllUpdateInfo counts as no finished packages, so only the
            // in-progress items are shown.
            if (finished == null) {
                finished = new ArrayList<MKOLUpdateElement>();
            }

            for (MKOLUpdateElement e : finished) {
                DowloadElement element = new DowloadElement();
                element.setId(e.cityID);
                // The downloaded length is set to the full size, so a finished package of size
                // 1024 shows 1024 of 1024 downloaded.
                element.setDownLength(e.size);
                element.setName(e.cityName);
                element.setRatio(e.ratio);
                element.setSize(e.size);
                element.setStatus(e.status);
                element.setFinshed(true);

                elements.add(element);
            }

            adapter.setDownloadOfflinePackages(elements);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownload(int percent) {
        // The percent value is not used. Each progress callback rescans the offline data so that
        // getAllUpdateInfo reflects newly finished cities, and then reloads the list.
        try {
            mOffline.scan();
            loadDownloads();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
