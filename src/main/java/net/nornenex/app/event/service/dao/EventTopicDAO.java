/*
 * Reads and deletes rows of the e_event_topic table by event ID. Deletion runs raw SQL on a
 * writable database from the shared helper; queries use the inherited generic find.
 */
package net.nornenex.app.event.service.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import net.nornenex.app.core.service.dao.BaseDAO;
import net.nornenex.app.event.model.EventTopic;

/**
 * 活动专题数据
 * 
 */
public class EventTopicDAO extends BaseDAO<EventTopic> {

    public EventTopicDAO (Context context) {
        super(new EventDBHelper(context));
    }

    /**
     * 根据活动ID删除活动专题
     * 
     * @param eventID
     */
    public void deleteByEventID(int eventID) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from e_event_topic where eventID = ?";
        // Exceptions from opening the database or executing the statement reach the caller. An
        // event with no topics deletes nothing.
        db.execSQL(sql, new String[] {String.valueOf(eventID)});
        db.close();
    }
    
    /**
     * 根据活动ID查询活动专题数据
     * @return
     */
    public List<EventTopic> findTopicByEventID(int eventID){
    	String selection = " eventID = ? ";
    	return find(null,selection,new String[]{String.valueOf(eventID)},null,null,null,null);
    }
}
