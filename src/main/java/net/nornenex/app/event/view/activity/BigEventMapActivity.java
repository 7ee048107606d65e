/*
 * Map screen for a large event that shows the route, sign-in points, remaining distance and
 * teammates' positions. onCreate sets up the shared map manager and posts handler message 4 to
 * start loading the route. Network work goes through connectionTask: doDataConnection builds and
 * runs the request for each request code, and doProcessData turns the fetched object, passed as
 * params[1], into overlays or further handler messages. Fixes from the map SDK update
 * currentPoint, a separate GPS listener is registered for raw fixes, and a Timer started in
 * onResume refreshes teammates every refreshPeriod seconds. The static accessors that take an
 * activity let the listener, handler and task classes reach this instance's private state.
 */
package net.nornenex.app.event.view.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKLocationManager;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.utils.FileUtil;
import net.nornenex.app.core.utils.IDataConnectListener;
import net.nornenex.app.core.utils.JsonUtils;
import net.nornenex.app.event.Constants;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.BigEventAwardParam;
import net.nornenex.app.event.model.param.BigEventDistanceRemainParam;
import net.nornenex.app.event.model.param.BigEventLineParam;
import net.nornenex.app.event.model.param.BigEventLinePoint;
import net.nornenex.app.event.model.param.BigEventSignPoint;
import net.nornenex.app.event.model.param.BigEventToSignPointParam;
import net.nornenex.app.event.model.result.BigEventDistanceRemain;
import net.nornenex.app.event.model.result.BigEventDistanceRemainResult;
import net.nornenex.app.event.model.result.BigEventToSignPointResult;
import net.nornenex.app.event.model.result.EventLocationResult;
import net.nornenex.app.event.service.EventService;
import net.nornenex.app.event.service.dao.BigEventListDAO;
import net.nornenex.app.event.view.activity.widget.BaiduLineOverlay;
import net.nornenex.app.event.view.activity.widget.BigEventDistanceOverlay;
import net.nornenex.app.event.view.activity.widget.DistanceRemainOverlay;
import net.nornenex.app.event.view.activity.widget.TeamMatesOverlay;

import org.apache.log4j.Logger;

import unnamed.BigEventMapClickListener;
import unnamed.BigEventMapHandler;
import unnamed.BigEventMapLocationListener;
import unnamed.BigEventMapMenuOpenListener;
import unnamed.BigEventMapTimerTask;
import unnamed.LocationSettingsListener;
import unnamed.MapButtonListener;
import unnamed.MapDialogCancelListener;
import unnamed.PopupDismissListener;
import unnamed.UploadLocationToggleListener;

/**
 * 大活动地图界面：赛事路线、签到点、剩余距离及队友位置
 */
