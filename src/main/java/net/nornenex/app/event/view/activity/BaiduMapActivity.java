/*
 * Shows an event's map screen: it sets up the shared Baidu map manager, an offline map scan and a
 * my-location layer, then draws route lines and teammate markers fetched through the connection
 * task. onCreate reads the user id, event id and big-event flag from the intent extras, then runs
 * initView2 before initBaiduApi2. onResume starts location updates and timers, then picks a
 * membership check, a role task or a big-event request from the login state and those extras.
 * doDataConnection fetches a result by request code, and doProcessData or doProcessError applies
 * it to the map and posts handler message 3 after route requests. Static accessors let the
 * listener, timer-task and handler classes read and change this instance's private state, and
 * onPause cancels the timers and the toolbar popup that onResume and setTimerTask2 create.
 */
package net.nornenex.app.event.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MKOfflineMap;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.nornenex.app.event.view.activity.MainActivity;
import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.utils.IDataConnectListener;
import net.nornenex.app.core.utils.NavigationDataSet;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.EventLocationPermit;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.GetLocationParam;
import net.nornenex.app.event.model.result.EventResult;
import net.nornenex.app.event.model.result.Location;
import net.nornenex.app.event.service.EventService;
import net.nornenex.app.event.service.SearchService;
import net.nornenex.app.event.service.dao.EventLocationPermitDAO;
import net.nornenex.app.event.view.activity.widget.BaiduItemizedOverlay;
import net.nornenex.app.event.view.activity.widget.BaiduLineOverlay;
import net.nornenex.app.event.view.activity.widget.TeamMatesOverlay;

import org.apache.log4j.Logger;

import unnamed.BaiduMapBackClickListener;
import unnamed.NoOpDialogClickListener;
import unnamed.BaiduMapPopupDismissListener;
import unnamed.BaiduMapMessageHandler;
import unnamed.BaiduMapToolbarClickListener;
import unnamed.BaiduMapMemberCheckTask;
import unnamed.BaiduMapRoleTask;
import unnamed.BaiduMapMembersTimerTask;
import unnamed.BaiduMapSingleTimerTask;
import unnamed.BaiduMapRouteTimerTask;
import unnamed.LocationSettingsDialogListener;

/**
 * 百度地图显示界面类，显示组队模式轨迹和团队队员及目的地
 * 活动详细内容点击按钮事件
 */
