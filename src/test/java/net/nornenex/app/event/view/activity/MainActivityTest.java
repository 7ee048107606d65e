/*
 * Robolectric tests of the main screen's side menu, each building a new MainActivity after
 * TestServer is reset. The menu, the tab host and the header title are read through MainActivity's
 * static fields group, tabHost and userName, so every assertion sees what the most recently
 * created activity stored there. One test waits for the server to add a big-event entry and checks
 * its place and its tab. Another stores received messages in the local database and checks the
 * unread badge, and the third checks which entries ask for a login when no user is signed in.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.ChatMessageRecord;
import net.nornenex.app.event.model.MsgState;
import net.nornenex.app.event.model.SendRecv;
import net.nornenex.app.event.service.dao.ChatMessageDAO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void setUp() {
        // The reset comes before the activity is built, so the requests MainActivity makes during
        // setup already see the reset server.
        TestServer.reset();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void bigEventFromTheServerGetsItsMenuEntryAndTab() throws Exception {
        RadioGroup menu = MainActivity.group;
        // The count is taken before the wait, so the new entry is the child at index entries; with
        // 6 fixed entries, for example, the big event is child 6.
        int entries = menu.getChildCount();
        // 版本检查之后2秒取大型活动
        TestServer.idleUntil(() -> menu.getChildCount() > entries);

        RadioButton bigEvent = (RadioButton) menu.getChildAt(entries);
        assertEquals("西湖毅行直播", bigEvent.getText().toString());
        // Idling the main looper lets the pending layout run, so the entry's bottom and height are
        // real values before the geometry check.
        shadowOf(Looper.getMainLooper()).idle();
        // 再来一个大型活动也放得下，不压住底部的设置
        assertTrue(menu.getTop() + bigEvent.getBottom() + bigEvent.getHeight()
                <= main.findViewById(R.id.main_menu_btn_setting).getTop());
        // Clicking the entry makes the event's short name the current tab tag and shows the
        // entry's full text as the header title.
        bigEvent.performClick();
        assertEquals("西湖毅行", MainActivity.tabHost.getCurrentTabTag());
        assertEquals("西湖毅行直播", MainActivity.userName.getText().toString());
    }

    /** 三条未读私信：菜单上的红色角标显示3，大小至少是角标图，落在“我的消息”一行里 */
    @Test
    public void unreadMessagesShowOnTheMenuBadge() {
        // Only received records in state RECVSUCE are inserted, and three of them give the
        // expected count "3"; each insert uses its own DAO built on the activity.
        for (int i = 0; i < 3; i++) {
            ChatMessageRecord record = new ChatMessageRecord();
            record.setSendRecv(SendRecv.RECV);
            record.setState(MsgState.RECVSUCE);
            new ChatMessageDAO(main).insert(record);
        }
        // The badge is refreshed by a direct call, and idling the looper afterwards runs any UI
        // work that call posted before the badge is read.
        MainActivity.refreshUnreadBadge(main);
        shadowOf(Looper.getMainLooper()).idle();

        TextView badge = main.findViewById(R.id.main_unread_message_count);
        assertEquals("3", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Unspecified measure specs let the badge take its natural size, which must be at least
        // the minimum size of its background drawable.
        badge.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        Drawable background = main.getResources().getDrawable(R.drawable.bg_intent_icon_number);
        assertTrue(badge.getMeasuredWidth() >= background.getMinimumWidth());
        assertTrue(badge.getMeasuredHeight() >= background.getMinimumHeight());
        TextView mine = MainActivity.group.findViewById(R.id.radio_mine);
        // Vertical midpoint of the badge, moved into the menu's coordinates: a badge spanning 100
        // to 140 in a menu whose top is 40 gives 80, which must fall inside the "mine" row.
        int centre = (badge.getTop() + badge.getBottom()) / 2 - MainActivity.group.getTop();
        assertTrue(centre > mine.getTop() && centre < mine.getBottom());
        // The badge has to start to the right of the measured width of the row's label, so it does
        // not sit over the text.
        assertTrue(badge.getLeft() > mine.getPaint().measureText(mine.getText().toString()));
        // Index 0 of the returned array is the textColor of the RadioButton_TextAppearance style,
        // and the row's current colour must equal it; the array is recycled after this one read.
        TypedArray appearance = main.obtainStyledAttributes(R.style.RadioButton_TextAppearance,
                new int[] {android.R.attr.textColor});
        assertEquals(appearance.getColor(0, 0), mine.getCurrentTextColor());
        appearance.recycle();
    }

    @Test
    public void loggedOutMyEntriesAskForLoginButTheCollectionOpens() {
        ((RadioButton) MainActivity.group.findViewById(R.id.radio_myevent)).setChecked(true);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(((RadioButton) MainActivity.group.findViewById(R.id.radio_event)).isChecked());
        assertEquals(MainActivity.EVENT, MainActivity.tabHost.getCurrentTabTag());

        ((RadioButton) MainActivity.group.findViewById(R.id.main_myOfflineId)).setChecked(true);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(MainActivity.COLLECTION, MainActivity.tabHost.getCurrentTabTag());
        assertEquals(MyCenterActivity.class.getName(), shadowOf(shadowOf(MainActivity.tabHost)
                .getCurrentTabSpec()).getContentAsIntent().getComponent().getClassName());
        assertEquals("离线收藏", MainActivity.userName.getText().toString());
    }
}
