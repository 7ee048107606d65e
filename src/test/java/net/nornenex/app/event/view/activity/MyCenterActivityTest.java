/*
 * Robolectric test of the personal centre reached while no user is logged in. MainActivity is
 * built first with its offline-collection entry checked, and then MyCenterActivity is created with
 * MainActivity as its parent, which starts on the "collection" tab. Choosing "my activity" there
 * starts LoginActivity2, and signing in on it sets the session and puts the user name on the main
 * menu's login button. The main tab stays on the collection. The session is destroyed after each
 * test so the login does not carry into the next one.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.SesionModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyCenterActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void tearDown() {
        SesionModel.destory();
    }

    @Test
    public void loggedOutCenterShowsTheCollectionAndSignsInThroughLoginActivity2() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) MainActivity.group.findViewById(R.id.main_myOfflineId)).setChecked(true);
        ActivityController<MyCenterActivity> controller = Robolectric.buildActivity(MyCenterActivity.class);
        // The parent is set on the activity before setup runs its lifecycle, so MyCenterActivity
        // already sees MainActivity when it is created.
        shadowOf(controller.get()).setParent(main);
        MyCenterActivity center = controller.setup().get();
        assertEquals("collection", center.getTabHost().getCurrentTabTag());

        ((RadioButton) center.findViewById(R.id.radio_myactivity)).setChecked(true);
        Intent login = shadowOf(center).getNextStartedActivity();
        assertEquals(LoginActivity2.class.getName(), login.getComponent().getClassName());
        LoginActivity2 page = Robolectric.buildActivity(LoginActivity2.class, login).setup().get();
        ((EditText) page.findViewById(R.id.name)).setText("laozhang");
        ((EditText) page.findViewById(R.id.password)).setText("hiker123");
        page.findViewById(R.id.sign_in_button).performClick();
        // Sign-in finishes on a background request, and the login page finishing is the sign that
        // it is done.
        TestServer.idleUntil(page::isFinishing);

        assertTrue(SesionModel.getSesionModel().getData().getIsLogin());
        // After the login, the main menu's login button shows the user name instead of a login
        // prompt.
        assertEquals("laozhang", ((Button) MainActivity.group.findViewById(R.id.menu_loginbtn)).getText().toString());
        assertEquals(MainActivity.COLLECTION, MainActivity.tabHost.getCurrentTabTag());
        assertEquals("离线收藏", MainActivity.userName.getText().toString());
    }
}
