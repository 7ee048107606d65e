/*
 * Follows an invitation from the member list to its acceptance. EventScreens logs in a seeded user
 * and opens the home screen of event 102. MembersActivity then loads the members from the backend.
 * Clicking the invited user's row starts ActivityAffirmActivity with the intent the list builds.
 * Confirming there sends the acceptance, and success is read from the latest toast and from the
 * member record that EventScreens.member returns. tearDown clears EventScreens after each test.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityAffirmActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void tearDown() {
        EventScreens.clear();
    }

    /** An invited user opens the invitation from the member list and accepts it. */
    @Test
    public void invitedUserAcceptsTheInvitation() throws Exception {
        EventScreens.login("laozhang", "hiker123");
        EventScreens.home(102);
        MembersActivity members = Robolectric.buildActivity(MembersActivity.class).setup().get();
        ListView list = members.findViewById(R.id.activity_members_list);
        // The adapter is set only when the member request's result reaches the main looper, so the
        // rows can be clicked only after this wait.
        TestServer.idleUntil(() -> list.getAdapter() != null);
        // 第二行是被邀请的自己（行0是下拉刷新的头）
        list.performItemClick(null, 2, 2);
        // Robolectric records the started intent without opening the screen, so the confirmation
        // screen is built here from that intent.
        Intent invitation = shadowOf(members).getNextStartedActivity();
        ActivityAffirmActivity affirm = Robolectric.buildActivity(ActivityAffirmActivity.class, invitation)
                .setup().get();
        // The invitation text has to name the event the user was invited to.
        assertTrue(((TextView) affirm.findViewById(R.id.replyMessage)).getText().toString().contains("香山红叶一日行"));

        affirm.findViewById(R.id.btnConfirm).performClick();
        // Waits for any toast; its text is checked next.
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("成功加入活动", ShadowToast.getTextOfLatestToast());
        // After accepting, the member record for user 1 in event 102 must have role 4 and be
        // marked as authed.
        assertEquals(4, EventScreens.member(102, 1).getRole());
        assertTrue(EventScreens.member(102, 1).getMemberAuthed());
    }
}
