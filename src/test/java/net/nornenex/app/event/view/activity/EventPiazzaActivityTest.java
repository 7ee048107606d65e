/*
 * Checks the event plaza inside MainActivity. The test waits for the first load, asks for the city
 * picker, chooses Hangzhou, waits for that city's events and taps the first one. The tap must
 * start EventActivity carrying the chosen Event as a serializable extra.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import java.util.Arrays;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.result.Event;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EventPiazzaActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void tearDown() {
        EventScreens.clear();
    }

    /** A city chosen in the picker lists that city's events, and a tap opens the event's home. */
    @Test
    public void choosesACityListsItsEventsAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<EventPiazzaActivity> controller = Robolectric.buildActivity(EventPiazzaActivity.class);
        // The plaza runs as a child of MainActivity, so the parent is set before setup().
        shadowOf(controller.get()).setParent(main);
        EventPiazzaActivity piazza = controller.setup().get();
        // Waits until the first connection task is no longer connecting before it asks for the
        // city list.
        TestServer.idleUntil(() -> !EventPiazzaActivity.getConnectionTask(piazza).isConnection());

        piazza.accessDataConnectionFromOut(EventPiazzaActivity.CONNECTION_LIST_CITY, true);
        // Polls until the newest dialog is the picker titled choose city, not some other dialog.
        TestServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && "选择城市"
                .contentEquals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The city is found by its label rather than by a fixed index; indexOf would give -1 if
        // the city were missing.
        picker.clickOnItem(Arrays.asList(picker.getItems()).indexOf("杭州"));
        ListView list = piazza.findViewById(R.id.EventPiazzaList01);
        TestServer.idleUntil(() -> EventPiazzaActivity.getAdapter(piazza).getCount() > 0);

        assertEquals(2, EventPiazzaActivity.getAdapter(piazza).getCount());
        list.performItemClick(null, 1, 1);
        Intent opened = shadowOf(piazza).getNextStartedActivity();
        assertEquals(EventActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(EventPiazzaActivity.getAdapter(piazza).getItem(0).getEventID(),
                ((Event) opened.getSerializableExtra("event")).getEventID());
    }
}
