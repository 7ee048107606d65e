/*
 * Reads, counts, marks and deletes chat messages in e_chat_msg, where each row carries a myUserID
 * owner that most queries filter on. Private messages are rows with groupID 0 and are matched in
 * both directions between the owner and a contact. Group messages are matched by groupID plus
 * groupType. Most reads go through the inherited find, while counts, the notification summary and
 * bulk updates open the database directly and close it afterwards. The count methods and
 * findRecords together allow paging, and the findAll…From methods run such a count themselves
 * before fetching.
 */
package net.nornenex.app.event.service.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.service.dao.BaseDAO;
import net.nornenex.app.event.model.ChatMessageRecord;
import net.nornenex.app.event.model.MsgState;
import net.nornenex.app.event.model.Notify;
import net.nornenex.app.event.model.SendRecv;

public class ChatMessageDAO extends BaseDAO<ChatMessageRecord> {
    public ChatMessageDAO(Context context) {
        super(new EventDBHelper(context));
    }

    /**
     * Exact match on a single direction and a single state; state is bound as its toString() text,
     * and results come highest ID first.
     */
    public List<ChatMessageRecord> findChatMessage(int toUserId,
                                                   int fromUserId, MsgState state) {
        return find(null, "toUserID = ? and fromUserID = ? and state= ?",
                new String[]{String.valueOf(toUserId),
                        String.valueOf(fromUserId), state.toString()}, null,
                null, "ID DESC", null);
    }

    /**
     * 取得属于本人和指定用户的所有交谈的信息
     *
     * @param userId   用户的ID
     * @param otherUid 对方的用户ID
     */
    public List<ChatMessageRecord> findChatMessage(int userId, int otherUid) {
        // Both ID columns accept either user, so messages in each direction match, as do any the
        // user sent to themselves. Grouping by msgID and msgTime folds rows that share both values
        // into one, and at most the 50 highest IDs come back.
        return find(null,
                "toUserID in (?,?) and fromUserID in (?,?) and myUserID = ? and groupID=0",
                new String[]{String.valueOf(userId), String.valueOf(otherUid),
                        String.valueOf(userId), String.valueOf(otherUid),
                        String.valueOf(userId)}, "msgID,msgTime", null,
                "ID DESC", "50");
    }

    /**
     * 获取群组聊天记录
     *
     * @param myUserId 用户的ID
     * @param groupId  群组的ID
     */

    public List<ChatMessageRecord> findGroupChatMessage(int myUserId,
                                                        int groupId, String groupType) {
        // Group history for one owner, with duplicate msgID/msgTime pairs folded and a cap of 50
        // rows by highest ID. String.valueOf turns a null groupType into the text "null".
        return find(null, "groupID = ? and groupType = ? and myUserID = ?",
                new String[]{String.valueOf(groupId),
                        String.valueOf(groupType), String.valueOf(myUserId)},
                "msgID,msgTime", null, "ID DESC", "50");
    }

    public boolean updateMsgToIsRead(int uid, int fromUid) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Only received private messages from fromUid are marked; uid is bound twice, as
            // recipient and as owner. Any exception, including one thrown while opening the
            // database, yields false instead of propagating.
            db.execSQL(
                    "update e_chat_msg set state = 'ISREAD' where sendRecv = 'RECV' and toUserID = ? and fromUserID = ? and myUserID = ? and groupID=0",
                    new Object[]{uid, fromUid, uid});
            db.close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public boolean updateGroupMsgToIsRead(int uid, int groupID,
                                          String groupType) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            // Marks one group's received messages as read for owner uid. groupType is bound as
            // given, so a null type matches no row through the = comparison.
            db.execSQL(
                    "update e_chat_msg set state = 'ISREAD' where sendRecv = 'RECV' and groupID = ? and groupType = ? and myUserID = ?",
                    new Object[]{groupID, groupType, uid});
            db.close();
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public List<ChatMessageRecord> findNotReadGroupByUser(int uid) {
        // Unlike most readers this has no myUserID filter. Grouping by fromUserID gives one row
        // per sender with any state other than ISREAD, ordered by msgTime descending.
        return find(null, "toUserID = ? and sendRecv = ? and state <> ?",
                new String[]{String.valueOf(uid),
                        String.valueOf(SendRecv.RECV),
                        String.valueOf(MsgState.ISREAD)}, "fromUserID", null,
                "msgTime DESC", null);
    }

