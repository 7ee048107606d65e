package net.nornenex.app.event.service.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import net.nornenex.app.event.model.EventLocationPermit;
import net.nornenex.app.event.model.EventState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventLocationPermitDAOTest {

    /**
     * A permit stored through BaseDAO is read back by the DAO's own SQL, which expects enum names
     * and "true"/"false" texts, as the background location upload reads it.
     */
    @Test
    public void storedPermitReadsBackAndUpdates() {
        EventLocationPermitDAO dao = new EventLocationPermitDAO(RuntimeEnvironment.getApplication());
        EventLocationPermit permit = new EventLocationPermit();
        permit.setUserID(3);
        permit.setEventID(5);
        permit.setUpLoadLocation(true);
        permit.setEventState(EventState.ongoing);
        assertTrue(dao.insertEventLocationPermit(permit));

        EventLocationPermit read = dao.findEventLocationPermitByUserID(3).get(0);
        assertEquals(EventState.ongoing, read.getEventState());
        assertTrue(read.getUpLoadLocation());

        dao.updateEventLocationPermitByuserID(3, 5, false);
        assertFalse(dao.findEventLocationPermitByUserIDandEventID(3, 5).get(0).getUpLoadLocation());
    }

    /** A database of an older version that already holds the big event tables opens after the upgrade. */
    @Test
    public void olderDatabaseWithTheBigEventTablesOpensAfterTheUpgrade() {
        Context app = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = app.openOrCreateDatabase("nornenex_event.db", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE e_bigevent_list (activityID INTEGER primary key)");
        old.setVersion(3);
        old.close();

        assertEquals(4, new EventDBHelper(app).getWritableDatabase().getVersion());
    }
}
