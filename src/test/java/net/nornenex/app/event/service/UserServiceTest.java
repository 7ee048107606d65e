package net.nornenex.app.event.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.User;
import net.nornenex.app.event.service.dao.UserDAO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void tearDown() {
        SesionModel.destory();
    }

    /**
     * Each login against the server leaves the account stored for auto-login as the only current
     * user; logging in again (as each auto-login does) keeps the user's location sharing setting;
     * logging out leaves no current user and no stored password.
     */
    @Test
    public void loginStoresCurrentUserAndLogOutClearsIt() {
        Context context = RuntimeEnvironment.getApplication();
        UserService service = new UserService(context);
        UserDAO dao = new UserDAO(context);
        service.login("xiaoli", "leader123", false, context);
        service.login("laozhang", "hiker123", true, context);

        User current = service.getCurrUser();
        assertEquals("1", current.getUserID());
        assertEquals("hiker123", current.getPassword());
        assertTrue(current.getAutoLogin());
        assertFalse(dao.get("2").getCurrUser());

        service.login("laozhang", "hiker123", true, context);
        assertTrue(service.getCurrUser().getShareMyLoaction());

        assertTrue(service.logOut());
        assertNull(service.getCurrUser());
        assertEquals("", dao.get("1").getPassword());
        assertFalse(dao.get("1").getAutoLogin());
    }
}
