/*
 * Robolectric test of laozhang's notice list. It waits until MyNoticeActivity has set its adapter
 * and checks that there are two notices with the newest first. It then clicks a row and builds
 * NoticeContentActivity from the recorded intent to check the title it shows. The session is
 * destroyed after the test.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ListView;
import android.widget.TextView;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.service.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyNoticeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void tearDown() {
        SesionModel.destory();
    }

    /** 通知列表最新的在前；点开一条显示它的标题 */
    @Test
    public void noticesAreListedNewestFirstAndOpened() throws Exception {
        new UserService(app).login("laozhang", "hiker123", false, app);
        MyNoticeActivity notices = Robolectric.buildActivity(MyNoticeActivity.class).setup().get();
        ListView list = MyNoticeActivity.getListView(notices);
        // The adapter stays null until the notices have loaded, so a non-null adapter marks the
        // end of the load.
        TestServer.idleUntil(() -> MyNoticeActivity.getAdapter(notices) != null);

        assertEquals(2, MyNoticeActivity.getAdapter(notices).getCount());
        // The row is built with no convertView, and position 0 must be the newest notice.
        TextView first = MyNoticeActivity.getAdapter(notices).getView(0, null, list).findViewById(R.id.txvSysItemContent);
        assertEquals("西湖毅行报名开始", first.getText().toString());

        // List position 1 is clicked, and the test expects it to open the notice that adapter
        // position 0 showed above.
        list.performItemClick(null, 1, 0);
        NoticeContentActivity content = Robolectric.buildActivity(NoticeContentActivity.class,
                shadowOf(notices).getNextStartedActivity()).setup().get();
        assertEquals("西湖毅行报名开始",
                ((TextView) content.findViewById(R.id.notice_content_activity_title)).getText().toString());
    }
}
