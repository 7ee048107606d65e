/*
 * Callback contract for a background data task, plus screen lifecycle hooks. The result of
 * doDataConnection reaches doProcessData, and a CustomException error code reaches doProcessError.
 * requestKey tells the receiver which request is answering.
 */
package net.nornenex.app.core.utils;

import android.view.View;

import net.nornenex.app.core.service.exception.CustomException;
import net.nornenex.app.event.view.activity.MainActivity;

/**
 * BaseConnectionTask的回调：后台取数据，前台处理结果或错误；以及主界面切换页面时的通知
 */
public interface IDataConnectListener {

	/**
	 * 在后台线程执行，返回值交给doProcessData
	 */
	public Object doDataConnection(int requestKey, Object... objs) throws CustomException;

	/**
	 * 在主线程执行，objs[1]为doDataConnection的返回值
	 */
	public void doProcessData(int requestKey, Object... objs);

	/**
	 * Receives the error code string instead of processed data.
	 */
	public void doProcessError(int requestKey, String errCode);

	public void setMainActivity(MainActivity aMainActivity);

	public void onIntoScreen();

	public void onIntoScreenEnd();

	public void onLeaveScreen();

	public void onLeaveScreenEnd();

	public void setActivityID(String activityID);

	public String getActivityID();

	public void setSelfView(View aView);

	public View getSelfView();
}
