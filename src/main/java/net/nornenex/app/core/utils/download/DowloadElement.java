/*
 * Holds one row of the download table, mapped field by field through Column annotations; some
 * progress values are public fields with setters, others private with getters and setters.
 */
package net.nornenex.app.core.utils.download;

import net.nornenex.app.core.service.dao.annotation.Column;
import net.nornenex.app.core.service.dao.annotation.Id;
import net.nornenex.app.core.service.dao.annotation.Table;

/**
 * 离线地图包下载记录：每个下载线程一行。status：0未找到 1下载中 2等待 3暂停 4完成 5失败 6安装中
 */
@Table(name = "E_FILE_DOWNLOAD")
public class DowloadElement {

	/**
	 * id is the table's primary key through the Id annotation.
	 */
	@Id
	@Column(lenght = 0, name = "ID", type = "")
	private int id;

	/** 城市名 */
	@Column(lenght = 0, name = "name", type = "")
	public String cityName;

	/** 下载地址 */
	@Column(lenght = 0, name = "downPath", type = "")
	public String downPath;

	/**
	 * threadId tells which of a file's download threads this row belongs to, so one file spans as
	 * many rows as threads.
	 */
	@Column(lenght = 0, name = "threadId", type = "")
	private int threadId;

	/** 该线程已下载的字节数 */
	@Column(lenght = 0, name = "downLength", type = "")
	private int downLength;

	/** 已下载百分比 */
	@Column(lenght = 0, name = "ratio", type = "")
	public int ratio;

	/** 文件字节数 */
	@Column(lenght = 0, name = "size", type = "")
	public int size;

	@Column(lenght = 0, name = "status", type = "")
	public int status;

	/** 已下载完成、由地图引擎管理的包，不存库 */
	private boolean finshed;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * The name accessors read and write cityName, which is stored in the column called name.
	 */
	public String getName() {
		return cityName;
	}

	public void setName(String name) {
		this.cityName = name;
	}

	public void setDownPath(String downPath) {
		this.downPath = downPath;
	}

	public int getThreadId() {
		return threadId;
	}

	public void setThreadId(int threadId) {
		this.threadId = threadId;
	}

	public int getDownLength() {
		return downLength;
	}

	public void setDownLength(int downLength) {
		this.downLength = downLength;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public boolean isFinshed() {
		return finshed;
	}

	public void setFinshed(boolean finshed) {
		this.finshed = finshed;
	}
}
