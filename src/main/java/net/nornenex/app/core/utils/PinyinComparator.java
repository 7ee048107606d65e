package net.nornenex.app.core.utils;

import java.util.Comparator;

import net.nornenex.app.event.model.City;

public class PinyinComparator implements Comparator<City> {

	@Override
	public int compare(City o1, City o2) {
		// Orders cities by the pinyin of their names, recomputing both conversions on every
		// comparison.
		return PingYinUtil.getPingYin(o1.getName()).compareTo(
				PingYinUtil.getPingYin(o2.getName()));
	}
}
