/*
 * Robolectric tests of an event's member list. Each test logs a user in through EventScreens,
 * picks an event, builds MembersActivity and waits on TestServer until the list has an adapter. A
 * leader follows an applicant's row through DetailLeaderInfoActvity to a confirmed role, which is
 * checked both on the server and in the static MembersActivity.members list. A member follows the
 * leader's row to DetailPersonInfoActvity and then to ChatActivity. Each activity started by a
 * click is built from the intent its predecessor recorded, and EventScreens is cleared after every
 * test.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.result.Member;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MembersActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void tearDown() {
        EventScreens.clear();
    }

    /** The leader opens an applicant from the member list and accepts them: a member on the server. */
    @Test
    public void leaderAcceptsAnApplicant() throws Exception {
        // The login and the event choice are made before MembersActivity is built, and the test
        // then waits for that activity to load its list.
        EventScreens.login("xiaoli", "leader123");
        EventScreens.home(103);
        MembersActivity members = Robolectric.buildActivity(MembersActivity.class).setup().get();
        ListView list = members.findViewById(R.id.activity_members_list);
        TestServer.idleUntil(() -> list.getAdapter() != null);
        // After the list loads, the leader is shown a toast hinting that tapping an avatar edits
        // the member's role.
        assertEquals("点击头像可以编辑角色哦", ShadowToast.getTextOfLatestToast());

        // 第二行是申请中的阿华（行0是下拉刷新的头）
        list.getAdapter().getView(2, null, list).findViewById(R.id.associate_row_head_image).performClick();
        Intent leaderView = shadowOf(members).getNextStartedActivity();
        DetailLeaderInfoActvity detail = Robolectric.buildActivity(DetailLeaderInfoActvity.class, leaderView)
                .setup().get();
        detail.findViewById(R.id.role_button).performClick();
        // Confirming the role dialog sends the request, and the success toast is the sign that the
        // server has answered.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.idleUntil(() -> "确认成功。".equals(ShadowToast.getTextOfLatestToast()));

        // Adapter row 2 is index 1 in MembersActivity.members because row 0 is the header, and
        // user 3 of event 103 now has role 4 both there and on the server.
        assertEquals(4, EventScreens.member(103, 3).getRole());
        assertEquals(4, MembersActivity.members.get(1).getRole());
    }

    /** A member opens the leader's profile from the list and goes on to chat with them. */
    @Test
    public void memberOpensAProfileAndChats() throws Exception {
        EventScreens.login("laozhang", "hiker123");
        EventScreens.home(101);
        MembersActivity members = Robolectric.buildActivity(MembersActivity.class).setup().get();
        ListView list = members.findViewById(R.id.activity_members_list);
        TestServer.idleUntil(() -> list.getAdapter() != null);

        // Row 1 is the first member after the header, which for event 101 is the leader xiaoli.
        list.getAdapter().getView(1, null, list).findViewById(R.id.associate_row_head_image).performClick();
        DetailPersonInfoActvity profile = Robolectric.buildActivity(DetailPersonInfoActvity.class,
                shadowOf(members).getNextStartedActivity()).setup().get();
        assertEquals("xiaoli", ((TextView) profile.findViewById(R.id.user_name)).getText().toString());
        assertEquals("杭州", ((TextView) profile.findViewById(R.id.city)).getText().toString());
        assertEquals("领队，十年户外", ((TextView) profile.findViewById(R.id.signature)).getText().toString());

        profile.findViewById(R.id.chat_button).performClick();
        Intent chat = shadowOf(profile).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat intent carries the Member under "selectedGroupKey", and user ID 2 is the
        // profile opened above.
        assertEquals(2, ((Member) chat.getSerializableExtra("selectedGroupKey")).getUserID());
    }
}
