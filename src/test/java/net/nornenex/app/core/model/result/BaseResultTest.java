package net.nornenex.app.core.model.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.nornenex.app.core.service.exception.CustomException;
import net.nornenex.app.event.model.EventState;
import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.model.result.EventResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseResultTest {

    /** A search answer parses, as EventAPI.search does, into events with their nested members. */
    @Test
    public void parsesResultWithNestedList() {
        String json = "{\"success\":true,\"total\":1,\"data\":[{\"eventID\":7,\"eventTitle\":\"香山\","
                + "\"eventState\":\"plan\",\"eventDate\":1500000000,"
                + "\"members\":[{\"userID\":3,\"userName\":\"a\"},{\"userID\":4,\"userName\":\"b\"}]}]}";
        EventResult result = (EventResult) EventResult.jsonToObject(json, EventResult.class);

        assertTrue(result.isSuccess());
        assertEquals(1, result.getTotal());
        Event event = result.getData().get(0);
        assertEquals(7, event.getEventID());
        assertEquals(EventState.plan, event.getEventState());
        assertEquals(1500000000000L, event.geteventDate());
        assertEquals(2, event.getMembers().size());
        assertEquals("b", event.getMembers().get(1).getUserName());
    }

    /** A numeric error code still finds its message under both lookups that BaseAPI makes. */
    @Test
    public void errorResultFindsItsMessage() {
        CustomException.msgMap.put("101001", "用户不存在");
        BaseResult result = (BaseResult) BaseResult.jsonToObject(
                "{\"success\":false,\"errorCode\":101001}", BaseResult.class);

        assertFalse(result.isSuccess());
        assertEquals("用户不存在", CustomException.msgMap.get(String.valueOf(result.getErrorCode())));
        assertEquals("用户不存在", CustomException.msgMap.get(result.getErrorCode()));
    }
}
