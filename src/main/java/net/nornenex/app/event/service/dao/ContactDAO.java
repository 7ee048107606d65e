/*
 * Queries and clears ContactMembers rows in the separate contact database that ContactDBHelper
 * opens, each time filtered by the owning user's ID in recordOwnerID. Every reader opens the
 * database itself, queries getTableName(), maps rows by column position through cursorToList, and
 * closes the cursor and database in a finally block. The delete runs raw SQL against
 * e_contact_members.
 */
package net.nornenex.app.event.service.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.service.dao.BaseDAO;
import net.nornenex.app.event.model.ContactMembers;

public class ContactDAO extends BaseDAO<ContactMembers> {
    public ContactDAO(Context context) {
        super(new ContactDBHelper(context));
    }

    /**
     * Columns are read by fixed position, in the ContactMembers column order: 0 eventID, 1
     * eventTitle, 2 face, 3 userName, 4 userID, 5 sex, 6 signature. Reordering the table's columns
     * shifts these.
     */
    private List<ContactMembers> cursorToList(Cursor c)
            throws IllegalAccessException, InstantiationException {
        List<ContactMembers> list = new ArrayList<ContactMembers>();
        while (c.moveToNext()) {
            ContactMembers member = new ContactMembers();
            member.setEventID(c.getString(0));
            member.setEventTitle(c.getString(1));
            member.setFace(c.getString(2));
            member.setUserName(c.getString(3));
            member.setUserID(c.getString(4));
            member.setSex(c.getString(5));
            member.setSignature(c.getString(6));
            list.add(member);
        }
        return list;
    }

    // 根据用户所属的EventID查找到所有的好友
    public List<ContactMembers> findContactByMyUserIDAndEventID(
            String myUserID, String eventID) {
        List<ContactMembers> list = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Returns the owner's contacts within one event. If cursorToList throws, the exception is
        // printed and null is returned instead of a list; when nothing matches, the result is an
        // empty list.
        Cursor c = db.query(getTableName(), null, "recordOwnerID = ? AND "
                + "eventID = ? ", new String[]{myUserID, eventID}, null,
                null, null);
        try {
            list = cursorToList(c);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } finally {
            c.close();
            db.close();
        }
        return list;
    }

    /**
     * The database is closed on both the success and the exception path; the error itself is
     * passed on to the caller.
     */
    public void deleteByUserID(String id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {

            // Removes every contact owned by id, across all events.
            db.execSQL("delete from e_contact_members where recordOwnerID = ?",
                    new String[]{id});

            db.close();
        } catch (RuntimeException e) {
            db.close();
            throw e;
        }

    }


    // 查找用户的联系人，按活动分组
    public List<ContactMembers> findGroupByMyUserID(String MyUserID) {
        List<ContactMembers> list = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Grouping by eventID with no aggregate leaves one row per event for the owner, and SQLite
        // picks which member's details fill that row.
        Cursor c = db.query(getTableName(), null, "recordOwnerID = ?",
                new String[]{MyUserID}, "eventID", null, null);
        try {
            list = cursorToList(c);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } finally {
            c.close();
            db.close();
        }
        return list;
    }

    public List<ContactMembers> searchContact(String searchWords, String uid) {
        List<ContactMembers> list = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The search words are wrapped in % for a substring match, so any % or _ in the input act
        // as wildcards; "an" matches "Dan". Grouping by userID returns each matching contact once,
        // even if that contact appears in several events.
        Cursor c = db.query(getTableName(), null, "userName like ?"
                        + " and recordOwnerID = ?", new String[]{"%" + searchWords + "%",
                        uid}, "userID", null,
                null);
        try {
            list = cursorToList(c);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } finally {
            c.close();
            db.close();
        }
        return list;
    }
}
