/*
 * Covers the live screen reached from the home of event 101. openLive clicks the live button and
 * builds EventLiveActivity from the intent that the home started. One test checks the tab
 * switching done by the radios; the other signs a member out of the event through the confirm
 * dialog and checks the server and the button label.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.RadioButton;
import android.widget.TabHost;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventLiveActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void tearDown() {
        EventScreens.clear();
    }

    /**
     * The login must happen before this is called, since the home and the live screen read the
     * session when they are created.
     */
    private EventLiveActivity openLive() throws Exception {
        EventActivity home = EventScreens.home(101);
        home.findViewById(R.id.live_bt).performClick();
        // getNextStartedActivity returns null if the live click started nothing, and the build
        // would then have no intent.
        return Robolectric.buildActivity(EventLiveActivity.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
    }

    /** The live screen opens on the broadcast tab; the radios switch to the route and sign-up tabs. */
    @Test
    public void radiosSwitchBroadcastRouteAndSignUpTabs() throws Exception {
        EventScreens.login("ahua", "mate123");
        EventLiveActivity live = openLive();
        TabHost tabs = live.findViewById(android.R.id.tabhost);
        assertEquals("broadcast", tabs.getCurrentTabTag());
        // The broadcast tab's content intent must carry eventID 101; getIntExtra falls back to 0
        // when the extra is missing.
        assertEquals(101, shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent().getIntExtra("eventID", 0));

        ((RadioButton) live.findViewById(R.id.route)).performClick();
        assertEquals("route", tabs.getCurrentTabTag());
        live.findViewById(R.id.broad_register).performClick();
        assertEquals("register", tabs.getCurrentTabTag());
    }

    /** A member leaves the event from the live screen: the server no longer lists them. */
    @Test
    public void memberLeavesTheEvent() throws Exception {
        EventScreens.login("laozhang", "hiker123");
        EventLiveActivity live = openLive();
        RadioButton register = live.findViewById(R.id.broad_register);
        // The register radio first shows sign-up; once the membership check returns, its label
        // turns to leave-event.
        TestServer.idleUntil(() -> "退出活动".contentEquals(register.getText()));

        register.performClick();
        // Confirms the leave dialog through its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("已退出活动", ShadowToast.getTextOfLatestToast());
        // A null here means the server no longer lists user id 1 among event 101's members.
        assertNull(EventScreens.member(101, 1));
        assertEquals("活动报名", register.getText().toString());
    }
}
