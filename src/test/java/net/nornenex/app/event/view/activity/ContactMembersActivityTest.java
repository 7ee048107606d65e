/*
 * Tests the contacts screen as laozhang. Members are grouped under the events he belongs to, and a
 * search by name swaps the grouped list for a result list. The loaded data is read through static
 * accessors, and both lists are static fields of ContactMembersActivity.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.ContactMembers;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.result.ContactEvent;
import net.nornenex.app.event.service.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContactMembersActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void tearDown() {
        SesionModel.destory();
    }

    /** laozhang 的联系人按他所在的活动分组；按昵称搜到同活动的 ahua，结果替换列表显示 */
    @Test
    public void contactsAreGroupedByEventAndSearchedByName() throws Exception {
        new UserService(app).login("laozhang", "hiker123", false, app);
        // 联系人页在主界面的页签里，加载框开在主界面上
        MainActivity.mainActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Built after MainActivity.mainActivity is assigned, because the screen's loading needs
        // that static to be set.
        ContactMembersActivity contacts = Robolectric.buildActivity(ContactMembersActivity.class).setup().get();
        // The list is fetched once and polled, so the wait depends on the activity filling this
        // same list object.
        List<ContactEvent> events = ContactMembersActivity.getEvents(contacts);
        TestServer.idleUntil(() -> !events.isEmpty());

        List<String> shown = new ArrayList<>();
        for (ContactEvent event : events) {
            shown.add(event.getName() + ":" + event.getMembers().size());
        }
        // Each entry is an event name and its member count: two events with two members each, in
        // this order.
        assertEquals(List.of("钱塘江夜骑:2", "西湖群山十八里徒步:2"), shown);

        EditText search = contacts.findViewById(R.id.contact_search_edit);
        // The surrounding spaces stay in the query, and the search must still find ahua.
        search.setText(" ahua ");
        // The keyboard's done action starts the search; no button is clicked.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        List<ContactMembers> found = ContactMembersActivity.getSearchMembers(contacts);
        TestServer.idleUntil(() -> !found.isEmpty());
        assertEquals("ahua", found.get(0).getUserName());
        // The results show in searchList while the grouped list is gone.
        assertEquals(View.VISIBLE, ContactMembersActivity.searchList.getVisibility());
        assertEquals(View.GONE, ContactMembersActivity.list.getVisibility());
    }
}
