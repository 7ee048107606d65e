/*
 * Keeps BigEventLive rows in the EventDBHelper database per activity. A raw SQL delete clears
 * e_bigevent_live for one activity, and the lookup returns that activity's rows with the highest
 * ID first.
 */
package net.nornenex.app.event.service.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import net.nornenex.app.core.service.dao.BaseDAO;
import net.nornenex.app.event.model.result.BigEventLive;

public class BigEventLiveDAO extends BaseDAO<BigEventLive> {
    public BigEventLiveDAO(Context context) {
        super(new EventDBHelper(context));
    }

    public void deleteByActivityID(int activityId) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Errors are only printed, and the method returns normally whether or not rows were
            // removed.
            db.execSQL("delete from e_bigevent_live where activityID =  ? ",
                    new Object[]{activityId});
            db.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public List<BigEventLive> findTopicByActivityID(int activityId) {
        return find(null, " activityID = ? ",
                new String[]{String.valueOf(activityId)}, null, null,
                "ID DESC", null);
    }

}
