/*
 * Checks how EventService handles big-event answers that succeed but carry no data, and a route
 * with no points. In each test setUp resets the backend and sets big event 901 in the static
 * BigEventActivity.bigEventList, as the big event screen does. withApi swaps EventService's
 * private api field by reflection, so a single service talks to an EventAPI subclass. Methods the
 * subclass does not override still reach the backend, and an overriding method can call super to
 * get the real answer and then change it. The tests check the sign point cache in
 * BigEventSignPointDAO and the route cache file under Constants.ROUTE_CACHE_PATH_STRING.
 */
package net.nornenex.app.event.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import net.nornenex.app.core.model.result.BaseResult;
import net.nornenex.app.event.Constants;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.param.BigEventInfoParam;
import net.nornenex.app.event.model.param.BigEventLineParam;
import net.nornenex.app.event.model.param.BigEventLiveParam;
import net.nornenex.app.event.model.result.BigEventInfoResult;
import net.nornenex.app.event.model.result.BigEventLineResult;
import net.nornenex.app.event.model.result.BigEventList;
import net.nornenex.app.event.model.result.BigEventLiveResult;
import net.nornenex.app.event.service.api.EventAPI;
import net.nornenex.app.event.service.dao.BigEventSignPointDAO;
import net.nornenex.app.event.view.activity.BigEventActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventServiceTest {

    /**
     * JUnit makes a new instance for each test, so these objects start empty in every test.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final BigEventList bigEvent = new BigEventList();
    private final BigEventLineParam lineParam = new BigEventLineParam();

    @Before
    public void setUp() {
        TestServer.reset();
        bigEvent.setActivityID(901);
        bigEvent.setActivityTitle("西湖毅行");
        // The field is static, so it is set again before every test.
        BigEventActivity.bigEventList = bigEvent;
        lineParam.setActivityID(901);
    }

    /** A big event's answers that succeed without a data list keep the cache and fail nothing. */
    @Test
    public void answersWithoutDataKeepTheCachedSignPoints() throws Exception {
        // The first call goes to the seeded backend and fills the sign point cache; points > 0
        // confirms there is something that must survive the empty answers.
        new EventService(context).getBigEventLine(lineParam, bigEvent);
        int points = new BigEventSignPointDAO(context).findSignPointByActivityID(901).size();
        assertTrue(points > 0);
        // Removes the cached route, so the calls below run with no route file on disk.
        new File(Constants.ROUTE_CACHE_PATH_STRING + "西湖毅行.txt").delete();

        EventService service = withApi(new EventAPI() {
            @Override
            public BigEventLineResult getBigEventLine(BigEventLineParam param) {
                // success is true but no data is set, which is the case under test.
                return succeeded(new BigEventLineResult());
            }

            @Override
            public BigEventLiveResult getBigEventLive(BigEventLiveParam param) {
                return succeeded(new BigEventLiveResult());
            }

            @Override
            public BigEventInfoResult getBigEventInfo(BigEventInfoParam param) {
                return succeeded(new BigEventInfoResult());
            }
        });
        assertTrue(service.getBigEventLine(lineParam, bigEvent).isSuccess());
        // The same count as before shows the empty answer deleted no cached sign points.
        assertEquals(points, new BigEventSignPointDAO(context).findSignPointByActivityID(901).size());
        BigEventLiveParam live = new BigEventLiveParam();
        live.setActivityID(901);
        assertTrue(service.getBigEventLive(live).isSuccess());
        BigEventInfoParam info = new BigEventInfoParam();
        info.setActivityID(901);
        assertTrue(service.getBigEventInfo(info).isSuccess());
    }

    /** A route that has no points yet is cached as an empty route. */
    @Test
    public void routeWithoutPointsIsCachedEmpty() throws Exception {
        // Deleting the file first means the file read below can only have been written by this
        // call.
        new File(Constants.ROUTE_CACHE_PATH_STRING + "西湖毅行.txt").delete();
        EventService service = withApi(new EventAPI() {
            @Override
            public BigEventLineResult getBigEventLine(BigEventLineParam param) {
                // super gets the real route from the backend; its point list is then emptied in
                // place, so the rest of the answer stays valid.
                BigEventLineResult result = super.getBigEventLine(param);
                result.getData().getLinePoints().clear();
                return result;
            }
        });
        assertTrue(service.getBigEventLine(lineParam, bigEvent).isSuccess());
        // An empty route has to be written as the JSON text of an empty list.
        assertEquals("[]", new String(Files.readAllBytes(
                new File(Constants.ROUTE_CACHE_PATH_STRING + "西湖毅行.txt").toPath())));
    }

    /**
     * Marks the result as successful and returns the same object, so it can be built and returned
     * in one expression.
     */
    private static <T extends BaseResult> T succeeded(T result) {
        result.setSuccess(true);
        return result;
    }

    private EventService withApi(EventAPI api) throws Exception {
        EventService service = new EventService(context);
        // The name must match EventService's private field; if the field is renamed,
        // getDeclaredField throws NoSuchFieldException and these tests fail before they assert
        // anything.
        Field field = EventService.class.getDeclaredField("api");
        field.setAccessible(true);
        field.set(service, api);
        return service;
    }
}
