/*
 * Checks that an event the user joined works offline. After a login, MainActivity and
 * MyEventActivity fill the local store until it holds event 101, and a visit to that event's home
 * keeps its description and members. With every network then disconnected, the collection row
 * opens the event, and its info and its two members load from what was kept.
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

import java.time.DayOfWeek;
import java.time.LocalDate;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.service.EventService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocallyCollectionActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void tearDown() {
        EventScreens.clear();
    }

    /**
     * The user's events are kept in the collection; a visit to an event's home keeps its
     * description and members, so that offline the collection opens it with them.
     */
    @Test
    public void keptEventOpensOfflineWithItsInfoAndMembers() throws Exception {
        EventScreens.login("laozhang", "hiker123");
        Robolectric.buildActivity(MainActivity.class).setup();
        Robolectric.buildActivity(MyEventActivity.class).setup();
        EventService service = new EventService(EventScreens.app());
        // findAll reads the local store, so this waits until event 101 was saved during the online
        // phase.
        TestServer.idleUntil(() -> service.findAll().stream().anyMatch(kept -> kept.getEventID() == 101));
        EventScreens.home(101);
        // Clearing the static ensures the later info comes from the offline path, not from memory.
        EventActivity.eventInfo = null;

        for (NetworkInfo network : ((ConnectivityManager) EventScreens.app().getSystemService(
                Context.CONNECTIVITY_SERVICE)).getAllNetworkInfo()) {
            // Each network the connectivity manager reports is set to disconnected.
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        LocallyCollectionActivity collection = Robolectric.buildActivity(LocallyCollectionActivity.class)
                .setup().get();
        ListView list = collection.findViewById(R.id.locallycollection_listView);
        // Rows 0 and count-1 are the header and footer, so only the rows in between are built and
        // checked by title.
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.collection_row_title)).getText().toString().startsWith("西湖群山")) {
                row.performClick();
            }
        }
        // Opens the event from the intent that the row click started, while still offline.
        Robolectric.buildActivity(EventActivity.class, shadowOf(collection).getNextStartedActivity()).setup();
        TestServer.idleUntil(() -> EventActivity.eventInfo != null);
        MembersActivity members = Robolectric.buildActivity(MembersActivity.class).setup().get();
        ListView memberList = members.findViewById(R.id.activity_members_list);
        TestServer.idleUntil(() -> memberList.getAdapter() != null);

        assertEquals("从北高峰经天竺到九溪，全程约18公里，中等强度。", EventActivity.eventInfo.getEventDesc());
        // Two members come from the kept data, matching the two listed online.
        assertEquals(2, MembersActivity.members.size());
        // 种子数据：领队在本周一前4天加入
        assertEquals(LocalDate.now().with(DayOfWeek.MONDAY).minusDays(4).toString(), ((TextView) memberList
                .getAdapter().getView(1, null, memberList).findViewById(R.id.associate_row_time)).getText().toString());
    }
}
