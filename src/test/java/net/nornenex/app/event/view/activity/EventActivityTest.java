/*
 * Checks the event home's tabs against the TestServer's seed data. home(101) opens EventActivity
 * and waits for its info; the tab activities are then built on their own and read the statics that
 * EventActivity filled. One test checks the title, description, action label, dates and list
 * sizes; the other shows that with eventInfo cleared the chat button starts no activity.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.DayOfWeek;
import java.time.LocalDate;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
        EventScreens.clear();
    }

    @After
    public void tearDown() {
        EventScreens.clear();
    }

    /** The home's tabs show the event's info, topics, evaluations and members from the server. */
    @Test
    public void tabsShowInfoTopicsEvaluationsAndMembers() throws Exception {
        // Nothing is logged in here, so the detail tab is expected to offer sign-up.
        EventScreens.home(101);
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class).setup().get();
        TopicResultActivity topics = Robolectric.buildActivity(TopicResultActivity.class).setup().get();
        EventEvaluateActivity evaluations = Robolectric.buildActivity(EventEvaluateActivity.class).setup().get();
        MembersActivity members = Robolectric.buildActivity(MembersActivity.class).setup().get();
        ListView topicList = topics.findViewById(R.id.list);
        ListView evaluationList = evaluations.findViewById(R.id.event_evaluate_activity_list);
        ListView memberList = members.findViewById(R.id.activity_members_list);
        // Each tab fetches on its own, so the test waits until all three lists have adapters.
        TestServer.idleUntil(() -> topicList.getAdapter() != null && evaluationList.getAdapter() != null
                && memberList.getAdapter() != null);

        // startsWith is used because the title view may show more after the name.
        assertTrue(((TextView) detail.findViewById(R.id.eventdetail_title)).getText().toString()
                .startsWith("西湖群山十八里徒步"));
        // 刷新后共享的活动标题只带一次期数
        assertEquals("西湖群山十八里徒步[第XH期]", EventActivity.event.getEventTitle());
        LinearLayout desc = detail.findViewById(R.id.eventdetail_descContainer);
        assertTrue(((TextView) desc.getChildAt(0)).getText().toString().contains("北高峰"));
        assertEquals("活动报名", ((TextView) detail.findViewById(R.id.eventdetail_buttonAction)).getText().toString());
        // 种子数据：活动在本周一后5.33天，评价在本周一前1天
        LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY);
        assertEquals(String.format("%tm 月 %<td 日", monday.plusDays(5)),
                ((TextView) detail.findViewById(R.id.eventdetail_wordsActivityDate)).getText().toString());
        // Row 0 is the pull-to-refresh header, so row 1 is the first evaluation. Its time is the
        // ISO date of the Sunday before, plus midnight.
        View evaluation = evaluationList.getAdapter().getView(1, null, evaluationList);
        assertEquals(monday.minusDays(1) + " 00:00:00",
                ((TextView) evaluation.findViewById(R.id.detail_evaluate_time)).getText().toString());
        // 列表有下拉刷新的头和加载更多的脚
        assertEquals(2, topicList.getAdapter().getCount() - 2);
        assertEquals(1, evaluationList.getAdapter().getCount() - 2);
        assertEquals(2, memberList.getAdapter().getCount() - 2);
    }

    /** A member who taps chat while the event info is missing stays on the home. */
    @Test
    public void chatBeforeTheEventInfoArrivesDoesNothing() throws Exception {
        EventScreens.login("laozhang", "hiker123");
        EventActivity home = EventScreens.home(101);
        // Clearing the static makes the info look missing, after home() already waited for it to
        // arrive.
        EventActivity.eventInfo = null;
        // Drops the starts queued during setup, so only the chat click could queue a new one.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.chat_bt).performClick();

        assertNull(shadowOf(home).getNextStartedActivity());
    }
}
