package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.result.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
        TestServer.idleUntil(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();

        MoreAppActivity more = Robolectric.buildActivity(MoreAppActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ListView list = more.findViewById(R.id.activity_moreapp_list);
        // 不含本应用
        assertEquals(1, list.getCount());
        assertEquals("轨迹记录", ((App) list.getItemAtPosition(0)).getAppName());
    }
}
