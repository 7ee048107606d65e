/*
 * Stores an event's sign points in the EventDBHelper database and finds or deletes them either by
 * their own id or by activity ID. Deleting by activity runs raw SQL on e_bigevent_signpoint,
 * printing and dropping any error, while deleting by sign id defers to the inherited delete.
 */
package net.nornenex.app.event.service.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import net.nornenex.app.core.service.dao.BaseDAO;
import net.nornenex.app.event.model.param.BigEventSignPoint;

public class BigEventSignPointDAO extends BaseDAO<BigEventSignPoint> {
    public BigEventSignPointDAO(Context context) {
        super(new EventDBHelper(context));
    }

    public void deleteBySignID(String id) {
        delete(id);

    }

    public void deleteByActivityID(int id) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db.execSQL(
                    "delete from e_bigevent_signpoint where activityID =  ? ",
                    new Object[]{id});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<BigEventSignPoint> findSignPointBySignPointID(int signPointID) {
        // Filters on the id column rather than activityID; the int is bound as its decimal text,
        // so 7 becomes "7".
        return find(null, " id = ? ",
                new String[]{String.valueOf(signPointID)}, null, null, null,
                null);
    }

    public List<BigEventSignPoint> findSignPointByActivityID(int activityId) {
        return find(null, " activityID = ? ",
                new String[]{String.valueOf(activityId)}, null, null, null,
                null);
    }
}
