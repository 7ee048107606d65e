/*
 * Queries and deletes cached events in the e_favorite_event table, keyed by the owner's myUserID
 * together with eventID, cacheType or eventState. Queries pass bound string arguments to the
 * inherited generic find. Single-record lookups take the first row of that list. Deletes run raw
 * SQL on a writable database from the shared helper.
 */
package net.nornenex.app.event.service.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import net.nornenex.app.core.service.dao.BaseDAO;
import net.nornenex.app.event.model.FavoriteEvent;

/**
 * 收藏/参与活动的DAO
 * 
 * 
 */
public class FavoriteEventDAO extends BaseDAO<FavoriteEvent> {

	public FavoriteEventDAO(Context context) {
		super(new EventDBHelper(context));
	}

	/**
	 * 根据myUserID查找关注/参与的活动
	 * 
	 * @param myUserID
	 * @return
	 */
	public List<FavoriteEvent> findFavoriteEventBymyUserID(String myUserID) {
		// Rows whose myUserID is 0 are returned for every user alongside the user's own rows. For
		// example, passing "42" yields rows owned by 42 and by 0.
		return find(null, "myUserID = ? or myUserID = ?", new String[] {
				myUserID, String.valueOf(0) }, null, null, null, null);
	}

	/**
	 * 根据myUserID和Type查找关注/参与的活动
	 * 
	 * @param myUserID
	 * @return
	 */
	public List<FavoriteEvent> findFavoriteEventBymyUserIDAndType(
			String myUserID, String type) {
		return find(null, "myUserID = ? and cacheType = ?", new String[] {
				myUserID, type }, null, null, null, null);
	}

	/**
	 * 查找所有参与的活动
	 * 
	 * @return
	 */
	public List<FavoriteEvent> findFavoriteAllEvent() {
		return find(null, null, null, null, null, null, null);
	}

	/**
	 * 根据myUserID和eventState查找关注/参与的活动
	 * 
	 * @param myUserID
	 * @return
	 */
	public List<FavoriteEvent> findFavoriteEventBymyUserIDAndeventState(
			String myUserID, String state) {
		return find(null, "myUserID = ? and eventState = ?", new String[] {
				myUserID, state }, null, null, null, null);
	}

	/**
	 * 根据myUserID和eventID查找活动数据
	 * 
	 * @param myUserID
	 * @return
	 */
	public FavoriteEvent findFavoriteEventBymyUserID(int myUserID,
			String eventID) {
		// When several rows share the user and event IDs, only the first one find returns is used.
		// An empty or null list yields null.
		List<FavoriteEvent> list = find(null,
				"myUserID = ? and eventID = ?", new String[] {
						String.valueOf(myUserID), eventID }, null, null, null,
				null);
		if (list != null && list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Matches eventID alone, whatever the owner. If the same event is cached for several users,
	 * the row returned is whichever find lists first.
	 */
	public FavoriteEvent findFavoriteEventByEventID(String eventID) {
		List<FavoriteEvent> list = find(null, "eventID = ?",
				new String[] { eventID }, null, null, null, null);
		if (list != null && list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	/**
	 * 根据myUserID、活动ID和cacheType删除活动
	 * 
	 * @param eventID
	 */
	public void deleteByEventID(int myUserID, int eventID, String cacheType) {

		String sql = "delete from e_favorite_event where myUserID = ?"
				+ " and " + "eventID = ?"
				+ " and cacheType = ?";
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// cacheType must match exactly. A null cacheType matches no row, because a comparison with
		// NULL is never true in SQLite.
		db.execSQL(sql, new Object[] { myUserID, eventID, cacheType });
		db.close();
	}

	/**
	 * 根据myUserID和type删除活动
	 * 
	 * @param cacheType
	 */
	public void deleteByMyUserIDAndType(int myUserID, String cacheType) {

		String sql = "delete from e_favorite_event where myUserID = ?"
				+ " and cacheType = ?";
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Removes every event of the given cacheType for that user in one statement.
		db.execSQL(sql, new Object[] { myUserID, cacheType });
		db.close();
	}
}