public class BaiduMapActivity extends MapActivity implements
        LocationListener, IDataConnectListener {
    private static final Logger log = Logger.getLogger(BaiduMapActivity.class);
    /**
     * Static, so it is shared by every instance of this screen and always refers to the one
     * created last.
     */
    private static Context appContext;

    /**
     * Used only for the searchCode request in doDataConnection.
     */
    SearchService searchService;

    private MapView mapView;
    private MapController mapController;

    // 地图当前位置和位置更新管理器
    private MKLocationManager locationManager;
    // 最近一次定位的坐标
    private GeoPoint lastPoint;

    // 定义服务
    private EventService eventService;

    // 存储参数使用
    private final String userIdKey = "userID";
    private final String eventIdKey = "eventID";
    private final String hasBigEventKey = "hasBigEvent";

    /**
     * Zero means no user id was passed, because Bundle.getInt returns 0 for a missing key;
     * onResume relies on this.
     */
    private int userId;
    private int eventId;
    private boolean hasBigEvent;

    /**
     * displayMode and setTimerTask2 compare against modeMembers and modeSingle; any other value
     * makes outterRefresh and setTimerTask2 schedule or send nothing.
     */
    private final int modeMembers = 1;
    private final int modeSingle = 2;
    private final int modeThird = 3;
    /**
     * Request codes passed to connectionTask.connection and switched on in doDataConnection,
     * doProcessData and doProcessError.
     */
    private final int searchCode = 4;
    private final int routeCode = 9;
    private final int membersCode = 10;
    private final int bigEventCode = 11;

    /**
     * Starts at 0, which matches neither mode, so outterRefresh sends nothing until a helper calls
     * setDisplayMode.
     */
    private int displayMode = 0;
    /**
     * Read once by the membersCode branch of doDataConnection and reset there to an empty string,
     * so each request has to set it again.
     */
    private String requestType;
    // 通用的请求二次请求码
    private final int extraCode = 5;

    // 存放Hander对象的实例
    private Handler handler;

    /**
     * Multiplied by 1000 in setTimerTask2, so the refresh task runs every 120000 ms.
     */
    private final int refreshPeriod = 120; // 轨迹刷新周期（秒）
    private boolean locationReady; // 方向是否准备好
    /**
     * Set back to true on every resume, so the first fix after each resume recentres the map.
     */
    private boolean firstFix = true; // 是否首次定位

    /** 管理百度地图API的类 */
    private BMapManager mapManager = null;
    // 队员图标
    private Drawable teamIcon;

    // 离线地图管理器
    private MKOfflineMap offlineMap;
    /**
     * Created in initBaiduApi2 and not read anywhere else in this class.
     */
    MKSearch mkSearch = null;

    // 显示轨迹数据集
    private List<NavigationDataSet> routeDataSets = null;
    // 显示队员数据集
    public List<Location> teamLocations = null;

    /**
     * Only addPoint reads this layer, and it does nothing while the field is null.
     */
    protected BaiduItemizedOverlay mItemizedOverlay; // 目的地图层
    /**
     * Kept so doProcessData can remove the previous teammate layer before adding the new one.
     */
    private TeamMatesOverlay teamOverlay = null; // 队员图层
    private MyLocationOverlay myLocationOverlay = null; // 定位图层

    /**
     * Holds the latest searchCode result, which is also returned as that request's result.
     */
    private EventResult eventResult = null;

    // 地图下方弹出窗口
    public static View mPopView = null;

    private Timer timer; // 时钟
    private Timer secondTimer; // 收集并上传团队位置时钟

    /**
     * Read and decremented by helpers through the static accessors; disableLocationUpdates sets it
     * to 0, and nothing in this class sets it back to 3.
     */
    private int retryCount = 3; // 获取团队位置次数
    private TimerTask pendingTask = null; // 配置任务

    /** 轨迹刷新 */
    private TimerTask refreshTask = null;

    /** 活动详情弹出窗口 */
    private PopupWindow popupWindow;
    private EventLocationPermitDAO locationPermitDao;
    private Button uploadButton;

    /**
     * One listener instance serves the zoom, satellite and upload buttons of every toolbar popup
     * that initPopuptWindow builds.
     */
    private View.OnClickListener popupClickListener = new BaiduMapToolbarClickListener(
            this);
    /**
     * Returns the most recently created instance of this screen, or null before the first
     * onCreate and after that instance has been destroyed.
     */
    public static Context getAppContext() {
        return appContext;
    }

    /* 供监听、定时任务和Handler访问 */
    public static int getUserId(BaiduMapActivity baiduMapActivity) {
        // These static accessors take the instance explicitly, so helper classes can reach private
        // fields; they do no checks and use no locking.
        return baiduMapActivity.userId;
    }

    public static int getEventId(BaiduMapActivity baiduMapActivity) {
        return baiduMapActivity.eventId;
    }

    public static EventService getEventService(BaiduMapActivity baiduMapActivity) {
        return baiduMapActivity.eventService;
    }

    public static Handler getHandler(BaiduMapActivity baiduMapActivity) {
        return baiduMapActivity.handler;
    }

    public static BaseConnectionTask getConnectionTask(BaiduMapActivity baiduMapActivity) {
        return baiduMapActivity.connectionTask;
    }

    public static MapView getMapView(BaiduMapActivity baiduMapActivity) {
        return baiduMapActivity.mapView;
    }

    public static MapController getMapController(BaiduMapActivity baiduMapActivity) {
        return baiduMapActivity.mapController;
    }

    public static GeoPoint getLastPoint(BaiduMapActivity baiduMapActivity) {
        return baiduMapActivity.lastPoint;
    }

    public static List<NavigationDataSet> getRouteDataSets(BaiduMapActivity baiduMapActivity) {
        return baiduMapActivity.routeDataSets;
    }

    public static int getRetryCount(BaiduMapActivity baiduMapActivity) {
        return baiduMapActivity.retryCount;
    }

    public static void decrementRetryCount(BaiduMapActivity baiduMapActivity) {
        // No floor is applied, so after onPause sets the count to 0, one more call makes it -1.
        baiduMapActivity.retryCount--;
    }

    public static boolean isLocationReady(BaiduMapActivity baiduMapActivity) {
        return baiduMapActivity.locationReady;
    }

    public static void setLocationReady(BaiduMapActivity baiduMapActivity, boolean ready) {
        baiduMapActivity.locationReady = ready;
    }

    public static void setDisplayMode(BaiduMapActivity baiduMapActivity, int mode) {
        baiduMapActivity.displayMode = mode;
    }

    public static void setRequestType(BaiduMapActivity baiduMapActivity, String type) {
        baiduMapActivity.requestType = type;
    }

    public static void scheduleTimerTask(BaiduMapActivity baiduMapActivity, int mode) {
        // Goes through setTimerTask2, which cancels any current refresh task before scheduling the
        // new one.
        baiduMapActivity.setTimerTask2(mode);
    }

    public static void togglePopup(BaiduMapActivity baiduMapActivity) {
        baiduMapActivity.showPopupWindow();
    }

    public static void refreshLocationPermit(BaiduMapActivity baiduMapActivity) {
        baiduMapActivity.toggleLocationPermit();
    }

    public static Timer getTimer(BaiduMapActivity baiduMapActivity) {
        return baiduMapActivity.timer;
    }

    /**
     * Helpers may swap the timers, but enableLocationUpdates and setTimerTask2 also replace them,
     * so a reference a helper keeps can point to a cancelled timer.
     */
    public static void setTimer(BaiduMapActivity baiduMapActivity, Timer timer) {
        baiduMapActivity.timer = timer;
    }

    public static Timer getSecondTimer(BaiduMapActivity baiduMapActivity) {
        return baiduMapActivity.secondTimer;
    }

    public static void setSecondTimer(BaiduMapActivity baiduMapActivity, Timer timer) {
        baiduMapActivity.secondTimer = timer;
    }

    public static TimerTask getRefreshTask(BaiduMapActivity baiduMapActivity) {
        return baiduMapActivity.refreshTask;
    }

    public static void setRefreshTask(BaiduMapActivity baiduMapActivity, TimerTask task) {
        baiduMapActivity.refreshTask = task;
    }

    public static TimerTask getPendingTask(BaiduMapActivity baiduMapActivity) {
        return baiduMapActivity.pendingTask;
    }

    public static void setPendingTask(BaiduMapActivity baiduMapActivity, TimerTask task) {
        baiduMapActivity.pendingTask = task;
    }

    public static PopupWindow getPopupWindow(BaiduMapActivity baiduMapActivity) {
        return baiduMapActivity.popupWindow;
    }

    public static void setPopupWindow(BaiduMapActivity baiduMapActivity, PopupWindow popupWindow) {
        baiduMapActivity.popupWindow = popupWindow;
    }

    /**
     * 连接任务类
     */
    private BaseConnectionTask connectionTask;

    public BaiduMapActivity() {
        // The task is built in the constructor, before onCreate, and registers this activity as
        // its listener, so doDataConnection and the doProcess callbacks are invoked on this
        // instance.
        connectionTask = new BaseConnectionTask(this);
        this.connectionTask.setConnectionListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        log.debug("onCreate(Bundle savedInstanceState) 开始 ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_baidu_map);
        // The static context points at the latest created instance. showLocationSettingDialog and
        // getAppContext depend on it, so they only work between onCreate and onDestroy.
        appContext = this;
        eventService = new EventService(this);
        searchService = new SearchService(this);

        // A missing key reads as 0 or false, which onResume treats as no user, no event and no big
        // event.
        userId = this.getIntent().getExtras().getInt(userIdKey);
        eventId = this.getIntent().getExtras().getInt(eventIdKey);
        hasBigEvent = this.getIntent().getExtras().getBoolean(hasBigEventKey);

        // 更多按钮监听
        EventActivity.contentEditBtn.setOnClickListener(new BaiduMapBackClickListener(this));

        // Order matters: initBaiduApi2 uses mapView and adds mPopView to it, and both are created
        // in initView2.
        initView2();
        initBaiduApi2();
        log.debug("onCreate(Bundle savedInstanceState) 结束 ");
    }

    /**
     * 初始化地图控件
     */
    private void initView2() {
        log.debug("initView() 开始 ");
        mapView = (MapView) this.findViewById(R.id.mapView);
        teamIcon = this.getResources().getDrawable(R.drawable.event_user);
        mPopView = getLayoutInflater().inflate(R.layout.baidu_map_popup_overlay, null);
        mPopView.setVisibility(View.GONE);
        locationPermitDao = new EventLocationPermitDAO(this);

        handler = new BaiduMapMessageHandler(this);
        log.debug("initView() 结束 ");
    }

    /**
     * 初始化百度API
     */
    private void initBaiduApi2() {
        log.debug("initBaiduApi() 开始 ");
        // The manager lives in the session singleton, so it is created and initialised only once
        // and then reused by later instances; start is still called every time.
        if (SesionModel.getSesionModel().getbMapManager() == null) {
            SesionModel.getSesionModel().setbMapManager(
                    new BMapManager(this));
            SesionModel.getSesionModel()
                    .getbMapManager()
                    .init("YOUR_BAIDU_MAP_KEY", null);
        }
        mapManager = SesionModel.getSesionModel().getbMapManager();
        mapManager.start();

        mkSearch = new MKSearch();

        // The base MapActivity gets the manager only after it has been started.
        super.initMapActivity(mapManager);

        // 离线地图
        offlineMap = new MKOfflineMap();
        offlineMap.init(mapManager, null);
        offlineMap.scan();

        mapView.setBuiltInZoomControls(true); // 显示缩放控件
        mapController = mapView.getController();
        // Zoom level 15 is the starting view until the first location fix animates the map to the
        // user.
        mapController.setZoom(15); // 默认级别

        locationManager = mapManager.getLocationManager();
        // 注册定位事件
        locationManager.enableProvider(1);

        // 弹出窗口左上角对齐（51）
        mapView.addView(mPopView, new MapView.LayoutParams(
                MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null,
                51));
        // 不优化可能会出现些下方出现黑点的现象
        mapView.setDrawOverlayWhenZooming(true);

        // 实时定位
        myLocationOverlay = new MyLocationOverlay(this, mapView);
        // 添加定位图层
        mapView.getOverlays().add(myLocationOverlay);
        // 刷新地图
        mapView.invalidate();
        log.debug("initBaiduApi() 结束 ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics resume and pause calls are paired in onResume and onPause.
        MobclickAgent.onResume(this);
        log.debug("onResume() 开始 ");
        enableLocationUpdates();
        // Example: logged in as user 7 with extras userID 7 and eventID 12 starts the member
        // check; logged in as 7 with userID 5 and eventID 12 runs the role task; logged out with
        // userID 0 and hasBigEvent true sends bigEventCode; logged out with userID 5, no big event
        // and any event id does nothing beyond starting location updates.
        if (SesionModel.getSesionModel().getData().getIsLogin() ||
            this.userId != 0 || this.hasBigEvent) {
            // 如果已登录（判断是否登录）并以登录用户参加的登录界面，检测登录用户是否具有组队模式资格
            if (SesionModel.getSesionModel().getData().getIsLogin() &&
                SesionModel.getSesionModel().getData().getUser()
                    .getUserID() == this.userId && this.eventId != 0) {
                BaiduMapMemberCheckTask memberCheckTask =
                    new BaiduMapMemberCheckTask(this);
                memberCheckTask.execute();
            }
            // 以已登录用户参加的活动界面，不需检查组队资格
            else if (SesionModel.getSesionModel().getData()
                .getIsLogin() &&
                SesionModel.getSesionModel().getData().getUser()
                    .getUserID() != this.userId &&
                this.eventId != 0) {
                BaiduMapRoleTask roleTask =
                    new BaiduMapRoleTask(this);
                roleTask.execute();
            }
            // 以未登录参加的活动登录界面，获取大活动的所有活动人位置
            else if (this.hasBigEvent) {
                // Sent only when neither logged-in branch matched, which includes a logged-in user
                // whose eventID extra is 0.
                this.connectionTask.connection(this.bigEventCode, false, "");
            }
        }
        log.debug("onResume()  结束 ");
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        log.debug("onPause() 开始");
        disableLocationUpdates();
        log.debug("onPause() 结束 ");
    }

    @Override
    protected void onDestroy() {
        log.debug("onDestroy() 开始 ");
        // The reference is cleared only if it still points to this instance, so destroying an
        // older screen does not drop the static context of a newer one.
        if (appContext == this) {
            appContext = null;
        }
        // The view was inflated through this activity's layout inflater, so its context identifies
        // which instance owns the static popup view.
        if (mPopView != null && mPopView.getContext() == this) {
            mPopView = null;
        }
        super.onDestroy();
        log.debug("onDestroy() 结束 ");
    }

    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    @Override
    public void onLocationChanged(android.location.Location location) {
        if (location != null) {
            // Degrees are scaled to integer microdegrees, and the cast truncates toward zero; for
            // example a latitude of 39.915 becomes 39915000.
            lastPoint = new GeoPoint(
                    (int) (location.getLatitude() * 1E6),
                    (int) (location.getLongitude() * 1E6));
            // Only the first fix after a resume animates the map; later fixes just update
            // lastPoint, so the user can pan freely.
            if (this.firstFix) {
                this.mapController.animateTo(new GeoPoint(
                        (int) (location.getLatitude() * 1E6),
                        (int) (location.getLongitude() * 1E6)));
                this.firstFix = false;
            }
        }
    }

    /**
     * 启用位置更新，图层更新
     */
    private void enableLocationUpdates() {
        // The manager is started again here because disableLocationUpdates stops it on every
        // pause.
        if (mapManager != null) {
            mapManager.start();
        }
        locationManager.requestLocationUpdates(this);
        // 启动Compass
        myLocationOverlay.enableCompass();
        // 开启MyLocation
        if (!myLocationOverlay.isMyLocationEnabled()) {
            myLocationOverlay.enableMyLocation();
        }

        firstFix = true;
        // Fresh timers are needed because onPause cancels the old ones, and a cancelled
        // java.util.Timer throws IllegalStateException when a task is scheduled on it.
        timer = new Timer();
        secondTimer = new Timer();
        // 轨迹未加载时定时请求，直到Handler的消息3取消
        if (eventId != 0 && routeDataSets == null) {
            pendingTask = new BaiduMapRouteTimerTask(this);
            // Runs at once and then every 5000 ms, on secondTimer, so it is separate from the
            // refresh task on timer.
            secondTimer.schedule(pendingTask, 0, 5000);
        }

        EventActivity.contentEditBtn.setVisibility(View.VISIBLE);
    }

    /**
     * 停止位置更新，图层更新
     */
    private void disableLocationUpdates() {
        if (mapManager != null) {
            mapManager.stop();
        }
        // Zeroing the count stops further team-location retries after a pause.
        retryCount = 0;
        locationManager.removeUpdates(this);
        // 关闭Compass
        myLocationOverlay.disableCompass();
        if (myLocationOverlay != null) {
            // 关闭MyLocation
            myLocationOverlay.disableMyLocation();
        }
        if (timer != null) {
            timer.cancel();
        }
        if (secondTimer != null) {
            secondTimer.cancel();
        }
        // The popup is cleared as well as dismissed, so the next toolbar click in showPopupWindow
        // builds a new one instead of dismissing a stale one.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }

        EventActivity.contentEditBtn.setVisibility(View.GONE);
    }

    /**
     * 设置刷新的定时任务
     */
    private void setTimerTask2(int membersORsingle) {
        log.debug("setTimerTask(int membersORsingle) 开始 ");
        // Cancelling first keeps at most one refresh task scheduled by this method at a time.
        if (this.refreshTask != null) {
            this.refreshTask.cancel();
            this.refreshTask = null;
        }
        // Once team locations have been received, even as an empty list, the current timer is
        // cancelled and purged, and a new one is created below.
        if (this.teamLocations != null) {
            this.timer.cancel();
            this.timer.purge();
            this.timer = null;
        }
        // A mode other than modeMembers or modeSingle leaves refreshTask null, so the timer may be
        // replaced but nothing is scheduled.
        if (membersORsingle == modeMembers) { // 多人模式定时任务
            this.refreshTask = new BaiduMapMembersTimerTask(this);
        } else if (membersORsingle == modeSingle) { // 单人模式定时任务
            this.refreshTask = new BaiduMapSingleTimerTask(this);
        }
        if (timer == null) {
            timer = new Timer();
        }
        if (this.refreshTask != null) {
            final long delay = 0;
            // The first run is immediate, and later runs follow every refreshPeriod seconds, which
            // is 120000 ms.
            this.timer.schedule(this.refreshTask, delay, this.refreshPeriod * 1000);
        }
        log.debug("setTimerTask(int membersORsingle) 结束 ");
    }

    /**
     * 外部刷新方法
     */
    public void outterRefresh() {
        if (this.routeDataSets != null && this.routeDataSets.size() == 0) {
        }
        // Both modes send the same membersCode request and differ only by the requestType tag,
        // which doDataConnection passes on and then clears.
        if (this.displayMode == this.modeSingle) { // 个人模式
            this.requestType = "CONSTANS_SINGLE";
            this.connectionTask.connection(this.membersCode, true, null);
        } else if (this.displayMode == this.modeMembers) { // 组队模式
            this.requestType = "CONSTANS_MEMBERS";
            this.connectionTask.connection(this.membersCode, true, null);
        }
    }

    /**
     * 显示WLAN和GPS启用对话框
     */
    public static void showLocationSettingDialog() {
        // Static so it can be called without an instance; the dialog is built on appContext, the
        // most recently created screen.
        log.debug("showDialog()开始 ");
        AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
        builder.setMessage(R.string.settings_location_service_details)
                .setPositiveButton(R.string.settings_enable,
                        new LocationSettingsDialogListener())
                .setNegativeButton(R.string.button_cancel,
                        new NoOpDialogClickListener());
        builder.create().show();
        log.debug("showSettingDialog()结束 ");
    }

    @Override
    public Object doDataConnection(int requestCode, Object... params) {
        // Any request code other than the three cases below returns null.
        Object obj = null;
        switch (requestCode) {
            case searchCode: //搜索
                // The result is also stored in eventResult before it is returned.
                this.eventResult = this.searchService.search(
                        this.userId, 0, "", "", "", 1, 3);
                obj = this.eventResult;
                break;
            case routeCode:
                obj = this.eventService.getRouteLocationResult(
                        this.userId, this.eventId);
                break;
            case membersCode:
                // The request always uses the current user and event ids with the event type
                // "Event", plus the requestType set by outterRefresh.
                GetLocationParam param = new GetLocationParam();
                param.setUserID(this.userId);
                param.setEventID(this.eventId);
                param.setEventType("Event");
                obj = eventService.getMembersLocationResult(param,
                        this.requestType);
                // Clearing the type here means a later membersCode request without a new
                // outterRefresh sends an empty type.
                this.requestType = "";
                break;
        }
        return obj;
    }

    @Override
    public void doProcessData(int requestCode, Object... params) {
        switch (requestCode) {
            case routeCode: //轨迹
                // The result is read from params[1], so the connection task must pass at least two
                // parameters; a null result skips drawing.
                if (params[1] != null) {
                    this.routeDataSets = (List<NavigationDataSet>)params[1];
                    // New line overlays are added next to any drawn earlier, so a second
                    // successful route response draws the lines again on top.
                    drawRouteOverlays(this.routeDataSets);
                    mapView.invalidate();
                }
                // The message is sent whether or not route data arrived, and doProcessError sends
                // it too, so the handler gets the same signal after every finished route request.
                handler.sendEmptyMessage(3);
                break;
            case membersCode: //获取团队队员位置
                // The field is assigned even when the result is null or empty, and a non-null list
                // makes setTimerTask2 replace the timer.
                this.teamLocations = (List<Location>)params[1];
                if (this.teamLocations == null || this.teamLocations.isEmpty()) {
                    Toast.makeText(this, this.getString(R.string.baidu_location_error_exception), Toast.LENGTH_SHORT).show();
                } else {
                    // 清除地图上原有的对象
                    if (this.teamOverlay != null) {
                        // Removing the old layer first keeps a single teammate layer on the map;
                        // an empty result keeps the previous layer and only shows a toast.
                        mapView.getOverlays().remove(this.teamOverlay);
                    }
                    this.teamOverlay = new TeamMatesOverlay(
                            this.teamIcon, this, this.mapView,
                            this.teamLocations, mPopView, false);
                    mapView.getOverlays().add(this.teamOverlay);

                    mapView.invalidate();
                }
                break;
        }
    }

    @Override
    public void doProcessError(int requestCode, String errorMsg) {
        if (errorMsg != null && !errorMsg.equals("")) {
            CommonUtils.ToastMsg(this, errorMsg);
        }
        // A route error still sends message 3, so the handler reacts the same way as after a
        // successful route response.
        if (requestCode == routeCode) {
            handler.sendEmptyMessage(3);
        }
    }

    /**
     * 绘制活动轨迹
     *
     * @param routeDataSets
     *            轨迹数据集
     */
    private void drawRouteOverlays(List<NavigationDataSet> routeDataSets) {
        if (routeDataSets != null) {
            // Coordinate strings with more tokens than this limit are thinned before drawing.
            final int eRGBMaxCount = 200;

            int imgCount = 0;
            for (NavigationDataSet data : routeDataSets) {
                // Colours go by the data set's position: 0 cyan, 1 red, 2 green, 3 blue, 4 yellow,
                // and every later set keeps the red default.
                int paintColor = Color.RED;

                // A parse failure stops the rest of that data set's strings, but any lines already
                // added stay on the map and the next data set is still drawn.
                try {
                    switch (imgCount) {
                        case 0:
                            paintColor = Color.CYAN;
                            break;
                        case 1:
                            paintColor = Color.RED;
                            break;
                        case 2:
                            paintColor = Color.GREEN;
                            break;
                        case 3:
                            paintColor = Color.BLUE;
                            break;
                        case 4:
                            paintColor = Color.YELLOW;
                            break;
                        default:
                            break;
                    }

                    List<String> coords = data.getCoordinates();
                    for (int i = 0; i < coords.size(); i++) {
                        String coord = coords.get(i);
                        // Each string holds space-separated "longitude,latitude" pairs; point[1]
                        // is passed as latitude and point[0] as longitude.
                        String[] coord_array = coord.split(" ");

                        List<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
                        boolean positive = false;
                        // 超过的限额的特殊处理
                        if (coord_array.length > eRGBMaxCount) {
                            // The step is the integer quotient, always at least 1 here; for
                            // example 450 tokens gives a step of 2, keeping indices 0, 2, ..., 448
                            // plus the last index 449, which is 226 points, and 1000 tokens gives
                            // a step of 5, which is 201 points.
                            int cc = coord_array.length / eRGBMaxCount;
                            for (int j = 0; j < coord_array.length; j++) {
                                if (j % cc == 0 || j == coord_array.length - 1) {
                                    String tempCoord = coord_array[j];
                                    if (tempCoord != null
                                            && tempCoord.trim().length() > 0) {
                                        String[] point = tempCoord
                                                .split(",");
                                        // Blank tokens and tokens without a comma are skipped, and
                                        // a non-numeric part makes Double.valueOf throw
                                        // NumberFormatException, which the outer catch handles.
                                        if (point != null && point.length >= 2) {
                                            GeoPoint geoPoint = toGeoPoint(
                                                    Double.valueOf(point[1]) * 1E6,
                                                    Double.valueOf(point[0]) * 1E6);
                                            geoPoints.add(geoPoint);
                                        }
                                    }
                                }
                            }
                            // The flag picks one of the two passes: the sampled pass above or the
                            // full pass below, never both.
                            positive = false;
                        } else {
                            positive = true;
                        }
                        if (positive) {
                            for (int j = 0; j < coord_array.length; j++) {
                                String tempCoord = coord_array[j];
                                if (tempCoord != null
                                        && tempCoord.trim().length() > 0) {
                                    String[] point = tempCoord
                                            .split(",");
                                    if (point != null && point.length >= 2) {
                                        GeoPoint geoPoint = toGeoPoint(
                                                Double.valueOf(point[1]) * 1E6,
                                                Double.valueOf(point[0]) * 1E6);
                                        geoPoints.add(geoPoint);
                                    }
                                }
                            }
                        }
                        // 画轨迹
                        BaiduLineOverlay baiduLineOverlay = new BaiduLineOverlay(
                                this, mapView);
                        baiduLineOverlay.setPaintColor(paintColor);
                        baiduLineOverlay.setGeoPointList(geoPoints);
                        // One line overlay is added for each coordinate string, even one with no
                        // valid points, so a data set with three strings draws three lines in the
                        // same colour.
                        mapView.getOverlays().add(baiduLineOverlay);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                imgCount++;
            }
        }
    }

    /**
     * 转化为GeoPoint，注意地图中使用经、纬度整型值
     */
    private GeoPoint toGeoPoint(double lat, double lon) {
        GeoPoint point = null;
        try {
            // The arguments are already scaled by 1E6 and the cast truncates them, so 116.404
            // becomes 116404000.
            point = new GeoPoint((int) lat, (int) lon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return point;
    }

    /**
     * 设置地图中心点
     *
     * @param geoPoint
     *            中心点坐标
     */
    public void toPoint(GeoPoint geoPoint) {
        // lastPoint is updated as well, so getLastPoint returns a manually set centre until the
        // next location fix replaces it.
        if (geoPoint != null && mapController != null) {
            mapController.setCenter(geoPoint);
            lastPoint = geoPoint;
        }
    }

    /**
     * 添加地图上覆盖的标记点
     *
     * @param drawableId
     *            图标ID
     * @param geoPoint
     *            标记点的地图坐标
     * @param name
     *            标记点Name
     */
    protected void addPoint(int drawableId, String name, GeoPoint geoPoint,
            String message) {
        // The call is silently ignored while the destination layer or the point is null.
        if (mItemizedOverlay != null && geoPoint != null) {
            mItemizedOverlay.addPoint(drawableId, name, geoPoint, message);
        }
    }

    /**
     * 弹出窗口
     *
     * @param geoPoint
     *            弹出位置
     */
    public void popView(GeoPoint geoPoint, String userName, String tag) {
        if (mPopView != null) {
            // The cast works because initBaiduApi2 added mPopView to mapView with
            // MapView.LayoutParams; setting lp.point moves the view's anchor to the given map
            // position.
            MapView.LayoutParams lp = (MapView.LayoutParams) mPopView
                    .getLayoutParams();
            // The tag stored below lets click handlers tell which marker opened the view.
            lp.point = geoPoint;
            mapView.updateViewLayout(mPopView, lp);
            mPopView.setTag(tag);
            mPopView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新当前用户上传位置的限权
     */
    private void toggleLocationPermit() {
        // A logged-out user only gets a toast, and nothing is stored.
        if (SesionModel.getSesionModel().getData().getIsLogin()) {
            int userID = SesionModel.getSesionModel().getData()
                    .getUser().getUserID();

            // The loop checks both ids again and flips only the first matching record, from upload
            // on to off or from off to on.
            List<EventLocationPermit> list = locationPermitDao
                    .findEventLocationPermitByUserIDandEventID(userID,
                            EventActivity.event.getEventID());
            if (list != null && list.size() > 0) {
                for (EventLocationPermit eventLocationPermit : list) {
                    if (eventLocationPermit.getUserID() == userID &&
                            eventLocationPermit.getEventID() == EventActivity.event
                                    .getEventID()) {
                        // If the DAO reports failure, the stored flag and the button background
                        // stay as they were, and only a failure toast is shown.
                        if (eventLocationPermit.getUpLoadLocation()) { // 取消上传
                            if (locationPermitDao
                                    .updateEventLocationPermitByuserID(
                                            userID,
                                            EventActivity.event.getEventID(),
                                            false)) {
                                CommonUtils.ToastMsg(this, "此活动已取消上传位置");

                                // 改Button的背景
                                uploadButton
                                        .setBackgroundResource(R.drawable.popup_upload_disable);
                            } else {
                                CommonUtils.ToastMsg(this, "取消上传位置失败");
                            }
                        } else { // 设为上传
                            if (locationPermitDao
                                    .updateEventLocationPermitByuserID(
                                            userID,
                                            EventActivity.event.getEventID(),
                                            true)) {
                                CommonUtils.ToastMsg(this, "此活动已设定为上传位置");

                                uploadButton
                                        .setBackgroundResource(R.drawable.popup_upload_enable);
                            } else {
                                CommonUtils.ToastMsg(this, "设定上传位置失败");
                            }
                        }
                        break;
                    }
                }
            } else {
                // With no stored record, the first toggle creates one with upload switched on, so
                // it turns uploading on rather than off.
                EventLocationPermit eventLocationPermit = new EventLocationPermit();
                eventLocationPermit.setUserID(userID);
                eventLocationPermit.setEventID(EventActivity.event.getEventID());
                eventLocationPermit.setEventState(EventActivity.event.getEventState());
                eventLocationPermit.setEventDate(EventActivity.event.geteventDate());
                eventLocationPermit.setDays(EventActivity.event.getDays());
                eventLocationPermit.setUpLoadLocation(true);

                if (locationPermitDao
                        .insertEventLocationPermit(eventLocationPermit)) {
                    CommonUtils.ToastMsg(this, "此活动已设定为上传位置");

                    uploadButton
                            .setBackgroundResource(R.drawable.popup_upload_enable);
                } else {
                    CommonUtils.ToastMsg(this, "设定上传位置失败");
                }
            }
            mapView.invalidate();
        } else {
            CommonUtils.ToastMsg(this, "您还登录,暂无法设定");
        }
    }

    /**
     * 显示popupWindow
     */
    private void showPopupWindow() {
        // Each call toggles the popup: an open one is dismissed and cleared, otherwise a new one
        // is built and shown.
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        } else {
            initPopuptWindow();
            // The offsets are converted from dp to pixels; at a density of 2.0, 60 dp and 105 dp
            // become 120 px and 210 px, and with TOP|RIGHT gravity x is measured from the right
            // edge.
            int x = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 60, getResources()
                            .getDisplayMetrics());
            int y = (int) TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 105, getResources()
                            .getDisplayMetrics());

            popupWindow.showAtLocation(
                    EventActivity.contentEditBtn.getRootView(),
                    Gravity.TOP | Gravity.RIGHT, x, y);
        }
    }

    /**
     * 初始化popupWindow
     */
    protected void initPopuptWindow() {
        // 获取自定义布局文件的视图
        View popupView = getLayoutInflater().inflate(
                R.layout.baidu_map_toolbar_popmenu, null, false);

        // 创建PopupWindow实例,宽150dp,高55dp
        int width = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 150, getResources()
                        .getDisplayMetrics());
        int height = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 55, getResources()
                        .getDisplayMetrics());

        // The popup is 150 by 55 dp and is created non-focusable.
        popupWindow = new PopupWindow(popupView, width, height, false);
        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.AnimationFade);

        popupView
                .findViewById(R.id.zoom)
                .setOnClickListener(popupClickListener);
        popupView.findViewById(R.id.satellite)
                .setOnClickListener(popupClickListener);
        this.uploadButton = (Button)popupView.findViewById(R.id.refresh_location);
        this.uploadButton.setOnClickListener(this.popupClickListener);
        // 当前活动设定为上传地理位置
        int permitUserId = SesionModel.getSesionModel().getData().getIsLogin()
                ? SesionModel.getSesionModel().getData().getUser().getUserID()
                : this.userId;
        // Unlike toggleLocationPermit, this lookup falls back to the userID extra when nobody is
        // logged in.
        List<EventLocationPermit> list = locationPermitDao
                .findEventLocationPermitByUserIDandEventID(permitUserId,
                        EventActivity.event.getEventID());
        // Every matching record sets the background, so the last one in the list decides it; with
        // no records, the button keeps the background from its layout.
        if (list != null && list.size() > 0) {
            for (EventLocationPermit eventLocationPermit : list) {
                if (eventLocationPermit.getUpLoadLocation()) {
                    uploadButton
                            .setBackgroundResource(R.drawable.popup_upload_enable);
                } else {
                    uploadButton
                            .setBackgroundResource(R.drawable.popup_upload_disable);
                }
            }
        }
        // 自定义view添加触摸事件
        popupWindow.getContentView().setOnClickListener(
                new BaiduMapPopupDismissListener(BaiduMapActivity.this));
    }

    /**
     * These overrides do nothing or return null, so callers get no main activity link, page id or
     * self view from this screen.
     */
    @Override
    public void setMainActivity(MainActivity mainActivity) {

    }

    @Override
    public void setActivityID(String pageID) {

    }

    @Override
    public String getActivityID() {
        return null;
    }

    @Override
    public void setSelfView(View view) {

    }

    @Override
    public View getSelfView() {
        return null;
    }

    @Override
    public void onIntoScreen() {

    }

    @Override
    public void onIntoScreenEnd() {

    }

    @Override
    public void onLeaveScreen() {

    }

    @Override
    public void onLeaveScreenEnd() {

    }
}
