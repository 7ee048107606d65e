/*
 * Checks LoginActivity against the TestServer's seeded accounts. Each test starts the screen with
 * the logout2Main extra. Covered are a good login that closes the screen and fills the session, a
 * wrong password that shows the server's message and clears the field, blank fields refused before
 * any request, and a remembered account prefilled on the next start.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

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
public class LoginActivityTest {

    /**
     * A fresh screen is built in setUp for each test.
     */
    private LoginActivity activity;

    @Before
    public void setUp() {
        TestServer.reset();
        // 从注销进入的登录页：登录后只关闭本页
        activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("logout2Main", 1)).setup().get();
    }

    @After
    public void tearDown() {
        SesionModel.destory();
    }

    /**
     * Fills both fields and taps sign in; the outcome arrives as a toast or as the screen
     * finishing.
     */
    private void signIn(String name, String password) {
        ((EditText) activity.findViewById(R.id.name)).setText(name);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        activity.findViewById(R.id.sign_in_button).performClick();
    }

    @Test
    public void logsInWithTheServersUser() throws Exception {
        signIn("laozhang", "hiker123");
        TestServer.idleUntil(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertTrue(SesionModel.getSesionModel().getData().getIsLogin());
        // The session's user carries the account's city from the server.
        assertEquals("杭州", SesionModel.getSesionModel().getData().getUser().getCityName());
    }

    @Test
    public void wrongPasswordIsRefusedWithItsMessage() throws Exception {
        signIn("laozhang", "hiker124");
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        // The server's refusal message, with its status code, is shown as is.
        assertEquals("身份验证失败(EX:401)", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) activity.findViewById(R.id.password)).getText().toString());
        assertFalse(activity.isFinishing());
        assertFalse(SesionModel.getSesionModel().getData().getIsLogin());
    }

    @Test
    public void emptyNameOrPasswordIsRefusedWithItsMessage() {
        // A name of only a space counts as empty and is refused with the name message; an empty
        // password gets its own message.
        signIn(" ", "hiker123");
        assertEquals(activity.getString(R.string.login_name_null), ShadowToast.getTextOfLatestToast());
        signIn("laozhang", "");
        assertEquals(activity.getString(R.string.login_pass_null), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(SesionModel.getSesionModel().getData().getIsLogin());
    }

    @Test
    public void theAccountIsRememberedForTheNextLogin() throws Exception {
        ((CheckBox) activity.findViewById(R.id.autoLogin)).setChecked(true);
        signIn("laozhang", "hiker123");
        TestServer.idleUntil(activity::isFinishing);

        // A new screen without the logout extra must start with the stored name, password and
        // checkbox.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("laozhang", ((EditText) next.findViewById(R.id.name)).getText().toString());
        assertEquals("hiker123", ((EditText) next.findViewById(R.id.password)).getText().toString());
        assertTrue(((CheckBox) next.findViewById(R.id.autoLogin)).isChecked());
    }
}
