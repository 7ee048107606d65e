/*
 * Robolectric tests of the list of other apps. One test opens the list from SettingActivity once
 * the server's app list has made that entry visible, and the other checks that MoreAppAdapter
 * rebinds a row it is given back for reuse.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Arrays;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.result.App;
import net.nornenex.app.event.view.adapter.MoreAppAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @Test
    public void settingsOpensTheOtherAppsItLoaded() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View entry = settings.findViewById(R.id.otherappsrl);
        // The test waits for the entry to become visible before clicking it, because it only shows
        // once SettingActivity has loaded the app list.
        TestServer.idleUntil(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();

        MoreAppActivity more = Robolectric.buildActivity(MoreAppActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ListView list = more.findViewById(R.id.activity_moreapp_list);
        // 不含本应用
        assertEquals(1, list.getCount());
        assertEquals("轨迹记录", ((App) list.getItemAtPosition(0)).getAppName());
    }

    /** 滚动时复用的行显示它新位置上的应用 */
    @Test
    public void recycledRowShowsItsNewApp() {
        App track = new App();
        track.setAppName("轨迹记录");
        App weather = new App();
        weather.setAppName("户外天气");
        MoreAppAdapter adapter = new MoreAppAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(track, weather));
        // The row made for position 0 is passed back as convertView for position 1, so the name
        // must be rebound and not left over from the first app.
        View row = adapter.getView(1, adapter.getView(0, null, null), null);
        assertEquals("户外天气", ((TextView) row.findViewById(R.id.txvMoreAppItemName)).getText().toString());
    }
}
