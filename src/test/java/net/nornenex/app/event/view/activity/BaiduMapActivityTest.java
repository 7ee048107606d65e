/*
 * Opens the route map of event 101 for a member, laid out inside the event screen as the screen's
 * route tab would show it. The user logs in and a search supplies the event for EventActivity.
 * BaiduMapActivity is then built with that screen as its parent. The route and teammate positions
 * are requested in the background, and the test waits until both overlays are on the MapView. It
 * then uses the helpers of BigEventMapActivityTest to count overlays and tap a point, and checks
 * the static pop view. The activity is paused at the end so its timed refresh stops.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.service.SearchService;
import net.nornenex.app.event.service.UserService;
import net.nornenex.app.event.view.activity.widget.BaiduLineOverlay;
import net.nornenex.app.event.view.activity.widget.TeamMatesOverlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class BaiduMapActivityTest {

    /**
     * The application context that the login, the search and the intents use.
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
     * 成员laozhang打开活动101的路线页：画出活动KML中的路线和队友xiaoli的位置；点她的标注，弹出她的名字
     */
    @Test
    public void routeAndTeammateAreDrawnAndATapShowsTheMate() throws Exception {
        // Logs in without auto-login; only the session is needed, and tearDown clears it.
        new UserService(app).login("laozhang", "hiker123", false, app);
        // The first search hit is the event the home screen is opened with; the map below is given
        // event 101 directly.
        Event event = new SearchService(app).search(1, 0, "西湖群山", "", "", 1, 10).getData().get(0);
        EventActivity home = Robolectric.buildActivity(EventActivity.class,
                new Intent(app, EventActivity.class).putExtra("event", event)).setup().get();
        // 路线页，如活动界面的路线标签那样打开
        ActivityController<BaiduMapActivity> controller = Robolectric.buildActivity(BaiduMapActivity.class,
                new Intent(home, BaiduMapActivity.class).putExtra("userID", 1).putExtra("eventID", 101));
        // The parent is set before setup, so the map screen finds the event screen as its parent
        // while it is created.
        shadowOf(controller.get()).setParent(home);
        BaiduMapActivity map = controller.setup().get();
        MapView mapView = map.findViewById(R.id.mapView);
        // 路线和队友位置在主线程处理结果之前都已请求，两者都到
        Thread.sleep(1000);
        // Runs the main looper until both the route overlay and the teammates overlay have been
        // added, for at most 10 s.
        TestServer.idleUntil(() -> BigEventMapActivityTest.find(mapView, BaiduLineOverlay.class) != null
                && BigEventMapActivityTest.find(mapView, TeamMatesOverlay.class) != null);

        // Exactly one route overlay, and one teammate in the teammates overlay.
        assertEquals(1, BigEventMapActivityTest.count(mapView, BaiduLineOverlay.class));
        assertEquals(1, BigEventMapActivityTest.find(mapView, TeamMatesOverlay.class).size());

        // GeoPoint takes microdegrees, so this taps 30.256, 120.126, where the teammate's marker
        // is expected.
        BigEventMapActivityTest.tap(mapView, new GeoPoint(30256000, 120126000));
        // mPopView is static on BaiduMapActivity, so it is read from the class, not from the
        // instance.
        assertEquals(View.VISIBLE, BaiduMapActivity.mPopView.getVisibility());
        assertEquals("xiaoli", ((TextView) BaiduMapActivity.mPopView.findViewById(R.id.map_pop_title)).getText().toString());
        controller.pause(); // 停掉定时刷新
    }
}
