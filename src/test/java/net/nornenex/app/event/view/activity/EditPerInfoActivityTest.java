/*
 * Checks the personal info screen against the TestServer. After a login and the home of event 101,
 * the screen loads the stored info; then the test changes the mobile number, commits it and reads
 * it back from the server through EventService. tearDown clears the session and the event screens'
 * static state.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.param.GetUserExtraInfoParam;
import net.nornenex.app.event.service.EventService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditPerInfoActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void tearDown() {
        EventScreens.clear();
    }

    /** The member's info tab loads the kept info, and an edit is saved to the server. */
    @Test
    public void loadsAndSavesThePersonalInfo() throws Exception {
        EventScreens.login("laozhang", "hiker123");
        EventScreens.home(101);
        EditPerInfoActivity info = Robolectric.buildActivity(EditPerInfoActivity.class).setup().get();
        EditText mobile = info.findViewById(R.id.mobile);
        // The info is loaded asynchronously, so a non-empty mobile field marks that the load is
        // done.
        TestServer.idleUntil(() -> mobile.length() > 0);
        assertEquals("13800000001", mobile.getText().toString());
        assertEquals("张建", ((EditText) info.findViewById(R.id.realName)).getText().toString());

        mobile.setText("13900000009");
        info.findViewById(R.id.commitBtn).performClick();
        // The commit is asynchronous too; the first toast to appear carries its outcome.
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Reads the saved record straight from the server for event 101 and user id 1, bypassing
        // the screen.
        GetUserExtraInfoParam p = new GetUserExtraInfoParam();
        p.setEventID(101);
        p.setUserID(1);
        assertEquals("13900000009", new EventService(info).getUserInfo4Event(p).getData().getMobile());
    }
}
