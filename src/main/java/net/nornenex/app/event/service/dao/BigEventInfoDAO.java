/*
 * Gives access to BigEventInfo rows in the database that EventDBHelper opens, keyed by activity
 * ID. Deletion runs raw SQL against e_event_info, while lookup goes through the inherited find
 * with the highest ID first.
 */
package net.nornenex.app.event.service.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import net.nornenex.app.core.service.dao.BaseDAO;
import net.nornenex.app.event.model.result.BigEventInfo;

public class BigEventInfoDAO extends BaseDAO<BigEventInfo> {
    public BigEventInfoDAO(Context context) {
        super(new EventDBHelper(context));
    }

    public void deleteByActivityID(int activityId) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Any failure is printed and swallowed, so the caller gets no sign of whether rows
            // were removed.
            db.execSQL("delete from e_event_info where activityID =  ? ",
                    new Object[]{activityId});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public List<BigEventInfo> findInfoByActivityID(int activityId) {
        return find(null, " activityID = ? ",
                new String[]{String.valueOf(activityId)}, null, null,
                "ID DESC", null);
    }
}
