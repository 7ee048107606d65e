/*
 * Stores and reads rows of the e_loc_permit table, which record per user and event whether a
 * check-in location was uploaded and the event's state. The lookup by user ID walks the cursor by
 * hand. The lookup by user and event ID and the full listing go through the inherited generic
 * find. Updates use raw SQL and inserts use the inherited insert. The user-ID query, the update
 * and the insert catch failures and report them as an empty list or false instead of throwing.
 */
package net.nornenex.app.event.service.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.service.dao.BaseDAO;
import net.nornenex.app.event.model.EventLocationPermit;
import net.nornenex.app.event.model.EventState;

/**
 * 活动签到提交位置权限
 * <p/>
 */
public class EventLocationPermitDAO extends BaseDAO<EventLocationPermit> {

    public EventLocationPermitDAO(Context context) {
        super(new EventDBHelper(context));
    }

    /**
     * 通过用户ID查询所有签到活动数据
     *
     * @param userID
     * @return
     */
    public List<EventLocationPermit> findEventLocationPermitByUserID(
            int userID) {
        // The list is created before the try, so a failed open or query still returns an empty,
        // non-null list.
        List<EventLocationPermit> permitList = new ArrayList<EventLocationPermit>();
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            Cursor cursor = db.query("e_loc_permit", null, "userID = ? ",
                    new String[]{String.valueOf(userID)}, null, null, null);
            // Closing in finally releases the cursor and database even when a row fails to parse.
            // That exception then reaches the outer catch, and the caller gets the rows added
            // before it.
            try {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
                    .moveToNext()) {
                EventLocationPermit permit = new EventLocationPermit();
                // isUpLoad is stored as text and read back with Boolean.valueOf. Only the string
                // "true", in any case, gives true; "false", null or any other text gives false.
                permit.setUpLoadLocation(Boolean
                        .valueOf(cursor.getString(cursor
                                .getColumnIndex("isUpLoad"))));
                // EventState.valueOf needs the stored text to match a constant name exactly. A
                // null or unknown value throws and ends the loop early. Only these two columns are
                // copied into each returned object.
                permit.setEventState(EventState.valueOf(cursor
                        .getString(cursor.getColumnIndex("eventState"))));
                permitList.add(permit);
            }
            } finally {
            cursor.close();
            db.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return permitList;
    }

    /**
     * 通过用户ID和活动ID查询用户签到信息
     *
     * @param userID
     * @param eventID
     * @return
     */
    public List<EventLocationPermit> findEventLocationPermitByUserIDandEventID(
            int userID, int eventID) {
        // Both IDs are bound as strings. Several rows come back if the same user and event pair
        // was inserted more than once.
        return find(null, "userID =? and eventID =?", new String[]{
                String.valueOf(userID), String.valueOf(eventID)}, null, null,
                null, null);
    }

    /**
     * 更新签到数据
     *
     * @param usreID
     * @param isUpLoad
     */
    public boolean updateEventLocationPermitByuserID(int usreID, int eventID,
                                                     Boolean isUpLoad) {
        boolean updatePermitOK = true;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // isUpLoad is written in its string form to match the Boolean.valueOf parse in the
            // reader. A null isUpLoad becomes the text "null", which reads back as false.
            db.execSQL(
                    "update e_loc_permit set isUpLoad = ? where userID = ? and eventID = ?",
                    new Object[]{String.valueOf(isUpLoad), usreID, eventID});
            db.close();
        } catch (Exception e) {
            updatePermitOK = false;
            e.printStackTrace();
        }

        // true only means no exception was thrown. An update that matched zero rows still returns
        // true.
        return updatePermitOK;
    }

    /**
     * 插入签到数据
     *
     * @param permit
     * @return
     */
    public boolean insertEventLocationPermit(EventLocationPermit permit) {
        boolean insertOK;
        try {
            // Any exception from the inherited insert is swallowed without a trace, so a false
            // result is the only sign of failure.
            insert(permit);
            insertOK = true;

        } catch (Exception e) {
            insertOK = false;
        }
        return insertOK;
    }

    /**
     * 查询所有签到数据
     *
     * @return
     */
    public List<EventLocationPermit> findAllEventLocationPermit() {
        // With every argument null, no filter is applied and every row of the table is returned.
        return find(null, null, null, null, null, null,
                null);
    }
}
