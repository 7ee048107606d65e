/*
 * Checks the big-event map tab against the test server. Once a teammate's location is posted
 * through GEOService, the map must hold one route overlay, a three-point sign-in overlay and a
 * one-member teammates overlay. A simulated network fix and a click on the locate button then fill
 * the info text with the next sign-in point and the remaining distances. After the teammates
 * overlay is rebuilt, tapping the teammate opens a popup that shows her nearest distance. The
 * static helpers tap, find and count lay the map out and locate its overlays by type.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;

import java.time.Duration;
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

    /**
     * Robolectric's application, used to build services and to reach the location manager.
     */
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
        // The teammates overlay is the last result waited for; the counts below expect the route
        // and sign-in overlays to be in place by then.
        TestServer.idleUntil(() -> find(mapView, TeamMatesOverlay.class) != null);

        assertEquals(1, count(mapView, BaiduLineOverlay.class));
        assertEquals(3, find(mapView, SignPointsOverlay.class).size());
        assertEquals(1, find(mapView, TeamMatesOverlay.class).size());
        // GeoPoint takes microdegrees: 30.256 and 120.142 times one million give 30256000 and
        // 120142000, the position posted for xiaoli above.
        GeoPoint xiaoli = new GeoPoint(30256000, 120142000);
        // No assertion follows this tap, so it only requires that tapping her before any fix does
        // not throw.
        tap(mapView, xiaoli); // 定位前点她：没有距离

        // 百度定位用网络定位
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        // The fix is placed on the network provider and delivered through the shadow location
        // manager rather than a real receiver.
        fix.setLatitude(30.25);
        fix.setLongitude(120.139);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The provider is reported enabled before the fix is simulated on it.
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        shadowOf(locations).simulateLocation(fix);
        map.findViewById(R.id.event_middle_log_imageview).performClick();
        TextView remain = mapView.findViewById(R.id.info_text);
        // The info text stays empty until the locate click has produced its result, so non-empty
        // text marks completion.
        TestServer.idleUntil(() -> remain.getText().length() > 0);
        assertEquals(" 下个签到点： 断桥\n 距离： 1.32 km  \n 离终点： 5.59 km", remain.getText().toString());

        // 定位后队友刷新，再点她：显示离我的最近距离
        TeamMatesOverlay before = find(mapView, TeamMatesOverlay.class);
        // Lets any teammate fetch already in flight finish before requesting another, so the
        // overlay waited for below comes from a fetch made after the fix.
        TestServer.idleUntil(() -> !BigEventMapActivity.getConnectionTask(map).isConnection());
        // Message 0 on the activity's handler asks for the teammate refresh now instead of waiting
        // for the timed one.
        BigEventMapActivity.getMessageHandler(map).sendEmptyMessage(0);
        // Compares references: the refresh installs a new overlay object, so a different object
        // means the teammates were redrawn with the fix known.
        TestServer.idleUntil(() -> find(mapView, TeamMatesOverlay.class) != before);
        tap(mapView, xiaoli);
        TextView detail = null;
        // The popup is added as a child view of the map; the loop keeps the last visible child
        // that contains the detail text and skips hidden ones.
        for (int i = 0; i < mapView.getChildCount(); i++) {
            View pop = mapView.getChildAt(i);
            if (pop.getVisibility() == View.VISIBLE && pop.findViewById(R.id.map_pop_detail) != null) {
                detail = pop.findViewById(R.id.map_pop_detail);
            }
        }
        assertEquals(View.VISIBLE, detail.getVisibility());
        // The message argument prints the whole popup text when the expected distance is not in
        // it.
        assertTrue(detail.getText().toString(), detail.getText().toString().contains("最近距离 :  0.73 km"));
        // Pausing stops the timed teammate refresh so it does not keep queueing work after the
        // test ends.
        controller.pause(); // 停掉队友位置的定时刷新
    }

    /** A tap on the map at that point, as a finger gives it, a while after any other. */
    static void tap(MapView mapView, GeoPoint at) {
        // One second of main-looper time passes first, so this tap stands apart from any earlier
        // touch on the map.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The map has no real window in the test; measuring and laying it out at 480 by 800 gives
        // the projection a size for turning coordinates into pixels.
        mapView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        mapView.layout(0, 0, 480, 800);
        Point p = mapView.getProjection().toPixels(at, null);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time, with no move between them, form a single
        // tap.
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, p.y, 0));
    }

    /**
     * Returns the first overlay that is an instance of the type, or null when there is none.
     */
    static <T extends Overlay> T find(MapView mapView, Class<T> type) {
        for (Overlay o : mapView.getOverlays()) {
            if (type.isInstance(o)) {
                return type.cast(o);
            }
        }
        return null;
    }

    /**
     * Counts every overlay of the type, so a route drawn twice would give 2 instead of 1.
     */
    static int count(MapView mapView, Class<?> type) {
        int n = 0;
        for (Overlay o : mapView.getOverlays()) {
            n += type.isInstance(o) ? 1 : 0;
        }
        return n;
    }
}
