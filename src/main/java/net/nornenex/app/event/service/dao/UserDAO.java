/*
 * Stores users in the local event database through BaseDAO. The current user is tracked by a
 * currUser column holding the text true or false. getCurrUser and getByUserName each return the
 * first matching row or null. updateOtherCurrUser clears that flag on every row except the given
 * user's.
 */
package net.nornenex.app.event.service.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

import net.nornenex.app.core.service.dao.BaseDAO;
import net.nornenex.app.event.model.User;

/**
 * 本地保存的用户，currUser为"true"的一条是当前用户
 */
public class UserDAO extends BaseDAO<User> {

	public UserDAO(Context context) {
		super(new EventDBHelper(context));
	}

	/**
	 * 当前用户，没有时返回null
	 */
	public User getCurrUser() {
		List<User> list = find(null, "currUser = ?", new String[] { "true" }, null,
				null, null, null);
		// If several rows carry the flag, the first row returned by find wins.
		return list.size() > 0 ? list.get(0) : null;
	}

	public User getByUserName(String userName) {
		List<User> list = find(null, "userName = ?", new String[] { userName }, null,
				null, null, null);
		// User names are matched exactly; if several rows share a name, the first one is returned.
		return list.size() > 0 ? list.get(0) : null;
	}

	/**
	 * 除userID外的用户都不再是当前用户
	 */
	public void updateOtherCurrUser(String userID) {
		ContentValues values = new ContentValues();
		// Stored as the string "false", matching the "true" string that getCurrUser queries for.
		values.put("currUser", String.valueOf(false));
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Every row whose userID differs from the argument is changed; the given user's own row
		// keeps whatever flag it had.
		db.update(getTableName(), values, "userID <> ?", new String[] { userID });
		// Closes the database opened above, so the handle does not outlive this call.
		db.close();
	}
}
