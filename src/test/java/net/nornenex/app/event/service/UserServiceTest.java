package net.nornenex.app.event.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.User;
import net.nornenex.app.event.service.dao.UserDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserServiceTest {

    private User user(String id) {
        User user = new User();
        user.setUserID(id);
        user.setUserName("user" + id);
        user.setPassword("secret");
        user.setAutoLogin(true);
        user.setCurrUser(true);
        return user;
    }

    /**
     * The account signed in last is the stored current user (as login leaves it), edits are kept,
     * and logging out leaves no current user and no stored password.
     */
    @Test
    public void currentUserIsStoredAndClearedByLogOut() {
        Context context = RuntimeEnvironment.getApplication();
        SesionModel.getSesionModel().setContext(context);
        UserDAO dao = new UserDAO(context);
        dao.insert(user("7"));
        dao.insert(user("8"));
        dao.updateOtherCurrUser("8");
        UserService service = new UserService(context);

        User current = service.getCurrUser();
        assertEquals("user8", current.getUserName());
        assertTrue(current.getAutoLogin());
        current.setLastCityName("北京");
        service.updateUser(current);
        assertEquals("北京", service.getCurrUser().getLastCityName());
        assertFalse(dao.get(7).getCurrUser());

        assertTrue(service.logOut());
        assertNull(service.getCurrUser());
        assertEquals("", dao.get("8").getPassword());
        assertFalse(dao.get("8").getAutoLogin());
    }
}
