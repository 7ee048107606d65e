/*
 * Computes date strings relative to today in the default time zone. Week dates step back to this
 * week's Monday and add days; month dates move to day 1 and then add months.
 */
package net.nornenex.app.core.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 搜索用的日期范围，格式yyyy-MM-dd；一周从周一到周日
 */
public class CalendarUtils {

	private static final CalendarUtils instance = new CalendarUtils();

	public static CalendarUtils getInstance() {
		return instance;
	}

	/** 本周一 */
	public String getMondayOFWeek() {
		return mondayPlus(0);
	}

	/** 本周日 */
	public String getCurrentWeekday() {
		return mondayPlus(6);
	}

	/** 下周一 */
	public String getNextMonday() {
		return mondayPlus(7);
	}

	/** 下周日 */
	public String getNextSunday() {
		return mondayPlus(13);
	}

	/** 下月第一天 */
	public String getNextMonthFirst() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MONTH, 1);
		return format(c);
	}

	/** 下月最后一天 */
	public String getNextMonthEnd() {
		Calendar c = Calendar.getInstance();
		c.set(Calendar.DAY_OF_MONTH, 1);
		c.add(Calendar.MONTH, 2);
		// E.g. in January: Jan 1, plus 2 months is Mar 1, minus 1 day is Feb 28 or 29.
		c.add(Calendar.DATE, -1);
		return format(c);
	}

	private String mondayPlus(int days) {
		Calendar c = Calendar.getInstance();
		// DAY_OF_WEEK：周日为1，周一为2
		c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7) + days);
		return format(c);
	}

	private String format(Calendar c) {
		return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
	}
}
