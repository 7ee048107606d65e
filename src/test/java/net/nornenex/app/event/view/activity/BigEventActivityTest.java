/*
 * Provides the helpers that the other big event screen tests use, and checks the big event
 * screen's tab buttons. open logs in and opens the screen with the first big event from the
 * server, as the home screen would. tab builds one tab's activity with the big event screen set as
 * its parent before creation, because Robolectric starts nothing inside the tabs. The test presses
 * each bottom button and compares the class named in the current tab's intent, since the tab's
 * activity is never actually started.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TabHost;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.result.BigEventList;
import net.nornenex.app.event.service.EventService;
import net.nornenex.app.event.service.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BigEventActivityTest {

    /** 如主界面那样：登录后，以服务器大活动列表中的第一个（901 西湖毅行）打开大活动界面 */
    static BigEventActivity open(String user, String password) {
        // open logs in without auto-login; the tearDown of each test class that uses it must clear
        // SesionModel.
        Application app = RuntimeEnvironment.getApplication();
        new UserService(app).login(user, password, false, app);
        // Takes element 0 of the server's big event list; an empty list would throw here.
        BigEventList big = new EventService(app).getBigEventList().getData().get(0);
        return Robolectric.buildActivity(BigEventActivity.class,
                new Intent(app, BigEventActivity.class).putExtra("bigevent", big)).setup().get();
    }

    /** Robolectric 的 LocalActivityManager 不启动标签页：直接以大活动界面为父界面建出它 */
    static <T extends Activity> ActivityController<T> tab(BigEventActivity big, Class<T> screen) {
        // Built without setup, so the parent can be set before onCreate runs.
        ActivityController<T> controller = Robolectric.buildActivity(screen, new Intent(big, screen));
        shadowOf(controller.get()).setParent(big);
        // setup runs create, start and resume with the parent already in place.
        return controller.setup();
    }

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void tearDown() {
        SesionModel.destory();
    }

    /** 先显示资讯页；底部的直播、地图、签到、资讯按钮各打开自己的界面 */
    @Test
    public void tabButtonsShowTheirScreens() {
        BigEventActivity big = open("laozhang", "hiker123");
        TabHost tabs = big.findViewById(android.R.id.tabhost);
        // The info tab is the one shown when the screen opens.
        assertEquals(BigEventInfoActivity.class.getName(), shown(tabs));
        // buttons and screens are parallel arrays: each button at index i must show the screen at
        // the same index, ending back on the info tab.
        int[] buttons = { R.id.live, R.id.map, R.id.sign, R.id.info };
        Class<?>[] screens = { BigEventLiveActivity.class, BigEventMapActivity.class, BigEventSignActivity.class,
                BigEventInfoActivity.class };
        for (int i = 0; i < buttons.length; i++) {
            big.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shown(tabs));
        }
    }

    private static String shown(TabHost tabs) {
        // Reads the class named in the current tab's content intent, because the tab's activity
        // itself is not started.
        return shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent().getComponent().getClassName();
    }
}
