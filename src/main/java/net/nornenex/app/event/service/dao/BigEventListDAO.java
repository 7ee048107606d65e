/*
 * Looks up and removes BigEventList rows by activity ID in the EventDBHelper database, relying on
 * the inherited find and delete.
 */
package net.nornenex.app.event.service.dao;

import android.content.Context;

import java.util.List;

import net.nornenex.app.core.service.dao.BaseDAO;
import net.nornenex.app.event.model.result.BigEventList;

public class BigEventListDAO extends BaseDAO<BigEventList> {
    public BigEventListDAO(Context context) {
        super(new EventDBHelper(context));
    }

    /**
     * Both overloads pass the ID straight to the inherited delete, so the match rule is whatever
     * that method applies.
     */
    public void deleteByActivityID(String activityId) {
        delete(activityId);
    }

    public void deleteByActivityID(int activityId) {
        delete(activityId);
    }

    public List<BigEventList> findActivityByActivityID(int activityId) {
        return find(null, " activityID = ? ",
                new String[]{String.valueOf(activityId)}, null, null, null,
                null);
    }
}