    /**
     * A message counts when uid received it or sent it. Grouping on the pair of IDs gives one row
     * per direction and contact, so a contact seen both ways yields two rows. A count of 0 means
     * no limit; count 5 gives LIMIT 5.
     */
    public List<ChatMessageRecord> findRecentContactsByUser(int uid, int count) {
        return find(null,
                "((toUserID = ? and sendRecv = 'RECV') or (fromUserID = ? and sendRecv = 'SEND')) and groupID = 0",
                new String[]{String.valueOf(uid), String.valueOf(uid)},
                "toUserID,fromUserID", null, "ID DESC",
                count == 0 ? null : String.valueOf(count));
    }

    public ChatMessageRecord getLatestMsg(int myUserId) {
        // Ordering is by msgTime rather than ID, so the pick follows message time; null is
        // returned when the owner has received nothing.
        List<ChatMessageRecord> records = find(null,
                "sendRecv = 'RECV' and myUserID = ?",
                new String[]{String.valueOf(myUserId)}, null, null,
                "msgTime DESC", "1");
        // 查询条件限制了只取一条数据，因此不需要考虑其他记录
        if (records != null && records.size() > 0) {
            return records.get(0);
        }
        return null;
    }

    /**
     * Builds at most 20 summary entries for a notification list, one per private contact and one
     * per group, each carrying an unread count.
     */
    public List<Notify> getMsgListForNotify(int myUserID) {
        List<Notify> msgs = new ArrayList<Notify>();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The first half unions three private subqueries: RECVSUCE rows counted as unread per
        // sender, senders whose grouped row is ISREAD with a count of 0, and the user's sent rows
        // with the toUser columns renamed to fromUser so they group under the contact. The outer
        // group by fromUserID keeps one row per contact. The second half does the same per groupID
        // for group messages, and the union is ordered by ID descending and limited to 20.
        String sql = "select * "
                + "from(  "
                + "select * from("
                + "                select  id, count(*) unReadCount,"
                + "fromUserID,fromUserName,fromUserFace,"
                + "textMsg,imgMsg,msgTime,groupID,groupName,groupType"
                + " from e_chat_msg where groupID = 0 "
                + "and state = 'RECVSUCE' "
                + "and toUserID = ? and myUserID = ? "
                + "  group by fromUserID"
                + "                UNION"
                + "                select  id, 0 unReadCount , "
                + "fromUserID,fromUserName,fromUserFace,"
                + "textMsg,imgMsg,msgTime,groupID,groupName,groupType"
                + " from e_chat_msg where groupID = 0 "
                + "and toUserID = ? and myUserID = ? "
                + "group by fromUserID having state = 'ISREAD'"
                + "                UNION"
                + "                select  id, 0 unReadCount ,"
                + "toUserID fromUserID, toUserName fromUserName, "
                + "toUserFace fromUserFace,textMsg,imgMsg,msgTime,"
                + "groupID,groupName,groupType "
                + "from e_chat_msg where groupID = 0 "
                + "and (state = 'SENDSUCE' or state = 'SENDFAIL'"
                + " or state = 'SENDING') "
                + "and fromUserID = ? and myUserID = ?"
                + " group by toUserID "
                + " )group by fromUserID "
                + " UNION "
                + " select * from("
                + "                select  id, count(*) unReadCount,"
                + "fromUserID,fromUserName,fromUserFace,"
                + "textMsg,imgMsg,msgTime,groupID,groupName,groupType "
                + "from e_chat_msg where groupID <> 0 "
                + "and state = 'RECVSUCE' "
                + "and toUserID = ? and myUserID = ? "
                + "group by groupID"
                + "                UNION"
                + "                select  id, 0 unReadCount,"
                + "fromUserID,fromUserName,fromUserFace,"
                + "textMsg,imgMsg,msgTime,groupID,groupName,groupType "
                + "from e_chat_msg where groupID <> 0 "
                + "and state <> 'RECVSUCE' "
                + "and toUserID = ? and myUserID = ? "
                + "group by groupID"
                + "                UNION"
                + "                select  id, 0 unReadCount,"
                + "fromUserID,fromUserName,fromUserFace,"
                + "textMsg,imgMsg,msgTime,groupID,groupName,groupType "
                + "from e_chat_msg where groupID <> 0 "
                + "and state <> 'RECVSUCE'  "
                + "and myUserID = ? group by groupID "
                + " )  "
                + " group by groupID "
                + " ) order by ID desc limit 20 ";
        // The SQL has eleven placeholders and every one is myUserID, so this array must keep its
        // count in step if the query changes.
        Cursor cursor = db.rawQuery(
                sql,
                new String[]{String.valueOf(myUserID),
                        String.valueOf(myUserID), String.valueOf(myUserID),
                        String.valueOf(myUserID), String.valueOf(myUserID),
                        String.valueOf(myUserID), String.valueOf(myUserID),
                        String.valueOf(myUserID), String.valueOf(myUserID),
                        String.valueOf(myUserID), String.valueOf(myUserID),});
        while (cursor.moveToNext()) {
            // Columns are read by position from the select list: 2-4 sender ID, name and face, 7
            // time, 5 text, 1 unread count, 8-10 group ID, name and type. A null or empty text
            // becomes the literal [图片] label.
            Notify item = new Notify(Notify.NotifyType.CHAT_MSG,
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getString(4),
                    cursor.getString(7),
                    cursor.getString(5) == null
                            || cursor.getString(5).equals("") ? "[图片]"
                            : cursor.getString(5), cursor.getInt(1),
                    cursor.getInt(8), cursor.getString(9),
                    cursor.getString(10));
            msgs.add(item);
        }
        if (cursor != null) {
            cursor.close();
        }
        if (db != null) {
            db.close();
        }
        return msgs;
    }

