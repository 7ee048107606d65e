/*
 * Runs BootService's three background jobs once each, by hand instead of on their schedule, and
 * checks the effect of each. The test first prepares what the jobs read: a logged-in user 1, a
 * stored permit to upload the position for ongoing event 101, an enabled GPS provider and a
 * simulated fix delivered through the main looper. LocationUploadTask is checked through the
 * positions the server returns for event 101. BootSyncTask is checked through the broadcast it
 * sends, and BootUploadTask through the unread-message values it stores in preferences. tearDown
 * destroys the service and clears the session.
 */
package net.nornenex.app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.model.EventLocationPermit;
import net.nornenex.app.event.model.EventState;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.service.GEOService;
import net.nornenex.app.event.service.UserService;
import net.nornenex.app.event.service.dao.EventLocationPermitDAO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import unnamed.BootSyncTask;
import unnamed.BootUploadTask;
import unnamed.LocationUploadTask;

@RunWith(RobolectricTestRunner.class)
public class BootServiceTest {

    /**
     * Kept as a field so tearDown can destroy the service after each test.
     */
    private ServiceController<BootService> controller;

    @After
    public void tearDown() {
        controller.destroy();
        SesionModel.destory();
    }

    /**
     * Logged in and sharing the position for an event in progress (as the map screen stores it):
     * the position from the GPS reaches the server, the teammates' sync announces the event, and
     * the unread message count is kept for the message screen.
     */
    @Test
    public void uploadsPositionSyncsAndCountsUnreadMessages() {
        TestServer.reset();
        Context context = RuntimeEnvironment.getApplication();
        new UserService(context).login("laozhang", "hiker123", true, context);
        EventLocationPermit permit = new EventLocationPermit();
        permit.setUserID(1);
        permit.setEventID(101);
        permit.setEventState(EventState.ongoing);
        permit.setUpLoadLocation(true);
        // The upload job sends positions only for events found in these permits, so the permit
        // must be stored before the job runs.
        new EventLocationPermitDAO(context).insertEventLocationPermit(permit);
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled before the service is created, so the service finds the provider on when
        // it starts.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        controller = Robolectric.buildService(BootService.class).create();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2401);
        here.setLongitude(120.1502);
        // The simulated fix goes to the registered location listeners, and idling the main looper
        // runs their callbacks before the upload job reads the position.
        shadowOf(lm).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();

        // run() is called on the test thread, so the upload has finished before the server is
        // queried.
        new LocationUploadTask(controller.get()).run();
        net.nornenex.app.event.model.result.Location mine = null;
        // Picks the entry for user 1 among the event's members; if there is none, mine stays null
        // and the assertions fail.
        for (net.nornenex.app.event.model.result.Location l : new GEOService(context)
                .getEventMembersLocation(101).getData()) {
            mine = l.getUserID() == 1 ? l : mine;
        }
        // A tolerance of 1e-6 degrees allows for rounding on the way through the server.
        assertEquals(30.2401, mine.getLatitude(), 1e-6);
        assertEquals(120.1502, mine.getLongitude(), 1e-6);

        new BootSyncTask(controller.get()).run();
        // The sync job's broadcast is the first one recorded in this test, so index 0 is the one
        // to check.
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("event_members_location_broadcast_intent", sync.getAction());
        assertEquals(101, sync.getIntExtra("eventID", 0));

        new BootUploadTask(controller.get()).run();
        // Both keys start with the user ID "1"; the job is expected to count one unread message
        // and keep the text of the latest one.
        assertEquals(1, CommonUtils.getIntByKey(context, "1whisper_unread_count"));
        assertEquals("周六集合", CommonUtils.getStringByKey(context, "1whisper_latest_msg"));
    }
}
