/*
 * Robolectric tests of the splash screen's start-up path. With a user stored for auto-login, it
 * signs that user in before opening MainActivity. A failed auto-login still opens MainActivity and
 * finishes the splash. With GPS off, it asks first and goes on once the user declines. Each test
 * starts from TestServer.reset() and ends by destroying the session, so one test's login state
 * never reaches the next.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.User;
import net.nornenex.app.event.service.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowLogoActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Called before every test because the tests log in against TestServer, so each must start
        // from its reset state.
        TestServer.reset();
    }

    @After
    public void tearDown() {
        // The session is reached statically through SesionModel.getSesionModel(), so it outlives
        // the activity and has to be destroyed after each test.
        SesionModel.destory();
    }

    private void gps(boolean on) {
        // Robolectric's shadow LocationManager switches the GPS provider, which decides whether
        // the splash shows the GPS dialog before going on.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    private Intent nextScreen(ShowLogoActivity logo) throws InterruptedException {
        // A one-element array lets the lambda keep the Intent it finds, since a lambda may only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // The next screen may start after setup returns, so the test polls until an activity has
        // been started instead of checking once; the assignment inside the condition keeps the
        // Intent that ended the wait.
        TestServer.idleUntil(() -> (next[0] = shadowOf(logo).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void storedUserWithAutoLoginIsSignedInBeforeTheMainScreen() throws Exception {
        // 上次登录时勾选了自动登录，然后程序关闭
        new UserService(app).login("laozhang", "hiker123", true, app);
        // Ending the session stands for the app closing, so only what login stored with the
        // auto-login flag can sign the user in again.
        SesionModel.destory();
        gps(true);

        ShowLogoActivity logo = Robolectric.buildActivity(ShowLogoActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), nextScreen(logo).getComponent().getClassName());
        assertEquals("自动登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(SesionModel.getSesionModel().getData().getIsLogin());
        assertEquals("laozhang", SesionModel.getSesionModel().getData().getUser().getUserName());
    }

    @Test
    public void failedAutoLoginStillOpensTheMainScreenAndClosesTheSplash() throws Exception {
        UserService users = new UserService(app);
        users.login("laozhang", "hiker123", true, app);
        // 密码已在别处修改
        User stored = users.getCurrUser();
        // Changing the stored password means the saved credentials no longer match, so the
        // auto-login fails with the 401 shown in the toast below.
        stored.setPassword("hiker124");
        users.updateUser(stored);
        SesionModel.destory();
        gps(true);

        ShowLogoActivity logo = Robolectric.buildActivity(ShowLogoActivity.class).setup().get();

        assertEquals(MainActivity.class.getName(), nextScreen(logo).getComponent().getClassName());
        assertEquals("身份验证失败(EX:401)", ShadowToast.getTextOfLatestToast());
        // The splash finishes itself even on the failure path, so Back cannot return to it.
        assertTrue(logo.isFinishing());
    }

    @Test
    public void withGpsOffTheStartAsksFirstAndLaterGoesOn() throws Exception {
        gps(false);
        ShowLogoActivity logo = Robolectric.buildActivity(ShowLogoActivity.class).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.dialog_gps), shadowOf(dialog).getMessage().toString());
        // Nothing starts while the GPS dialog is open; the app waits for the user's answer.
        assertNull(shadowOf(logo).getNextStartedActivity());
        // “以后再说”
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        assertEquals(MainActivity.class.getName(), nextScreen(logo).getComponent().getClassName());
        // No login happened in this test, so the main screen is reached with no user in the
        // session.
        assertNull(SesionModel.getSesionModel().getData().getUser());
    }
}
