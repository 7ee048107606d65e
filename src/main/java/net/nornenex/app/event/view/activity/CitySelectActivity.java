/*
 * Lets the user pick a city from the shared FinalCities list, whose entry 0 is kept for the
 * located city. onCreate builds the views and then starts the map SDK. A location from the
 * session, or one delivered later to onLocationChanged, is reverse-geocoded through MKSearch;
 * onGetAddrResult then stores the city name in currentCity and posts message 1 to a
 * CityLocateHandler, or marks entry 0 as failed. Location updates run only between onResume and
 * onPause, and the map manager is destroyed in onDestroy. Search results come from a separate
 * adapter that replaces the full list adapter in the same ListView.
 */
package net.nornenex.app.event.view.activity;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.GPSUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.City;
import net.nornenex.app.event.model.FinalCities;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.view.activity.widget.SideBar;
import net.nornenex.app.event.view.adapter.CityListAdapter;
import net.nornenex.app.event.view.adapter.CityList_SearchAdapter;

import unnamed.CityLocateHandler;
import unnamed.CitySearchEditorListener;
import unnamed.CitySearchTextWatcher;
import unnamed.CitySelectItemListener;

/**
 * 选择城市：FinalCities 的城市表（第 0 项为定位城市，其后热门城市，再按拼音排序），右侧字母栏，
 * 可搜索。选中的城市以结果码 64 (MainActivity.GET_CITY) 带 cityName 和 cityID 返回。
 */
