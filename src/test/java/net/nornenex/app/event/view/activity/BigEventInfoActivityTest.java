/*
 * Checks the big event's notices tab, built with BigEventActivityTest.tab under a big event screen
 * that BigEventActivityTest.open opens for a logged-in user. The test waits until the list holds
 * notices from the backend, checks their order, and opens the first one to check its title, author
 * and body. It then feeds the screen a successful answer without a list through doProcessData and
 * checks that the rows already listed stay.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.result.BigEventInfoResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BigEventInfoActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void tearDown() {
        SesionModel.destory();
    }

    /** 资讯页列出大活动的公告，置顶的在前；点一条打开它，显示标题、发布者和HTML正文 */
    @Test
    public void noticesAreListedAndOneOpensWithItsBody() throws Exception {
        // get() returns the activity already set up by tab, so its list request is already on its
        // way.
        BigEventInfoActivity info = BigEventActivityTest.tab(BigEventActivityTest.open("laozhang", "hiker123"),
                BigEventInfoActivity.class).get();
        ListView list = info.findViewById(R.id.big_event_info_list_view);
        // Row 0 is the pull-to-refresh header, so more than three rows means the notices have
        // arrived.
        TestServer.idleUntil(() -> list.getAdapter().getCount() > 3);

        // 第0行是下拉刷新的头
        assertEquals("毅行须知", title(list, 1));
        assertEquals("交通管制", title(list, 2));
        // Clicks row 1, the first notice.
        shadowOf(list).performItemClick(1);
        Intent opened = shadowOf(info).getNextStartedActivity();
        BigEventInfoItemActivity item = Robolectric.buildActivity(BigEventInfoItemActivity.class, opened).setup().get();
        assertEquals("毅行须知", ((TextView) item.findViewById(R.id.title_infor)).getText().toString());
        // The author line is the prefix "来自 ：" followed by the user name, compared as one string.
        assertEquals("来自 ：xiaoli", ((TextView) item.findViewById(R.id.info_byscrollview_name)).getText().toString());
        // The notice body is laid out inside the ScrollView's single child, with the text in its
        // first view.
        ViewGroup body = (ViewGroup) ((ScrollView) item.findViewById(R.id.big_event_info_sc)).getChildAt(0);
        assertEquals("请在每个签到点扫码签到，终点扫码领取奖励。", ((TextView) body.getChildAt(0)).getText().toString().trim());

        // 刷新成功却没有公告列表：显示无数据，已列出的公告留着
        BigEventInfoResult none = new BigEventInfoResult();
        none.setSuccess(true);
        // Calls the result handler directly with a successful result that has no notice list.
        info.doProcessData(0, null, none);
        // The first notice is still in row 1, so the empty answer did not clear the list.
        assertEquals("毅行须知", title(list, 1));
    }

    /**
     * Passing no convertView makes the adapter build a new row view, so the title is read without
     * the list laying out its rows.
     */
    private static String title(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.eventInfoTitle)).getText().toString();
    }
}
