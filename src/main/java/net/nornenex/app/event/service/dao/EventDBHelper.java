/*
 * Lists the entity classes whose tables make up the event database and hands them, along with the
 * database file name and a schema version number, to the SmartDBHelper base class. Each DAO in
 * this package builds its own instance from a Context and reaches its tables through it.
 */
package net.nornenex.app.event.service.dao;

import android.content.Context;

import net.nornenex.app.core.service.dao.SmartDBHelper;
import net.nornenex.app.event.model.ChatMessageRecord;
import net.nornenex.app.event.model.City;
import net.nornenex.app.event.model.ContactMembers;
import net.nornenex.app.event.model.EventLocationPermit;
import net.nornenex.app.event.model.EventTopic;
import net.nornenex.app.event.model.FavoriteEvent;
import net.nornenex.app.event.model.Notice;
import net.nornenex.app.event.model.User;
import net.nornenex.app.event.model.param.BigEventSignPoint;
import net.nornenex.app.event.model.result.BigEventInfo;
import net.nornenex.app.event.model.result.BigEventList;
import net.nornenex.app.event.model.result.BigEventLive;

/**
 * 活动数据库服务Helper
 * 
 */
public class EventDBHelper extends SmartDBHelper {

	// @formatter:off
	private static final Class<?>[] entityClasses = new Class[] {
			User.class, // 用户信息
			FavoriteEvent.class, // 活动数据
			City.class, // 城市数据
			Notice.class, // 通知/广播数据
			ChatMessageRecord.class, // 聊天记录数据
			ContactMembers.class, // 联系人数据
			EventTopic.class, // 活动专题数据
			EventLocationPermit.class, // 活动签到权限数据
			BigEventLive.class, // 大活动直播数据
			BigEventInfo.class, // 大活动详情数据
			BigEventSignPoint.class, // 大活动行进线路中的签到点数据
			BigEventList.class, // 大活动列表数据
	};

	// @formatter:on
	public EventDBHelper(Context context) {
		// The file name "nornenex_event.db" is shared by every DAO built on this helper, so all of
		// their tables live in one database. A new entity is covered only if its class is added to
		// entityClasses.
		super(context, "nornenex_event.db", null, 4, entityClasses);
	}
}
