package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.service.GEOService;
import net.nornenex.app.event.view.activity.widget.BaiduLineOverlay;
import net.nornenex.app.event.view.activity.widget.SignPointsOverlay;
import net.nornenex.app.event.view.activity.widget.TeamMatesOverlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BigEventMapActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void tearDown() {
        SesionModel.destory();
    }

    /**
     * 地图页画出服务器给的路线、3个签到点和已上传位置的队友xiaoli；定位后点“我的位置”，显示下个签到点和离终点的距离
     */
    @Test
    public void lineSignPointsTeammatesAndDistanceRemaining() throws Exception {
        // xiaoli 的手机上传了她在大活动里的位置
        new GEOService(app).postLocation(2, 901, 30.256, 120.142, 10.0);
        ActivityController<BigEventMapActivity> controller = BigEventActivityTest.tab(
                BigEventActivityTest.open("laozhang", "hiker123"), BigEventMapActivity.class);
        BigEventMapActivity map = controller.get();
        MapView mapView = map.findViewById(R.id.bmapView);
        TestServer.idleUntil(() -> find(mapView, TeamMatesOverlay.class) != null);

        assertEquals(1, count(mapView, BaiduLineOverlay.class));
        assertEquals(3, find(mapView, SignPointsOverlay.class).size());
        assertEquals(1, find(mapView, TeamMatesOverlay.class).size());

        // 百度定位用网络定位
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.139);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).simulateLocation(fix);
        map.findViewById(R.id.event_middle_log_imageview).performClick();
        TextView remain = mapView.findViewById(R.id.info_text);
        TestServer.idleUntil(() -> remain.getText().length() > 0);
        assertEquals(" 下个签到点： 断桥\n 距离： 1.32 km  \n 离终点： 5.59 km", remain.getText().toString());
        controller.pause(); // 停掉队友位置的定时刷新
    }

    static <T extends Overlay> T find(MapView mapView, Class<T> type) {
        for (Overlay o : mapView.getOverlays()) {
            if (type.isInstance(o)) {
                return type.cast(o);
            }
        }
        return null;
    }

    static int count(MapView mapView, Class<?> type) {
        int n = 0;
        for (Overlay o : mapView.getOverlays()) {
            n += type.isInstance(o) ? 1 : 0;
        }
        return n;
    }
}