public class BigEventMapActivity extends MapActivity implements
        LocationListener, IDataConnectListener {
    private static final Logger log = Logger.getLogger(BigEventMapActivity.class);
    /**
     * Static reference to the live instance, set in onCreate and cleared in onDestroy, for code
     * that has no activity reference and calls getAppContext.
     */
    private static Context appContext;

    // 请求码：队友位置、赛事路线、到签到点距离、剩余距离
    private final int membersCode = 10, lineCode = 114, toSignPointCode = 334, distanceRemainCode = 444;
    /**
     * Used as both the first delay and the period of the teammate timer, converted to
     * milliseconds: 120 * 1000 = 120000 ms.
     */
    private final int refreshPeriod = 120; // 队友位置刷新周期（秒）

    private MapView mapView;
    private MapController mapController;
    private BMapManager mapManager;
    private MKLocationManager locationManager;
    private LocationManager gpsManager;
    /**
     * Separate platform listener for raw GPS fixes. It is registered in onResume and removed in
     * onPause, and is distinct from this activity's own map SDK location callback.
     */
    private android.location.LocationListener speedListener = new BigEventMapLocationListener(this);

    // 当前位置，及计算速度用的上一次定位
    public GeoPoint currentPoint;
    /**
     * lastPoint and lastFixTime are read and replaced together by speedFrom. Both start empty, so
     * the first speed computed is 0.
     */
    private GeoPoint lastPoint;
    private long lastFixTime;

    /**
     * 0 when no user is logged in; sent as the user ID in every request built here.
     */
    private int userId;
    private EventService eventService;
    private BigEventListDAO eventListDao;
    private BaseConnectionTask connectionTask;
    private Handler handler;
    /**
     * Recreated in every onResume and cancelled in onPause.
     */
    private Timer timer;

    /**
     * Marker drawable shared by the teammate and remaining-distance overlays.
     */
    private Drawable overlayDrawable;
    private View infoView; // 签到点弹出窗口
    private View teamView; // 队友弹出窗口
    private View distanceView; // 剩余距离弹出窗口
    private TextView headerText;
    private View uploadCheckBox;
    /**
     * togglePopup uses null to decide between opening and closing the menu. Both togglePopup and
     * onPause reset this field to null after dismissing.
     */
    private PopupWindow popupWindow;
    private boolean loaded; // 是否卫星图
    /**
     * The sign point chosen last through setSignPoint. It is read when a toSignPointCode result
     * arrives, to label the popup and draw the line to it.
     */
    private BigEventSignPoint signPoint;

    /**
     * Only one overlay of each kind is kept: each new result removes the previous overlay from the
     * map before adding its replacement.
     */
    private TeamMatesOverlay teamOverlay;
    private DistanceRemainOverlay remainOverlay;
    private BigEventDistanceOverlay distanceOverlay;

    /**
     * Creates the connection task with this activity as its listener, before onCreate runs, so
     * results come back through doDataConnection, doProcessData and doProcessError.
     */
    public BigEventMapActivity() {
        connectionTask = new BaseConnectionTask(this);
        connectionTask.setConnectionListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        log.debug("onCreate(Bundle savedInstanceState) 开始 ");
        super.onCreate(savedInstanceState);
        // Analytics error reporting, with the matching session calls in onResume and onPause.
        MobclickAgent.onError(this);
        setContentView(R.layout.big_event_map);
        // Published before any request is started, so getAppContext already returns this instance
        // during startup.
        appContext = this;
        eventService = new EventService(this);
        eventListDao = new BigEventListDAO(this);
        // Falls back to 0 when the session has no logged-in user.
        userId = SesionModel.getSesionModel().getData().getIsLogin() ? SesionModel
                .getSesionModel().getData().getUser().getUserID() : 0;
        // Must exist before message 4 is posted at the end of this method.
        handler = new BigEventMapHandler(this);

        mapView = (MapView) findViewById(R.id.bmapView);
        headerText = (TextView) findViewById(R.id.big_event_map_speed);
        findViewById(R.id.big_event_map_more).setOnClickListener(new BigEventMapClickListener(this));
        View.OnClickListener buttonListener = new MapButtonListener(this);
        findViewById(R.id.event_panel_map_type).setOnClickListener(buttonListener);
        findViewById(R.id.event_middle_log_imageview).setOnClickListener(buttonListener);
        overlayDrawable = getResources().getDrawable(R.drawable.event_user);
        // Hidden popup views are attached to the map once. infoView later gets the sign point
        // text, and teamView and distanceView are handed to the overlays that show them.
        infoView = addPopView(R.layout.baidu_map_popup_overlay);
        teamView = addPopView(R.layout.baidu_map_popup_overlay);
        distanceView = addPopView(R.layout.big_event_distance_popup);
        // The menu may be absent, so the open listener is attached only when it exists.
        if (MainActivity.getMenu() != null) {
            MainActivity.getMenu().setOnOpenListener(new BigEventMapMenuOpenListener(this));
        }

        // 与BaiduMapActivity共用会话中的BMapManager
        if (SesionModel.getSesionModel().getbMapManager() == null) {
            // Created and initialised once per session; later instances of this screen reuse the
            // same manager.
            SesionModel.getSesionModel().setbMapManager(new BMapManager(this));
            SesionModel.getSesionModel().getbMapManager().init("YOUR_BAIDU_MAP_KEY", null);
        }
        // Started here and again in every onResume, and stopped in onPause.
        mapManager = SesionModel.getSesionModel().getbMapManager();
        mapManager.start();
        // Binds this MapActivity to the shared manager before the map controller is fetched below.
        super.initMapActivity(mapManager);
        mapView.setBuiltInZoomControls(true);
        mapController = mapView.getController();
        // Initial zoom level. Loading the route later recentres on its first point without
        // changing the zoom.
        mapController.setZoom(13);
        locationManager = mapManager.getLocationManager();
        locationManager.enableProvider(1);
        // The platform location service, used here only to register and remove the GPS listener.
        gpsManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // 先加载路线，完成后再画签到点和队友
        handler.sendEmptyMessage(4);
        log.debug("onCreate(Bundle savedInstanceState) 结束 ");
    }

    /**
     * Inflates a layout, hides it and adds it to the map view at its content size with no geo
     * point. It returns the view so callers can fill and show it later.
     */
    private View addPopView(int layout) {
        View view = getLayoutInflater().inflate(layout, null);
        view.setVisibility(View.GONE);
        mapView.addView(view, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
                MapView.LayoutParams.WRAP_CONTENT, null, 51));
        return view;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Paired with stop in onPause, so each start of the shared manager is matched by a stop.
        mapManager.start();
        locationManager.requestLocationUpdates(this);
        // Requests GPS fixes at most every 1000 ms with no minimum distance, so even small moves
        // are reported.
        gpsManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, speedListener);
        // 定时刷新队友位置
        timer = new Timer();
        // A cancelled Timer cannot be scheduled again, so every resume makes a new one. It first
        // runs after 120000 ms and then every 120000 ms; the first teammate load comes from the
        // route flow instead.
        timer.schedule(new BigEventMapTimerTask(this), refreshPeriod * 1000, refreshPeriod * 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        mapManager.stop();
        locationManager.removeUpdates(this);
        gpsManager.removeUpdates(speedListener);
        // Stops the teammate refresh; onResume builds a new timer.
        timer.cancel();
        // Dismisses the upload menu so it does not outlive the paused screen. Clearing the field
        // makes togglePopup open a fresh menu next time.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points to this instance, so destroying
        // an older instance keeps a newer one's reference.
        if (appContext == this) {
            appContext = null;
        }
        super.onDestroy();
    }

    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    @Override
    public void onLocationChanged(android.location.Location location) {
        // Null fixes are ignored and leave currentPoint unchanged.
        if (location != null) {
            // Degrees are scaled to integer microdegrees with truncation, so latitude 39.9087654
            // becomes 39908765.
            GeoPoint point = new GeoPoint((int) (location.getLatitude() * 1E6),
                    (int) (location.getLongitude() * 1E6));
            // 首次定位时移到当前位置
            if (currentPoint == null) {
                mapController.animateTo(point);
            }
            currentPoint = point;
            // Hands the new point to the handler as message 7, so follow-up work runs on the
            // handler's thread.
            handler.obtainMessage(7, point).sendToTarget();
        }
    }

    /**
     * 由上一次定位到本次定位的距离和时间算出速度（km/h）
     */
    public static double speedFrom(BigEventMapActivity activity, GeoPoint point) {
        // Wall-clock time in milliseconds, stored as lastFixTime for the next call.
        long now = System.currentTimeMillis();
        double speed = 0;
        // Gives no speed on the first fix or when the clock has not advanced, which also keeps the
        // division below from dividing by zero.
        if (activity.lastPoint != null && now > activity.lastFixTime) {
            float[] meters = new float[1];
            android.location.Location.distanceBetween(activity.lastPoint.getLatitudeE6() / 1E6,
                    activity.lastPoint.getLongitudeE6() / 1E6, point.getLatitudeE6() / 1E6,
                    point.getLongitudeE6() / 1E6, meters);
            // Meters per millisecond times 3600 gives km/h: 10 m over 1000 ms is 10 * 3600 / 1000
            // = 36 km/h.
            speed = meters[0] * 3600.0 / (now - activity.lastFixTime);
        }
        // Records this fix even when no speed was computed, so the next call measures from here.
        activity.lastPoint = point;
        activity.lastFixTime = now;
        return speed;
    }

    /**
     * 显示/关闭上传位置的弹出菜单
     */
    public static void togglePopup(BigEventMapActivity activity) {
        // An open menu is dismissed and cleared; otherwise a new menu is built.
        if (activity.popupWindow != null) {
            activity.popupWindow.dismiss();
            activity.popupWindow = null;
        } else {
            View popupView = activity.getLayoutInflater().inflate(R.layout.big_event_map_popmenu, null, false);
            activity.uploadCheckBox = popupView.findViewById(R.id.map_upload_checkbox);
            // The checkbox image shows the current upload-location setting of the big event
            // selected in BigEventActivity.
            activity.uploadCheckBox.setBackgroundResource(BigEventActivity.bigEventList.isUpLoadLocation()
                    ? R.drawable.map_upload_checkbox_true : R.drawable.map_upload_checkbox_false);
            activity.uploadCheckBox.setOnClickListener(new UploadLocationToggleListener(activity));
            popupView.setOnClickListener(new PopupDismissListener(activity));
            // Sized to its content and not focusable (the last argument is false), then shown
            // below the more button.
            activity.popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, false);
            activity.popupWindow.showAsDropDown(activity.findViewById(R.id.big_event_map_more));
        }
    }

    /**
     * 显示WLAN和GPS启用对话框
     */
    public static void showSettingDialog2(BigEventMapActivity activity) {
        // Uses the hosting parent activity as the dialog's context, not this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.getParent());
        builder.setMessage(R.string.settings_location_service_details)
                .setPositiveButton(R.string.settings_enable, new LocationSettingsListener(activity))
                .setNegativeButton(R.string.button_cancel, new MapDialogCancelListener(activity));
        builder.create().show();
    }

    /**
     * 在当前位置显示离下个签到点和终点的距离
     */
    public static void showDistanceRemain(BigEventMapActivity activity, BigEventDistanceRemain remain) {
        // Removes the previous remaining-distance overlay, so only one is on the map.
        if (activity.remainOverlay != null) {
            activity.mapView.getOverlays().remove(activity.remainOverlay);
        }
        // Anchored at currentPoint as it stands when this is called.
        activity.remainOverlay = new DistanceRemainOverlay(activity.overlayDrawable, activity,
                activity.mapView, activity.currentPoint, remain, activity.distanceView);
        activity.mapView.getOverlays().add(activity.remainOverlay);
        activity.mapView.invalidate();
    }

    /**
     * 去掉当前位置到签到点的连线
     */
    public static void removeDistanceOverlay(BigEventMapActivity activity) {
        // Does nothing when no line is drawn. Clearing the field makes repeated calls do nothing
        // as well, and the map is redrawn only when something was removed.
        if (activity.distanceOverlay != null) {
            activity.mapView.getOverlays().remove(activity.distanceOverlay);
            activity.distanceOverlay = null;
            activity.mapView.invalidate();
        }
    }

    @Override
    public Object doDataConnection(int requestCode, Object... params) {
        // The event ID comes from the big event selected in BigEventActivity and is read again for
        // every request.
        int activityId = BigEventActivity.bigEventList.getActivityID();
        // The request codes are final int fields with constant initializers, so they count as
        // constants and can serve as case labels; they must stay distinct.
        switch (requestCode) {
            case membersCode:
                BigEventAwardParam memberParam = new BigEventAwardParam();
                memberParam.setActivityID(activityId);
                memberParam.setUserID(userId);
                return eventService.getBigEventMemberResult(memberParam);
            case lineCode:
                BigEventLineParam lineParam = new BigEventLineParam();
                lineParam.setActivityID(activityId);
                lineParam.setUserID(userId);
                // Its return value is not used here; this call must write the route file that is
                // read next.
                eventService.getBigEventLine(lineParam, BigEventActivity.bigEventList);
                // 路线由getBigEventLine缓存在文件中
                try {
                    // The file name is the cache path, then the event title, then .txt, so the
                    // title must match the one used when the file was written.
                    String route = new String(FileUtil.readStream(new FileInputStream(new File(
                            Constants.ROUTE_CACHE_PATH_STRING + BigEventActivity.bigEventList.getActivityTitle() + ".txt"))));
                    // Parsed into an array of route points. An IOException yields null, which
                    // doProcessData treats as having no route.
                    return JsonUtils.parseJson2Obj(route, BigEventLinePoint[].class);
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            case toSignPointCode:
                // Nothing is requested before the first fix. The null result reaches
                // doProcessData, which then draws nothing.
                if (currentPoint == null) {
                    return null;
                }
                BigEventToSignPointParam pointParam = new BigEventToSignPointParam();
                pointParam.setActivityID(activityId);
                pointParam.setUserID(userId);
                // params[0] must be the BigEventSignPoint that was picked; its number is sent as
                // the milestone ID.
                pointParam.setMilestoneID(((BigEventSignPoint) params[0]).getNumber());
                // Microdegrees back to degrees: 39908765 / 1E6 = 39.908765.
                pointParam.setLatitude(currentPoint.getLatitudeE6() / 1E6);
                pointParam.setLongitude(currentPoint.getLongitudeE6() / 1E6);
                return eventService.getBigEventToSignPoint(pointParam);
            case distanceRemainCode:
                // As with the sign point request, nothing is sent until a fix exists.
                if (currentPoint == null) {
                    return null;
                }
                BigEventDistanceRemainParam remainParam = new BigEventDistanceRemainParam();
                remainParam.setActivityID(activityId);
                remainParam.setUserID(userId);
                remainParam.setLatitude(currentPoint.getLatitudeE6() / 1E6);
                remainParam.setLongitude(currentPoint.getLongitudeE6() / 1E6);
                return eventService.getBigEventDistanceRemain(remainParam);
        }
        // Unknown request codes give null.
        return null;
    }

    @Override
    public void doProcessData(int requestCode, Object... params) {
        switch (requestCode) {
            case membersCode:
                // The fetched result arrives as params[1].
                EventLocationResult members = (EventLocationResult) params[1];
                // An empty or missing list keeps the previous teammate overlay on the map.
                if (members != null && members.getData() != null && !members.getData().isEmpty()) {
                    if (teamOverlay != null) {
                        mapView.getOverlays().remove(teamOverlay);
                    }
                    // 已定位时显示离我距离
                    teamOverlay = new TeamMatesOverlay(overlayDrawable, this, mapView,
                            members.getData(), teamView, currentPoint != null);
                    mapView.getOverlays().add(teamOverlay);
                    mapView.invalidate();
                }
                break;
            case lineCode:
                // null when the cached route file could not be read.
                BigEventLinePoint[] linePoints = (BigEventLinePoint[]) params[1];
                if (linePoints != null && linePoints.length > 0) {
                    List<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
                    for (BigEventLinePoint p : linePoints) {
                        // Each point is scaled from degrees to microdegrees, truncating the same
                        // way as location fixes.
                        geoPoints.add(new GeoPoint((int) (p.getLat() * 1E6), (int) (p.getLng() * 1E6)));
                    }
                    BaiduLineOverlay lineOverlay = new BaiduLineOverlay(this, mapView, geoPoints);
                    lineOverlay.setPaintColor(Color.RED);
                    mapView.getOverlays().add(lineOverlay);
                    // Centres the map on the first route point.
                    mapController.setCenter(geoPoints.get(0));
                    mapView.invalidate();
                }
                // Posted whether or not a route was drawn, so the rest of the map still loads
                // without one.
                handler.sendEmptyMessage(1);
                // 等本次请求结束后再请求队友位置
                handler.sendEmptyMessageDelayed(0, 200);
                break;
            case toSignPointCode:
                BigEventToSignPointResult toPoint = (BigEventToSignPointResult) params[1];
                // Only a successful result with data updates the popup; otherwise the old text and
                // line stay. The distance shows at most two decimals, so 3.14159 shows as 3.14 and
                // 2.0 as 2. signPoint must already be set through setSignPoint.
                if (toPoint != null && toPoint.isSuccess() && toPoint.getData() != null) {
                    ((TextView) infoView.findViewById(R.id.map_pop_detail)).setText("距离："
                            + new DecimalFormat("###.##").format(toPoint.getData().getDistance()) + " km\n"
                            + "已签到：" + toPoint.getData().getSignedCount() + " 人\n"
                            + "签到时间：" + signPoint.getClosingTime());
                    // Removes any earlier line to a sign point before the new one is drawn.
                    removeDistanceOverlay(this);
                    // The line runs from the current fix to the chosen sign point, whose
                    // coordinates are scaled to microdegrees.
                    distanceOverlay = new BigEventDistanceOverlay(this, mapView, currentPoint, new GeoPoint(
                            (int) (signPoint.getLat() * 1e6), (int) (signPoint.getLng() * 1e6)));
                    mapView.getOverlays().add(distanceOverlay);
                    mapView.invalidate();
                }
                break;
            case distanceRemainCode:
                BigEventDistanceRemainResult remain = (BigEventDistanceRemainResult) params[1];
                if (remain != null && remain.isSuccess() && remain.getData() != null) {
                    // The data is handed to the handler as message 5 instead of being drawn here.
                    handler.obtainMessage(5, remain.getData()).sendToTarget();
                }
                break;
        }
    }

    @Override
    public void doProcessError(int requestCode, String errorMsg) {
        // Null or empty messages produce no toast.
        if (errorMsg != null && !errorMsg.equals("")) {
            CommonUtils.ToastMsg(this, errorMsg);
        }
        // 路线加载失败时仍画出已缓存的签到点和队友
        if (requestCode == lineCode) {
            // The same two messages as the success path, with the same 200 ms gap.
            handler.sendEmptyMessage(1);
            handler.sendEmptyMessageDelayed(0, 200);
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Static accessors like this one give the helper classes access to private fields of a given
     * instance.
     */
    public static BaseConnectionTask getConnectionTask(BigEventMapActivity activity) {
        return activity.connectionTask;
    }

    /**
     * Instance form of getMessageHandler; both return the same handler.
     */
    public Handler getHandler() {
        return handler;
    }

    public static Handler getMessageHandler(BigEventMapActivity activity) {
        return activity.handler;
    }

    public static MapView getMapView(BigEventMapActivity activity) {
        return activity.mapView;
    }

    public static MapController getMapController(BigEventMapActivity activity) {
        return activity.mapController;
    }

    public static Drawable getOverlayDrawable(BigEventMapActivity activity) {
        return activity.overlayDrawable;
    }

    public static View getInfoView(BigEventMapActivity activity) {
        return activity.infoView;
    }

    public static TextView getHeaderText(BigEventMapActivity activity) {
        return activity.headerText;
    }

    public static View getUploadCheckBox(BigEventMapActivity activity) {
        return activity.uploadCheckBox;
    }

    public static BigEventListDAO getEventListDAO(BigEventMapActivity activity) {
        return activity.eventListDao;
    }

    public static PopupWindow getPopupWindow(BigEventMapActivity activity) {
        return activity.popupWindow;
    }

    public static void setPopupWindow(BigEventMapActivity activity, PopupWindow popupWindow) {
        activity.popupWindow = popupWindow;
    }

    public static boolean isLoaded(BigEventMapActivity activity) {
        return activity.loaded;
    }

    public static void setLoaded(BigEventMapActivity activity, boolean loaded) {
        activity.loaded = loaded;
    }

    /**
     * Must be called before a toSignPointCode result is processed, because doProcessData reads
     * signPoint to build the popup text and the line.
     */
    public static void setSignPoint(BigEventMapActivity activity, BigEventSignPoint signPoint) {
        activity.signPoint = signPoint;
    }

    /**
     * The remaining interface methods do nothing: no main activity link, page ID or self view is
     * kept here.
     */
    @Override
    public void setMainActivity(MainActivity mainActivity) {

    }

    @Override
    public void setActivityID(String pageID) {

    }

    @Override
    public String getActivityID() {
        // Always null, because no page ID is stored.
        return null;
    }

    @Override
    public void setSelfView(View view) {

    }

    @Override
    public View getSelfView() {
        // Always null, because no self view is stored.
        return null;
    }

    /**
     * The screen transition callbacks here have empty bodies, so entering or leaving the screen
     * triggers nothing in this class.
     */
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
