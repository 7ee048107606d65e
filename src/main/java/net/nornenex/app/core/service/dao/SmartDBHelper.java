package net.nornenex.app.core.service.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类，创建数据库 ,用于升级表， 打开或关闭数据库.
 * 
 * 
 * @see SQLiteOpenHelper
 */

public class SmartDBHelper extends SQLiteOpenHelper {

  /**
   * 模块对应的数据表集合.
	 */
	private Class<?>[] modelClasses;

  /**
   * 构造函数.
	 */
	public SmartDBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                       int version, Class<?>[] modelClasses) {
		super(context, name, factory, version);
		this.modelClasses = modelClasses;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// Runs only when the database file does not exist yet; tables come from the model classes
		// given to the constructor.
		TableHelper.createTablesByClasses(db, modelClasses);
	}


	/**
	 * Ignores both version numbers, so the same steps run for every upgrade. Live messages are
	 * dropped and rebuilt; the other three tables are created only if they do not
	 * already exist.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 删除直播消息表
		db.execSQL("DROP TABLE IF EXISTS e_bigevent_live");
		db.execSQL("CREATE TABLE " + "e_bigevent_live"
				+ " (userName TEXT, textMsg TEXT, face TEXT, sourceType TEXT, imgMsg TEXT, activityID INTEGER, msgTime BIGINT, anonymousID INTEGER, userID INTEGER, id INTEGER primary key )");
		// 创建直播列表表
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "e_bigevent_list"
				+ " (menuTitle TEXT, checkinCard TEXT, activityTitle TEXT, activityID INTEGER primary key, liveSendStartTime BIGINT, liveSendEndTime BIGINT, checkinEnable INTEGER, acceptedAward VARCHAR(5), upLoadLocation VARCHAR(5) )");
		// 创建签到点表
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "e_bigevent_signpoint" 
				+ " (shareContent TEXT, badgeUrl TEXT, closingTime TEXT, qRCode TEXT, name TEXT, signed VARCHAR(5), lat DOUBLE, lng DOUBLE, id INTEGER primary key, activityID INTEGER, number INTEGER )");

// 创建活动最新动态表
		db.execSQL("CREATE TABLE IF NOT EXISTS " + "e_event_info"
				       + " (userName TEXT, newContent TEXT, title TEXT, activityID INTEGER, postTime BIGINT, userID INTEGER, id INTEGER primary key )");




	}
}
