/*
 * Shows a city picker: an indexed list with a side bar, a search box, and a first entry that shows
 * the current location's city. On create, the Baidu map manager is set up first, then the views,
 * then the offline map scan. onResume starts location and reads the offline update info, and
 * onPause stops location. A location fix is reverse-geocoded; on success the city name is stored
 * and message 1 goes to the handler, and on failure the first list entry is marked as a location
 * failure. When the connection task reports data, the list switches to the search adapter, filled
 * from FinalCities for the current text. The static accessors let helper objects that are built
 * with this activity read and change its private state.
 */
package net.nornenex.app.event.view.activity;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKAddrInfo;
import com.baidu.mapapi.MKBusLineResult;
import com.baidu.mapapi.MKDrivingRouteResult;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MKOLUpdateElement;
import com.baidu.mapapi.MKOfflineMap;
import com.baidu.mapapi.MKPoiResult;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKSearchListener;
import com.baidu.mapapi.MKSuggestionResult;
import com.baidu.mapapi.MKTransitRouteResult;
import com.baidu.mapapi.MKWalkingRouteResult;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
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

import unnamed.AddCityTextWatcher;
import unnamed.CityItemClickListener;
import unnamed.CityLocationHandler;
import unnamed.CitySearchEditorListener;

public class AddCityActivity extends BaseActivity implements View.OnClickListener,
        LocationListener, MKSearchListener {
    private ListView cityListView;
    private SideBar sideBar;
    private EditText searchEdit;
    private ImageButton clearButton;
    private int screenHeight;
    private CityListAdapter cityAdapter;
    private CityList_SearchAdapter searchAdapter;
    private LocationManager locationManager;
    /**
     * Stays empty until a reverse-geocode result sets it in onGetAddrResult.
     */
    private String cityName = "";
    /**
     * Later replaced by FinalCities.CITY_LIST and then by the adapter's list. Index 0 is the entry
     * that shows the location result.
     */
    private List<City> cities = new ArrayList<City>();
    private List<City> searchCities = new ArrayList<City>();
    // 百度地图相关
    private BMapManager mapManager = null;
    MKSearch search = null;
    private MKLocationManager mLocationManager;
    /**
     * Static and recreated in every onCreate. onResume depends on it being non-null.
     */
    public static MKOfflineMap mOffline = null;
    private List<MKOLUpdateElement> offlineUpdateInfo;
    private Handler handler;
    private TextWatcher mTextWatcher = new AddCityTextWatcher(this);

    /**
     * Assigns the field and returns the new value.
     */
    public static String setCityName(AddCityActivity addCityActivity,
            String cityName) {
        return addCityActivity.cityName = cityName;
    }

    public static List setCities(AddCityActivity addCityActivity, List cities) {
        return addCityActivity.cities = cities;
    }

    public static BaseConnectionTask getConnectionTask(
            AddCityActivity addCityActivity)
    {
        return addCityActivity.mConnectionTask;
    }

    public static String getCityName(AddCityActivity addCityActivity) {
        return addCityActivity.cityName;
    }

    public static List getCities(AddCityActivity addCityActivity) {
        return addCityActivity.cities;
    }

    public static CityListAdapter getCityAdapter(AddCityActivity addCityActivity) {
        return addCityActivity.cityAdapter;
    }

    public static void callStopLocation(AddCityActivity addCityActivity) {
        addCityActivity.stopLocation();
    }

    public static ListView getCityListView(AddCityActivity addCityActivity) {
        return addCityActivity.cityListView;
    }

    public static List getOfflineUpdateInfo(AddCityActivity addCityActivity) {
        return addCityActivity.offlineUpdateInfo;
    }

    public static EditText getSearchEdit(AddCityActivity addCityActivity) {
        return addCityActivity.searchEdit;
    }

    /**
     * Returns the same task as getConnectionTask.
     */
    public static BaseConnectionTask getConnection(
            AddCityActivity addCityActivity)
    {
        return addCityActivity.mConnectionTask;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_addcity);
        MobclickAgent.onError(this);
        // 初始化定位
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // 初始化百度地图
        initBaiduMap();
        // 初始化控件
        initViews();
        // 初始化离线地图
        mOffline = new MKOfflineMap();
        // The scan runs before onResume reads the offline update info.
        mOffline.scan();

    }

    /**
     * 初始化控件
     */
    private void initViews() {
        cityListView = (ListView) findViewById(R.id.city_listview);
        sideBar = (SideBar) findViewById(R.id.sidebar);

        clearButton = (ImageButton) findViewById(R.id.clear_search_image);
        searchEdit = (EditText) findViewById(R.id.search_edittext);
        RelativeLayout cityTopBar = (RelativeLayout) findViewById(R.id.relativeLayout);
        cityTopBar.setVisibility(View.GONE);
        searchEdit.setOnEditorActionListener(new CitySearchEditorListener(
                AddCityActivity.this));
        searchEdit.addTextChangedListener(mTextWatcher);
        clearButton.setOnClickListener(this);
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
        // The side bar is given the list and the screen height less 145.
        sideBar.setListView(cityListView, screenHeight - 145);
        // This is a reference to the static list, so renaming index 0 below changes that shared
        // list too.
        cities = FinalCities.CITY_LIST;
        // If GPS is off, the user is told, the first entry is marked as failed, and location is
        // stopped. This stop only works because initBaiduMap has already created mapManager.
        if (!GPSUtils.checkGPS(locationManager)) {
            Toast.makeText(this, "定位服务未打开", Toast.LENGTH_SHORT).show();
            cities.get(0).setName("#定位失败");
            stopLocation();
        }
        handler = new CityLocationHandler(AddCityActivity.this);
        searchAdapter = new CityList_SearchAdapter(AddCityActivity.this,
                searchCities);
        cityAdapter = new CityListAdapter(AddCityActivity.this, cities);
        cityListView.setAdapter(cityAdapter);
        // The field is re-read from the adapter so that later changes to index 0 land in the list
        // the adapter shows.
        cities = cityAdapter.getCities();
        cityListView.setOnItemClickListener(new CityItemClickListener(
                AddCityActivity.this));
    }

    /**
     * 查找指定名称的城市
     */
    private List<City> searchCities(String text) {
        // Delegates the name lookup to FinalCities.
        return FinalCities.findSearchCity(text);
    }

    /**
     * 初始化百度地图
     */
    private void initBaiduMap() {
        mapManager = new BMapManager(getApplication());
        mapManager.init("YOUR_BAIDU_MAP_KEY", null);
        search = new MKSearch();
        search.init(mapManager, this);
        // If the session already has a location, it is geocoded at once and mLocationManager stays
        // null, so start and stop location then only start and stop the map manager. Otherwise,
        // provider 1 is enabled for live updates.
        if (SesionModel.getSesionModel().getMyLocation() != null) {
            Location location = SesionModel.getSesionModel().getMyLocation();
            // Baidu points take integer microdegrees: a latitude of 39.915 becomes 39915000, and
            // the cast drops any further fraction.
            GeoPoint gp = new GeoPoint((int) (location.getLatitude() * 1e6),
                    (int) (location.getLongitude() * 1e6));
            search.reverseGeocode(gp);
        } else {
            mLocationManager = mapManager.getLocationManager();
            mLocationManager.enableProvider(1);
        }
    }

    /**
     * 开始定位
     */
    private void startLocation() {
        // Both null checks matter: mapManager is null after onDestroy, and mLocationManager is
        // null when a saved location was used.
        if (mapManager != null) {
            mapManager.start();
        }
        if (mLocationManager != null) {
            mLocationManager.requestLocationUpdates(this);
        }
    }

    /**
     * 结束定位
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
        // Refreshed on every resume from the scan done in onCreate.
        offlineUpdateInfo = mOffline.getAllUpdateInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopLocation();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Destroying the manager and clearing it to null makes later start or stop calls skip it.
        if (mapManager != null) {
            mapManager.destroy();
            mapManager = null;
        }
        super.onDestroy();
    }

    /**
     * Only the clear button is registered here, so any click clears the search text.
     */
    @Override
    public void onClick(View v) {
        searchEdit.setText("");
    }

    @Override
    public void onLocationChanged(Location location) {
        // Null fixes are ignored. Each real fix starts a new reverse-geocode, whose answer arrives
        // in onGetAddrResult.
        if (location != null) {
            GeoPoint gp = new GeoPoint((int) (location.getLatitude() * 1e6),
                    (int) (location.getLongitude() * 1e6));
            search.reverseGeocode(gp);
        }
    }

    @Override
    public void onGetAddrResult(MKAddrInfo result, int iError) {
        if (result != null) {
            // Only the address's city component is kept. The handler built in initViews receives
            // message what = 1 for the follow-up.
            cityName = result.addressComponents.city;
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        } else {
            // 当定位失败时使用该处代码。
            makeTextShort("定位服务未打开");
            // On a null result, the first entry is renamed and the adapter is told to redraw.
            cities.get(0).setName("#定位失败");
            cityAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The route, POI, suggestion and share-link callbacks are required by MKSearchListener and do
     * nothing here.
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

    @Override
    public Object doDataConnection(int what, Object... data) {
        // This screen sends no network request, so the task produces no data.
        return null;
    }

    @Override
    public void doProcessData(int what, Object... data) {
        // Runs for any request code: it searches the current box text and swaps the list over to
        // the search adapter.
        searchCities = searchCities(searchEdit.getText().toString());
        searchAdapter.setCities(searchCities);
        cityListView.setAdapter(searchAdapter);
    }

    @Override
    public void doProcessError(int what, String msg) {
        makeTextShort(msg);
    }

}
