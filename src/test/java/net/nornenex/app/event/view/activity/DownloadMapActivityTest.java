/*
 * Drives the offline map download screens under Robolectric: a host DownloadMapActivity carries
 * the city-adding screen and the download manager as child activities, and each test clicks
 * through them. setUp resets the TestServer, hands the session model the application context,
 * marks external storage as mounted and a Wi-Fi network as connected, and then creates the
 * download service before any screen is opened. tearDown destroys that service and the session.
 * The tests check three things: that a city package is downloaded, listed and deleted; that the
 * search clear button empties the search; and that a destroyed manager tab unregisters its
 * progress receiver.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import net.nornenex.app.event.OfflinMapDownloadService;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.City;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.SesionModel;

import unnamed.DownloadScanReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadMapActivityTest {

    /**
     * The one application instance, used both for system services and for the shadow's registry of
     * broadcast receivers.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ServiceController<OfflinMapDownloadService> service;

    @Before
    public void setUp() {
        TestServer.reset();
        SesionModel.getSesionModel().setContext(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers a connected Wi-Fi entry with the shadow connectivity manager, so the app's
        // network checks see the device as online.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(
                ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // 主界面启动的离线地图下载服务
        service = Robolectric.buildService(OfflinMapDownloadService.class).create();
    }

    @After
    public void tearDown() {
        // Destroying the service created in setUp keeps one test's download work from running on
        // into the next test.
        service.destroy();
        SesionModel.destory();
    }

    /**
     * Builds a child screen from an intent addressed from the host and attaches the host as its
     * parent. The parent must be set before setup(), because setup() runs onCreate, which would
     * otherwise run with no parent.
     */
    private static <T extends Activity> T tab(DownloadMapActivity host, Class<T> screen) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, new Intent(host, screen));
        shadowOf(controller.get()).setParent(host);
        return controller.setup().get();
    }

    /** 在城市列表点北京：数据包下载、解压后在下载管理里显示为已完成；在那里删除它，列表和数据都没有了 */
    @Test
    public void cityPackageIsDownloadedListedAndDeleted() throws Exception {
        DownloadMapActivity host = Robolectric.buildActivity(DownloadMapActivity.class).setup().get();
        AddCityActivity add = tab(host, AddCityActivity.class);
        DownLoadManagerActivity manager = tab(host, DownLoadManagerActivity.class);
        ListView downloads = manager.findViewById(R.id.downloadListView);

        shadowOf((ListView) add.findViewById(R.id.city_listview)).performItemClick(2);
        // Polls until the manager holds exactly one row and that row's status reads as completed,
        // which means both the download and the unpack have finished.
        TestServer.idleUntil(() -> downloads.getCount() == 1 && "已完成".equals(text(downloads, R.id.tv_status)));

        assertTrue(ShadowToast.showedToast("已添加到下载列表"));
        // Adding a city is expected to switch the host's static radio button over to the manager
        // tab.
        assertTrue(DownloadMapActivity.downloadManagerRBtn.isChecked());
        assertEquals("北京", text(downloads, R.id.tv_name));
        // 列表里共享的城市保留热门前缀
        assertEquals("&北京", ((City) ((ListView) add.findViewById(R.id.city_listview)).getItemAtPosition(2)).getName());
        // The unpacked data file is expected under external storage in the offline map folder,
        // named after the city without the prefix.
        File data = new File(Environment.getExternalStorageDirectory(), "BaiduMapOffline/北京.dat");
        assertTrue(data.exists());

        // Tapping the row opens the item dialog, and item 0 of that dialog is delete.
        shadowOf(downloads).performItemClick(0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 删除
        // The deletion is posted to the main looper, so the looper is drained before the list
        // count and the file are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, downloads.getCount());
        assertFalse(data.exists());
    }

    /** The clear button next to the city search empties the search and keeps the city list open. */
    @Test
    public void clearButtonEmptiesTheCitySearch() {
        DownloadMapActivity host = Robolectric.buildActivity(DownloadMapActivity.class).setup().get();
        AddCityActivity add = tab(host, AddCityActivity.class);
        EditText search = add.findViewById(R.id.search_edittext);
        search.setText("bj");
        add.findViewById(R.id.clear_search_image).performClick();

        assertEquals("", search.getText().toString());
        assertFalse(host.isFinishing());
    }

    /** 关掉的下载管理页不再接收下载进度的广播 */
    @Test
    public void closedDownloadManagerStopsListening() {
        DownloadMapActivity host = Robolectric.buildActivity(DownloadMapActivity.class).setup().get();
        ActivityController<DownLoadManagerActivity> manager = Robolectric.buildActivity(DownLoadManagerActivity.class,
                new Intent(host, DownLoadManagerActivity.class));
        shadowOf(manager.get()).setParent(host);
        manager.setup().pause().stop().destroy();

        // Walks every receiver still registered with the application after destroy. A leftover
        // DownloadScanReceiver would mean the manager never unregistered.
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            assertFalse(receiver.getBroadcastReceiver() instanceof DownloadScanReceiver);
        }
    }

    /**
     * Inflates row 0 fresh from the adapter with no recycled view and reads one TextView from it.
     * The list must hold at least one row, otherwise getView has nothing to build.
     */
    private static String text(ListView list, int id) {
        View row = list.getAdapter().getView(0, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
