/*
 * Manages ContactMembers rows in the EventDBHelper database, table e_contact_members, apart from
 * ContactDAO's own contact database. Most lookups go through the inherited find, while the
 * two-argument getAllMembersByEvent reads positional columns through cursorToList.
 * memberIdentified is compared as the text "true". Deletes run raw SQL and close the database
 * afterwards.
 */
package net.nornenex.app.event.service.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.service.dao.BaseDAO;
import net.nornenex.app.event.model.ContactMembers;

public class ContactMembersDAO extends BaseDAO<ContactMembers> {
    public ContactMembersDAO(Context context) {
        super(new EventDBHelper(context));
    }

    public List<ContactMembers> findContactMembers() {
        // No filter, grouping or order is applied, so every row in the table is returned.
        return find(null, null, null, null, null, null, null);
    }

    // 获取该用户作为已确认队员的所有活动
    public List<ContactMembers> getAllEvent(String MyUserID) {
        // Matches rows where the user is both the record owner and the member and is marked
        // identified. Grouping by eventID returns one row per event.
        return find(
                null,
                "recordOwnerID = ? and userID = ? and memberIdentified = ?",
                new String[]{MyUserID, MyUserID, "true"}, "eventID", null,
                null, null);
    }

    /* 根据eventID 查找出联系人里所有和这个活动相关的队员 */
    public List<ContactMembers> getAllMembersIdentifiedByEvent(String eventID) {
        return find(null, "eventID = ? and memberIdentified = ?",
                new String[]{eventID, "true"}, null, null, null, null);
    }

    public void deleteByEventID(String id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Clears the event's members for every owner; the two-argument overload below limits the
        // delete to one owner.
        db.execSQL("delete from e_contact_members where eventID = ?",
                new String[]{id});
        db.close();
    }

    public void deleteByEventID(String eventID, String UserID) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL(
                "delete from e_contact_members where eventID = ? and recordOwnerID = ?",
                new String[]{eventID, UserID});

        db.close();
    }
    // 删除该活动中 recordOwnerID 为 '0' 的队员记录
    public void deleteByEventIDAndUserID(String id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.execSQL(
                "delete from e_contact_members where eventID = ? and recordOwnerID = \'0\' ",
                new String[]{id});

        db.close();
    }

    public void saveContactMembers(ContactMembers contact) {
        // A thin wrapper over the inherited insert; no check for an existing row with the same
        // event and user is made here.
        insert(contact);
    }

    /* 根据eventID 查找出联系人里所有和这个活动相关的队员 */
    public List<ContactMembers> getAllMembersByEvent(String eventID) {
        // Unlike getAllMembersIdentifiedByEvent, this keeps unconfirmed members too and spans all
        // owners.
        return find(null, "eventID = ?", new String[]{eventID}, null, null,
                null, null);
    }

    /* 根据eventID 查找出联系人里所有和这个活动相关的队员 */
    public List<ContactMembers> getAllMembersByEvent(String eventID,
                                                     String recordOwnerID) {
        List<ContactMembers> list = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Reads through cursorToList, so only the seven positional fields are set on each member;
        // a reflection error is printed and null is returned.
        Cursor c = db.query(getTableName(), null, "eventID=? and "
                + "recordOwnerID=?", new String[]{eventID, recordOwnerID},
                null, null, null);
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
     * Assumes columns 0-6 are eventID, eventTitle, face, userName, userID, sex, signature in that
     * order.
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
}
