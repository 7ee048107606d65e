/*
 * Covers signing up from event 102's detail tab. The action button starts EventRegister, and
 * completing it must make the server list user id 2 as an authed member with role 0. The first
 * test then follows into the info completion screen and saves a contact phone. The second test
 * clears the cached eventInfo, checks that the agreement is fetched into the WebView, and checks
 * that the sign-up still finishes.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.result.Member;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EventRegisterTest {

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void tearDown() {
        EventScreens.clear();
    }

    /**
     * A verified user signs up from the event's detail tab: the server lists them as an applicant,
     * and the info step that follows saves their info.
     */
    @Test
    public void signsUpAndCompletesTheInfo() throws Exception {
        EventScreens.login("xiaoli", "leader123");
        EventScreens.home(102);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        detail.findViewById(R.id.eventdetail_buttonAction).performClick();
        // Builds the register screen from the exact intent that the detail tab started, so its
        // extras match a real tap.
        EventRegister register = Robolectric.buildActivity(EventRegister.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) register.findViewById(R.id.remarkEdit)).setText("带两个人");
        register.findViewById(R.id.completeButton).performClick();
        // The screen finishes only after a successful sign-up, so finishing is the signal to wait
        // for.
        TestServer.idleUntil(register::isFinishing);

        Member me = EventScreens.member(102, 2);
        assertTrue(me.getMemberAuthed());
        assertEquals(0, me.getRole());
        // The register screen is expected to hand on to the info completion screen as its next
        // start.
        Intent next = shadowOf(register).getNextStartedActivity();
        EventRegisterCompletePerInfoActivity info = Robolectric.buildActivity(
                EventRegisterCompletePerInfoActivity.class, next).setup().get();
        EditText contactTel = info.findViewById(R.id.contactTelEdit);
        // The contact field is filled from the server; the edit waits for that, so the loaded
        // value cannot overwrite it.
        TestServer.idleUntil(() -> contactTel.length() > 0);
        contactTel.setText("13700000002");
        info.findViewById(R.id.completeButton).performClick();
        TestServer.idleUntil(info::isFinishing);

        assertEquals("报名信息已提交", ShadowToast.getTextOfLatestToast());
        // Reads the saved phone back from the server's member record.
        assertEquals("13700000002", EventScreens.member(102, 2).getContactTel());
    }

    /** Without the event info cached, the sign-up fetches the agreement and still finishes on success. */
    @Test
    public void signsUpWithoutCachedEventInfo() throws Exception {
        EventScreens.login("xiaoli", "leader123");
        EventScreens.home(102);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        detail.findViewById(R.id.eventdetail_buttonAction).performClick();
        // The static is cleared after the detail click, so the register screen is created with no
        // cached event info.
        EventActivity.eventInfo = null;
        EventRegister register = Robolectric.buildActivity(EventRegister.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        WebView agreement = register.findViewById(R.id.agreementContentView);
        // A recorded loadDataWithBaseURL call shows that the agreement text arrived.
        TestServer.idleUntil(() -> shadowOf(agreement).getLastLoadDataWithBaseURL() != null);
        ((CheckBox) register.findViewById(R.id.agreeCheckBox)).setChecked(true);
        // Cleared again just before completion, so the commit path also runs without cached info.
        EventActivity.eventInfo = null;
        register.findViewById(R.id.completeButton).performClick();
        TestServer.idleUntil(register::isFinishing);

        assertTrue(register.isFinishing());
        assertTrue(EventScreens.member(102, 2).getMemberAuthed());
    }
}
