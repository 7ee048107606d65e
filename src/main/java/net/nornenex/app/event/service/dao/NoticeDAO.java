/*
 * Reads notice and broadcast records from the event database through the inherited generic find,
 * either for one user or across all users.
 */
package net.nornenex.app.event.service.dao;

import android.content.Context;

import java.util.List;

import net.nornenex.app.core.service.dao.BaseDAO;
import net.nornenex.app.event.model.Notice;

/**
 * 通知/广播的DAO
 * 
 * 
 */
public class NoticeDAO extends BaseDAO<Notice> {

	public NoticeDAO(Context context) {
		super(new EventDBHelper(context));
	}

	/**
	 * 根据userID查找广播/通知记录
	 * 
	 * @param userID
	 * @return
	 */
	public List<Notice> findNoticeByUserID(String userID) {
		// msgTime is given with no direction, so SQLite sorts ascending, oldest first. The
		// all-records query below sorts newest first.
		return find(null, "userID = ?", new String[] { userID }, null, null,
				"msgTime", null);
	}

	/**
	 * 查询所有通知/广播记录并按时间排序
	 * 
	 * @return
	 */
	public List<Notice> findAllNoticeOrderByMsgTime() {
		return find(null, null, null, null, null, "msgTime DESC", null);
	}

}