public class CitySelectActivity extends BaseActivity implements LocationListener,
		MKSearchListener {
	private ListView cityListView;
	private EditText searchEdit;
	private CityListAdapter cityAdapter;
	private CityList_SearchAdapter searchAdapter;
	private LocationManager locationManager;
	/** 定位得到的城市名，如"深圳市"；CityLocateHandler 去掉末字后查表 */
	private String currentCity = "";
	/**
	 * Holds the same object as FinalCities.CITY_LIST, so renaming entry 0 here changes that static
	 * list and what both adapters built from it show.
	 */
	private List<City> cities;
	private BMapManager mapManager;
	private MKSearch search;
	private MKLocationManager mLocationManager;
	/**
	 * Set in onCreate to a CityLocateHandler; onGetAddrResult sends it message 1 once currentCity
	 * holds a geocoded name.
	 */
	private Handler handler;

	/**
	 * These static accessors give code that holds only an activity reference read and write access
	 * to its private fields, with no checks.
	 */
	public static String getCurrentCity(CitySelectActivity citySelectActivity) {
		return citySelectActivity.currentCity;
	}

	public static void setCurrentCity(CitySelectActivity citySelectActivity, String city) {
		citySelectActivity.currentCity = city;
	}

	public static List<City> getCities(CitySelectActivity citySelectActivity) {
		return citySelectActivity.cities;
	}

	public static void setCities(CitySelectActivity citySelectActivity, List<City> cities) {
		citySelectActivity.cities = cities;
	}

	public static CityListAdapter getCityAdapter(CitySelectActivity citySelectActivity) {
		return citySelectActivity.cityAdapter;
	}

	public static ListView getCityListView(CitySelectActivity citySelectActivity) {
		return citySelectActivity.cityListView;
	}

	public static EditText getSearchEditText(CitySelectActivity citySelectActivity) {
		return citySelectActivity.searchEdit;
	}

	public static BaseConnectionTask getConnectionTask(CitySelectActivity citySelectActivity) {
		return citySelectActivity.mConnectionTask;
	}

	/**
	 * Runs the private stopLocation, which stops the map manager and removes this location
	 * listener.
	 */
	public static void stopLocationFromActivity(CitySelectActivity citySelectActivity) {
		citySelectActivity.stopLocation();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.activity_cityselect);
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Created before initBaiduMap, because from then on a geocoding result can reach
		// onGetAddrResult, which posts to this handler.
		handler = new CityLocateHandler(this);
		// initViews must run first: it sets cityAdapter, which onGetAddrResult refreshes on
		// failure, and its stopLocation call comes before any map object exists, so both null
		// checks skip it.
		initViews();
		initBaiduMap();
	}

	private void initViews() {
		cityListView = (ListView) findViewById(R.id.city_listview);
		searchEdit = (EditText) findViewById(R.id.search_edittext);
		searchEdit.setOnEditorActionListener(new CitySearchEditorListener(this));
		searchEdit.addTextChangedListener(new CitySearchTextWatcher(this));
		cities = FinalCities.CITY_LIST;
		// With location services off, entry 0 is marked failed at once; updates can still be
		// started by startLocation in onResume, which runs after initBaiduMap.
		if (!GPSUtils.checkGPS(locationManager)) {
			Toast.makeText(this, "定位服务未打开", Toast.LENGTH_SHORT).show();
			cities.get(0).setName("#定位失败");
			stopLocation();
		}
		// Both adapters wrap the same list; the search adapter only gets its own data when
		// doProcessData sets it.
		searchAdapter = new CityList_SearchAdapter(this, cities);
		cityAdapter = new CityListAdapter(this, cities);
		cityListView.setAdapter(cityAdapter);
		// 侧栏高度：屏幕高度减去搜索栏等 145 px
		((SideBar) findViewById(R.id.sidebar)).setListView(cityListView,
				getWindowManager().getDefaultDisplay().getHeight() - 145);
		cityListView.setOnItemClickListener(new CitySelectItemListener(this));
	}

	/**
	 * 会话中已有位置时直接反查城市，否则打开定位，结果经 onLocationChanged 到来。
	 */
	private void initBaiduMap() {
		mapManager = new BMapManager(getApplication());
		mapManager.init("YOUR_BAIDU_MAP_KEY", null);
		// search is initialised with this activity as listener, so every result arrives in the
		// onGet callbacks below.
		search = new MKSearch();
		search.init(mapManager, this);
		// A location already held by the session is geocoded straight away and no provider is
		// enabled, so mLocationManager stays null and only the map manager is started and stopped.
		Location location = SesionModel.getSesionModel().getMyLocation();
		if (location != null) {
			onLocationChanged(location);
		} else {
			mLocationManager = mapManager.getLocationManager();
			mLocationManager.enableProvider(1);
		}
	}

	/**
	 * Called from onResume; each object that was never created is skipped.
	 */
	private void startLocation() {
		if (mapManager != null) {
			mapManager.start();
		}
		if (mLocationManager != null) {
			mLocationManager.requestLocationUpdates(this);
		}
	}

	/**
	 * Called from onPause, from initViews when location services are off, and through
	 * stopLocationFromActivity; the null checks let it run before initBaiduMap.
	 */
	private void stopLocation() {
		if (mapManager != null) {
			mapManager.stop();
		}
		if (mLocationManager != null) {
			mLocationManager.removeUpdates(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		startLocation();
	}

	@Override
	protected void onPause() {
		super.onPause();
		stopLocation();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		if (mapManager != null) {
			// Nulling mapManager after destroy makes the checks in startLocation and stopLocation
			// skip it.
			mapManager.destroy();
			mapManager = null;
		}
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			// The SDK takes integer micro-degrees: latitude 22.543096 times 1e6 is 22543096.0,
			// cast to 22543096; the cast drops any remaining fraction.
			search.reverseGeocode(new GeoPoint((int) (location.getLatitude() * 1e6),
					(int) (location.getLongitude() * 1e6)));
		}
	}

	@Override
	public void onGetAddrResult(MKAddrInfo result, int iError) {
		// Only the city component is kept, such as "深圳市"; a null result instead marks entry 0
		// failed and redraws the list.
		if (result != null) {
			currentCity = result.addressComponents.city;
			handler.sendEmptyMessage(1);
		} else {
			makeTextShort("定位服务未打开");
			cities.get(0).setName("#定位失败");
			cityAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * The remaining callbacks are required by MKSearchListener and have empty bodies, as only
	 * reverse geocoding is requested.
	 */
	@Override
	public void onGetBusDetailResult(MKBusLineResult result, int iError) {
	}

	@Override
	public void onGetDrivingRouteResult(MKDrivingRouteResult result, int iError) {
	}

	@Override
	public void onGetPoiDetailSearchResult(int type, int iError) {
	}

	@Override
	public void onGetPoiResult(MKPoiResult result, int type, int iError) {
	}

	@Override
	public void onGetRGCShareUrlResult(String shareUrl, int iError) {
	}

	@Override
	public void onGetSuggestionResult(MKSuggestionResult result, int iError) {
	}

	@Override
	public void onGetTransitRouteResult(MKTransitRouteResult result, int iError) {
	}

	@Override
	public void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError) {
	}

	/**
	 * 搜索不访问网络：任务回到界面线程后按搜索框的文字查表，结果换到搜索列表上。
	 */
	@Override
	public Object doDataConnection(int what, Object... data) {
		return null;
	}

	@Override
	public void doProcessData(int what, Object... data) {
		// Setting the search adapter on the same ListView hides the full city list until
		// cityAdapter is set on it again.
		searchAdapter.setCities(FinalCities.findSearchCity(searchEdit.getText().toString()));
		cityListView.setAdapter(searchAdapter);
	}

	@Override
	public void doProcessError(int what, String msg) {
		makeTextShort(msg);
	}
}
