/*
 * Robolectric tests of the "my events" list for a user who is logged in before MainActivity is
 * built. openMyEvents hosts MyEventActivity under that main activity and waits until its
 * connection task stops. The titles come from SearchActivityTest.titles and the member counts from
 * the row views. The offline test first loads the list online, then marks every network as
 * disconnected and loads it again, expecting the same titles and counts without the server.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.service.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyEventActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Titles of laozhang's events in the order the list shows them.
     */
    private final List<String> laozhangs = List.of("钱塘江夜骑[第QT期]", "西湖群山十八里徒步[第XH期]", "香山红叶一日行[第XS期]");
    private MainActivity main;

    @Before
    public void setUp() {
        TestServer.reset();
        // The login happens before MainActivity is built, so the main screen starts with a
        // session.
        new UserService(app).login("laozhang", "hiker123", true, app);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        SesionModel.destory();
    }

    /** The "my events" tab as MainActivity hosts it, once its list has loaded. */
    private ListView openMyEvents() throws InterruptedException {
        ActivityController<MyEventActivity> controller = Robolectric.buildActivity(MyEventActivity.class);
        shadowOf(controller.get()).setParent(main);
        MyEventActivity my = controller.setup().get();
        // The wait ends once the connection task reports that no request is running, whether the
        // load worked or not.
        TestServer.idleUntil(() -> !MyEventActivity.getConnectionTask(my).isConnection());
        return my.findViewById(R.id.pull_refresh_list);
    }

    @Test
    public void listsTheEventsTheUserJoined() throws Exception {
        assertEquals(laozhangs, SearchActivityTest.titles(openMyEvents()));
    }

    /** The member counts the rows show, e.g. "2/30". */
    private static List<String> memberCounts(ListView list) {
        List<String> counts = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Rows that hold no Event, such as a header at position 0, add nothing to the list of
            // counts.
            if (list.getItemAtPosition(i) instanceof Event) {
                // Each row is built new, with no convertView, so its text comes only from that
                // position's item.
                View row = list.getAdapter().getView(i, null, list);
                counts.add(((TextView) row.findViewById(R.id.txvMyActivityItemMember)).getText().toString());
            }
        }
        return counts;
    }

    @Test
    public void offlineTheListComesFromTheCache() throws Exception {
        // The online load comes first, and its counts are what the offline load must reproduce.
        List<String> online = memberCounts(openMyEvents());
        // Every network the ConnectivityManager reports is set to DISCONNECTED, so the second
        // openMyEvents sees no connection.
        for (NetworkInfo network : ((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }

        ListView offline = openMyEvents();
        assertEquals(laozhangs, SearchActivityTest.titles(offline));
        assertEquals(online, memberCounts(offline));
    }
}