    /**
     * 未读消息总数
     */
    public int getTotalUnreadCount(int myUserId) {
        // Counts received messages in any state except ISREAD for the owner, group messages
        // included. Any exception is swallowed, and 0 is returned unless the count had already
        // been read.
        int count = 0;
        try {
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            Cursor c = db
                    .rawQuery(
                            "select count(*) from  e_chat_msg  where state <> 'ISREAD' and sendRecv = 'RECV' and myUserID = ?",
                            new String[]{String.valueOf(myUserId)});
            c.moveToFirst();
            count = c.getInt(0);
            if (c != null) {
                c.close();
            }
            if (db != null) {
                db.close();
            }
        } catch (Exception e) {
        }

        return count;
    }

    /**
     * @param myUserID    消息所有者
     * @param contactUser 聊天对象
     * @description 查询聊天记录数
     */
    public int getPrivateChatRecordCount(int myUserID, int contactUser) {
        int chatMessageNum = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The IDs are ints concatenated into the SQL text. The private filter also requires
        // groupType to be null, so a groupID 0 row with a non-null type is not counted. count(*)
        // always yields exactly one row, which moveToNext reaches.
        String sql = "select count(*) "
                + " from e_chat_msg where myUserID="
                + myUserID
                + " and ((fromUserID="
                + myUserID
                + " and toUserID="
                + contactUser
                + ") or (fromUserID="
                + contactUser
                + " and toUserID=" + myUserID + ")) and groupID=0 and groupType is null";

        Cursor cursor = db.rawQuery(sql, null);

        if (cursor != null) {
            cursor.moveToNext();
            chatMessageNum = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return chatMessageNum;
    }

    /**
     * @param myUserID 消息所有者
     * @param groupID  群组ID
     * @description 获取群组聊天记录数
     */
    public int getGroupChatRecordCount(int myUserID, int groupID,
                                       String groupType) {
        int chatMessageNum = 0;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Owner and group ID are spliced in as ints and only groupType is bound; String.valueOf
        // turns a null groupType into the text "null", which is what gets compared.
        String sql = "select count(*) "
                + " from e_chat_msg where myUserID=" + myUserID + " and groupID="
                + groupID + " and groupType=?";

        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(groupType)});

