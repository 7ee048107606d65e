/*
 * Keeps one shared SesionModel holding the map manager, current location, context and a Data
 * object loaded lazily through CommonUtils under a fixed key; destory resets that state.
 */
package net.nornenex.app.event.model;

import android.content.Context;
import android.location.Location;

import com.baidu.mapapi.BMapManager;

import net.nornenex.app.core.utils.CommonUtils;

/**
 * 当前运行数据状态模式下，只能开一个实例
 */
public class SesionModel {

	/**
	 * Private so getSesionModel is the only way to get an instance.
	 */
	private SesionModel() {

	}

	/**
	 * 地图的控制对象，是单例的
	 */
	private BMapManager bMapManager = null;

	public BMapManager getbMapManager() {
		return bMapManager;
	}

	public void setbMapManager(BMapManager bMapManager) {
		this.bMapManager = bMapManager;
	}

	/**
	 * 当前定位信息
	 */
	private Location myLocation;

	public Location getMyLocation() {
		return myLocation;
	}

	public void setMyLocation(Location myLocation) {
		this.myLocation = myLocation;
	}

	private static SesionModel sesionModel;
	private static final String SESIONMODEL_KEY = "SesionModel_Key";

	/**
	 * Synchronized so two threads calling first at once cannot each create an instance.
	 */
	public static synchronized SesionModel getSesionModel() {

		if (sesionModel == null) {
			sesionModel = new SesionModel();
		}

		return sesionModel;
	}

	/***
	 * 退出时如果有什么数据等清除工作，可以放到这里
	 */
	public static void destory() {
		// Saves null under SESIONMODEL_KEY using the context given to setContext.
		CommonUtils.saveObject(SesionModel.getSesionModel().getContext(),
				SESIONMODEL_KEY, null);
		SesionModel.getSesionModel().getData().setUser(null);
		SesionModel.getSesionModel().getData().setChatWith(0);// 设置聊天对象
		SesionModel.getSesionModel().getData().setEventID(0);// 当前活动Id
		SesionModel.getSesionModel().getData().setIsLogin(false);// 登录状态

		// sesionModel is non-null here because getSesionModel ran above; stop precedes destroy,
		// and nulling the field makes a second destory skip this block.
		if (sesionModel.bMapManager != null) { // 销毁百度地图
			sesionModel.bMapManager.stop();
			sesionModel.bMapManager.destroy();
			sesionModel.bMapManager = null;
		}
	}

	/**
	 * 上下文环境
	 */
	private Context context;

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * 存放的其它数据
	 */
	private Data data;

	/**
	 * On first use, reads the object saved under SESIONMODEL_KEY and casts it to Data, or creates
	 * a new Data when that returns null; later calls return the cached one until setData replaces
	 * it.
	 */
	public Data getData() {
		if (data == null) {
			Data d = (Data) (CommonUtils.getObject(context, SESIONMODEL_KEY) == null ? new Data()
					: CommonUtils.getObject(context, SESIONMODEL_KEY));
			data = d;
		}
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}
}
