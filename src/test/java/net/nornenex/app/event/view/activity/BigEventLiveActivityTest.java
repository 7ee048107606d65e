/*
 * Drives the big-event live tab against the test server. It waits for the live feed to load, then
 * posts a new entry through the group-chat send screen. It then pulls the list down and checks
 * that the new entry comes first after the refresh. Each test starts from a reset server and ends
 * by destroying the session singleton, so a login does not carry over to the next test.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.SesionModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BigEventLiveActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void tearDown() {
        SesionModel.destory();
    }

    /** 直播页显示直播；点“发直播”写一条发出；下拉刷新后它排在最前 */
    @Test
    public void liveFeedIsReadSentToAndRefreshed() throws Exception {
        BigEventLiveActivity live = BigEventActivityTest.tab(BigEventActivityTest.open("laozhang", "hiker123"),
                BigEventLiveActivity.class).get();
        ListView list = live.findViewById(R.id.baselistview);
        // The feed loads asynchronously, and reading the list earlier would find no entry rows.
        TestServer.idleUntil(() -> BigEventLiveActivity.getAdapter(live).getCount() > 0);
        assertEquals("断桥起点已经人山人海", detail(list));

        // The click only records the start of the send screen; the test builds that screen from
        // the recorded intent, because Robolectric does not launch started activities itself.
        live.findViewById(R.id.big_live_send_time).performClick();
        GroupChatSentActivity send = Robolectric.buildActivity(GroupChatSentActivity.class,
                shadowOf(live).getNextStartedActivity()).setup().get();
        ((EditText) send.findViewById(R.id.chat_content_edittext)).setText("到白堤了");
        send.findViewById(R.id.chat_send_button).performClick();
        // Waiting for the success toast makes sure the post has finished before the refresh;
        // otherwise the refresh could return the feed without it.
        TestServer.idleUntil(() -> "发送成功! ".equals(ShadowToast.getTextOfLatestToast()));

        // 下拉到底后松手
        long t = SystemClock.uptimeMillis();
        // Each pair is an action and a y coordinate: press at 0, move to 10 and then to 900, and
        // release at 900, one long downward drag.
        for (int[] move : new int[][] { { MotionEvent.ACTION_DOWN, 0 }, { MotionEvent.ACTION_MOVE, 10 },
                { MotionEvent.ACTION_MOVE, 900 }, { MotionEvent.ACTION_UP, 900 } }) {
            // Every event shares the down time t and x 10, so the list receives them as one
            // continuous gesture.
            list.onTouchEvent(MotionEvent.obtain(t, t, move[0], 10, move[1], 0));
        }
        TestServer.idleUntil(() -> "到白堤了".equals(detail(list)));
        assertEquals("到白堤了", detail(list));
        // The activity's own adapter is counted here, not the list's adapter, which also serves
        // the refresh header at row 0.
        assertEquals(2, BigEventLiveActivity.getAdapter(live).getCount());
    }

    /** 最上面一条直播的内容（第0行是下拉刷新的头） */
    private static String detail(ListView list) {
        // Passing a null convertView makes the adapter build a fresh view for position 1 from its
        // current data, whether or not the list has laid out its rows.
        return ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.detail)).getText().toString();
    }
}
