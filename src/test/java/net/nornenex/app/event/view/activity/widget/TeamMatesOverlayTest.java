/*
 * Builds TeamMatesOverlay and SignPointsOverlay over a MapView inflated from the route layout. The
 * tests check that empty teammate and sign-point lists give overlays of size zero. They also check
 * that GetDistance returns great-circle kilometres, compared exactly because it rounds to four
 * decimals.
 */
package net.nornenex.app.event.view.activity.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.baidu.mapapi.MapView;

import java.util.ArrayList;

import net.nornenex.app.event.R;
import net.nornenex.app.event.model.param.BigEventSignPoint;
import net.nornenex.app.event.model.result.Location;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TeamMatesOverlayTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The map view as the route screen's layout inflates it. */
    private MapView mapView() {
        return LayoutInflater.from(app).inflate(R.layout.fragment_baidu_map, null).findViewById(R.id.mapView);
    }

    private TeamMatesOverlay overlay() {
        // An empty teammate list and a false flag give the smallest overlay that can still be
        // built.
        return new TeamMatesOverlay(new ColorDrawable(), app, mapView(), new ArrayList<Location>(),
                new View(app), false);
    }

    /** 没有队友、没有签到点时图层为空，不抛异常 */
    @Test
    public void emptyListsGiveEmptyOverlays() {
        assertEquals(0, overlay().size());
        assertEquals(0, new SignPointsOverlay(new ColorDrawable(), app, mapView(),
                new ArrayList<BigEventSignPoint>(), new View(app)).size());
    }

    /** 球面距离（km，四位小数）：经线上一度，及北纬60度纬线上一度 */
    @Test
    public void distanceIsTheGreatCircleInKilometres() {
        // A degree along a meridian: 6378.137 km × π / 180 ≈ 111.3195, which matches a sphere of
        // that radius.
        assertEquals(111.3195, overlay().GetDistance(30, 120, 31, 120), 0);
        // On the 60° parallel, cos 60° halves the degree to 55.6598; the great circle cuts
        // slightly inside the parallel, giving 55.6592.
        assertEquals(55.6592, overlay().GetDistance(60, 120, 60, 121), 0);
    }
}
