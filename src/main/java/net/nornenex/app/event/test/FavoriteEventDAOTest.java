/*
 * Instrumentation test that inserts four favorite events into the event database and reads one
 * back by key. Three of the rows use myUserID 0, the owner value that FavoriteEventDAO's per-user
 * query also returns for every user.
 */
package net.nornenex.app.event.test;

import android.test.AndroidTestCase;

import net.nornenex.app.event.model.FavoriteEvent;
import net.nornenex.app.event.service.dao.FavoriteEventDAO;

import org.apache.log4j.Logger;

/**
 * 关注活动
 * 
 * 
 * 
 */
public class FavoriteEventDAOTest extends AndroidTestCase {

	private static final Logger logger = Logger
			.getLogger(FavoriteEventDAOTest.class);

	public void testSaveAndGet() {
		FavoriteEventDAO dao = new FavoriteEventDAO(getContext());

		FavoriteEvent favoriteEvent = new FavoriteEvent();
		favoriteEvent.setEventID(1000000);
		favoriteEvent.setMyUserID(1000000);
		favoriteEvent.setEventTitle("非机动车");
		dao.insert(favoriteEvent);

		favoriteEvent = new FavoriteEvent();
		favoriteEvent.setEventID(1000002);
		favoriteEvent.setMyUserID(0);
		favoriteEvent.setEventTitle("xassfghx");
		dao.insert(favoriteEvent);

		favoriteEvent = new FavoriteEvent();
		favoriteEvent.setEventID(1000003);
		favoriteEvent.setMyUserID(0);
		favoriteEvent.setEventTitle("啊顶呱呱腹股沟");
		dao.insert(favoriteEvent);

		favoriteEvent = new FavoriteEvent();
		favoriteEvent.setEventID(1000004);
		favoriteEvent.setMyUserID(0);
		favoriteEvent.setEventTitle("阿斯顿马丁");
		dao.insert(favoriteEvent);

		// The event ID is passed to get as the string "1000000", so the test expects the base DAO
		// to use eventID as the key. The table is not cleared first.
		FavoriteEvent event = dao.get("1000000");
		assertNotNull(event);
		assertEquals("非机动车", event.getEventTitle());
		// The result of find is not checked; the call only has to complete without throwing.
		dao.find();
	}
}
