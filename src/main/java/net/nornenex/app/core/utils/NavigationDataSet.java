/*
 * Collects what a KML parse yields: the parser fills a current placemark and addCurrentPlacemark
 * moves it into the list, while each LineString's coordinate text is appended separately.
 */
package net.nornenex.app.core.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个KML文件解析出的数据：各Placemark，以及每个LineString的坐标串
 */
public class NavigationDataSet {

	private List<Placemark> placemarks = new ArrayList<Placemark>();

	private Placemark currentPlacemark;

	/**
	 * 每个元素是一个LineString的原始坐标文本
	 */
	private List<String> coordinates = new ArrayList<String>();

	public Placemark getCurrentPlacemark() {
		return currentPlacemark;
	}

	public void setCurrentPlacemark(Placemark currentPlacemark) {
		this.currentPlacemark = currentPlacemark;
	}

	/**
	 * Placemark结束：保存当前的，下一个重新创建
	 */
	public void addCurrentPlacemark() {
		// A null current placemark is skipped, and clearing it after adding means a second call
		// adds nothing twice.
		if (currentPlacemark != null) {
			placemarks.add(currentPlacemark);
			currentPlacemark = null;
		}
	}

	public void addCoordinates(String coordinate) {
		coordinates.add(coordinate);
	}

	public List<String> getCoordinates() {
		return coordinates;
	}
}