        if (cursor != null) {
            cursor.moveToNext();
            chatMessageNum = cursor.getInt(0);
        }
        cursor.close();
        db.close();
        return chatMessageNum;
    }

    /**
     * @param myUserID    消息所有者
     * @param contactUser 对方的ID
     * @param groupID     群组ID
     * @param groupType   群组的类型
     * @description 获取聊天记录
     */
    public List<ChatMessageRecord> findRecords(int offset, int length,
                                               int myUserID, int contactUser, int groupID, String groupType) {
        // Defaults to the private conversation in either direction. The group filter replaces it
        // only when groupID is non-zero and groupType is non-empty, so groupID 3 with a null type
        // still takes the private branch.
        String where = "myUserID=? and (fromUserID=? and toUserID=? or fromUserID=? and toUserID=?) and groupID=0";
        String[] whereArgs = {String.valueOf(myUserID),
                String.valueOf(myUserID), String.valueOf(contactUser),
                String.valueOf(contactUser), String.valueOf(myUserID)};

        if (groupID != 0 && groupType != null && !groupType.equals("")) {
            where = "myUserID=? and groupID=? and groupType=?";
            whereArgs = new String[]{String.valueOf(myUserID),
                    String.valueOf(groupID), String.valueOf(groupType)};
        }

        // The string offset,length is SQLite's LIMIT offset, count form: offset 20 and length 10
        // skip 20 rows and return up to 10.
        List<ChatMessageRecord> lst = find(null, where, whereArgs, null, null,
                null, offset + "," + length);
        return lst;
    }

    /**
     * 获取从offset开始到最后的聊天记录
     */
    public List<ChatMessageRecord> findAllPrivateChatRecordsFrom(int offset,
                                                                 int myUserID, int contactUser) {
        List<ChatMessageRecord> lst = null;

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The count only serves as an upper bound for the fetch below, so the LIMIT covers every
        // row after offset.
        String sql = "select count(*) "
                + " from e_chat_msg where myUserID="
                + myUserID
                + " and ((fromUserID="
                + myUserID
                + " and toUserID="
                + contactUser
                + ") or (fromUserID="
                + contactUser
                + " and toUserID="
                + myUserID + ")) and groupID=0 and groupType is null";
        Cursor c = db.rawQuery(sql, null);
        int maxCount = 0;
        if (c == null) {
            maxCount = 0;
        } else {
            c.moveToNext();
            maxCount = c.getInt(0);
        }
        c.close();
        db.close();

        // With 30 matching rows and offset 10 the limit is 10,30, which returns the remaining 20.
        // When the count is 0 no query runs and null is returned rather than an empty list.
        if (maxCount != 0) {
            lst = find(
                    null,
                    "myUserID=? and (fromUserID=? and toUserID=? or fromUserID=? and toUserID=?) and groupID=0",
                    new String[]{String.valueOf(myUserID),
                            String.valueOf(myUserID),
                            String.valueOf(contactUser),
                            String.valueOf(contactUser),
                            String.valueOf(myUserID)}, null, null, null,
                    offset + "," + maxCount);
        }

        return lst;
    }

    /**
     * 获取从offset开始到最后的聊天记录
     */
    public List<ChatMessageRecord> findAllGroupChatRecordsFrom(int offset,
                                                               int myUserID, int groupID, String groupType) {
        List<ChatMessageRecord> lst = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // As in getGroupChatRecordCount, a null groupType is bound as the text "null".
        String sql = "select count(*) "
                + " from e_chat_msg where myUserID=" + myUserID + " and groupID="
                + groupID + " and groupType=?";

        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(groupType)});
        int maxCount = 0;
        if (c == null) {
            maxCount = 0;
        } else {
            c.moveToNext();
            maxCount = c.getInt(0);
        }
        c.close();
        db.close();

        // Same pattern as the private variant: the total count bounds the fetch, and a count of 0
        // leaves the result null.
        if (maxCount != 0) {
            lst = find(null, "myUserID=? and groupID=? and groupType=?",
                    new String[]{String.valueOf(myUserID),
                            String.valueOf(groupID), String.valueOf(groupType)},
                    null, null, null, offset + "," + maxCount);
        }
        return lst;
    }

    /**
     * 删除聊天记录
     */
    public void deleteAllHistory(int myUserId, int contactUserId, int groupId,
                                 String groupType) {
        // Owner and contact IDs are spliced into the SQL as ints, and only groupType is bound. The
        // private branch is taken when groupId is 0 or groupType is null or empty, mirroring
        // findRecords, and it also requires the row's groupType to be null.
        String sql = "delete from e_chat_msg where myUserID = " + myUserId;
        Object[] bindArgs = {};
        if (groupId == 0 || groupType == null || groupType.equals("")) {
            sql += " and ((fromUserID="
                    + myUserId
                    + " and toUserID="
                    + contactUserId
                    + ") or (fromUserID="
                    + contactUserId
                    + " and toUserID="
                    + myUserId + "))and groupID=0 and groupType is null";
        } else {
            sql += " and groupID=" + groupId + " and groupType=?";
            bindArgs = new Object[]{groupType};
        }
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Unlike the update methods, this one does not catch exceptions, so they reach the caller.
        db.execSQL(sql, bindArgs);

        db.close();
    }

}
