/*
 * Shows teammates' latest positions as markers on a Baidu map. On a marker tap it fills a shared
 * popup with the teammate's avatar and name and, when showDistance is set, the last fix time and
 * the great-circle distance from the activity's current point. getGeoItems runs once from the
 * constructor and builds items, lastTimes and userIds in step, so one index selects the same
 * teammate in all three; populate is called only after that. Tapping the avatar hands that index
 * to TeamMatesClickListener, and a tap elsewhere on the map hides the popup.
 */
package net.nornenex.app.event.view.activity.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.utils.BitmapUtils;
import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.result.Location;
import net.nornenex.app.event.view.activity.BigEventMapActivity;

import unnamed.TeamMatesClickListener;

/**
 * 地图队友标注覆盖物
 */
public class TeamMatesOverlay extends ItemizedOverlay<OverlayItem>
{
    private Context context;    // 上下文
    private Paint textPaint = new Paint();
    private Paint highlightPaint = new Paint();
    private List<OverlayItem> items;    // 覆盖物显示的数据
    /**
     * lastTimes and userIds hold one entry per item, in the order of items.
     */
    private List<Double> lastTimes = new ArrayList<Double>();
    private boolean showDistance;
    private List<Integer> userIds = new ArrayList<Integer>();
    private View popupView;
    private MapView mapView;
    /**
     * Radius in kilometres, so GetDistance returns kilometres.
     */
    private double earthRadius = 6378.137;

    /* 供头像点击监听访问 */
    public static List getUserIds(TeamMatesOverlay overlay)
    {
        return overlay.userIds;
    }

    public static Context getContext(TeamMatesOverlay overlay)
    {
        return overlay.context;
    }

    /**
     * 构造函数
     * 
     * @param drawable
     *            覆盖物的图片
     * @param context
     *            上下文
     * @param mapView
     *            显示的地图
     * @param getGeoItems
     *            覆盖物数据
     * @param popupView
     *            弹窗控件
     * @param showDistance
     *            是否显示离我距离
     */
    public TeamMatesOverlay(Drawable drawable, Context context, MapView mapView, List<Location> getGeoItems,
            View popupView, boolean showDistance)
    {
        super(boundCenter(drawable));
        this.context = context;
        this.mapView = mapView;
        this.popupView = popupView;
        this.showDistance = showDistance;

        textPaint.setLinearText(true);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(20);
        textPaint.setTextSize(15);

        highlightPaint.setColor(Color.BLUE);
        highlightPaint.setTextSize(15);

        /* 传进来的GeoItem的List转为OverlayItem的List */
        this.items = getGeoItems(getGeoItems);
        populate();

    }

    @Override
    protected OverlayItem createItem(int i)
    {
        return items.get(i);
    }

    @Override
    public int size()
    {
        return items.size();
    }

    /**
     * 点击Overlay后显示PopupView
     * 
     * @param i
     *            点击的覆盖物索引
     */
    @Override
    protected boolean onTap(int i)
    {
        GeoPoint pt = items.get(i).getPoint();
        // The current position comes from the activity; only a BigEventMapActivity shows distance.
        GeoPoint currentPoint = showDistance ? ((BigEventMapActivity) context).currentPoint : null;

        ImageView imageView = (ImageView) popupView.findViewById(R.id.map_pop_image);
        // The snippet holds the teammate's face URL; ic_header is the fallback image.
        BitmapUtils.BitmapLoader(items.get(i).getSnippet(), R.drawable.ic_header, imageView);

        TextView title = (TextView) popupView.findViewById(R.id.map_pop_title);
        title.setText(items.get(i).getTitle());

        /* 打开Overlay确认的popupView，81: 底部居中 */
        mapView.updateViewLayout(popupView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
                MapView.LayoutParams.WRAP_CONTENT, pt, 81));
        // Up to two decimals, with trailing zeros dropped: 111.3195 prints as 111.32 and 5.0 as 5.
        DecimalFormat df = new DecimalFormat("###.##");
        TextView detail = (TextView) popupView.findViewById(R.id.map_pop_detail);
        // The popup view is shared, so a hidden detail is shown again whenever it has a distance.
        detail.setVisibility(View.VISIBLE);
        // With showDistance set, the activity's currentPoint has to be non-null here, since the
        // distance reads its coordinates.
        if (showDistance)
            detail.setText("时间 :  "
                    + StringUtils.getTime2DateShort(lastTimes.get(i).doubleValue())
                    + "\n最近距离 :  "
                    + df.format(GetDistance(pt.getLatitudeE6() / 1e6, pt.getLongitudeE6() / 1e6,
                            currentPoint.getLatitudeE6() / 1e6, currentPoint.getLongitudeE6() / 1e6)) + " km");
        else
            detail.setVisibility(View.INVISIBLE);

        // 查看队友详情
        imageView.setOnClickListener(new TeamMatesClickListener(this, i));
        // Made visible only after its contents and map position are set.
        popupView.setVisibility(View.VISIBLE);

        return true;
    }

    /**
     * 点击地图隐藏popupView
     * 
     * @param p
     *            点击的经纬度
     */
    @Override
    public boolean onTap(GeoPoint p, MapView maps)
    {
        // 点击地图隐藏popupView
        popupView.setVisibility(View.GONE);
        return super.onTap(p, maps);
    }

    /**
     * 将传进来getGeoItems转为OverlayItem
     * 
     * @param getGeoItems
     *            覆盖物数据
     * @return 覆盖物数据转为List<OverlayItem>
     */
    public List<OverlayItem> getGeoItems(List<Location> getGeoItems)
    {
        List<OverlayItem> itemList = new ArrayList<OverlayItem>();
        // An empty list yields no markers and leaves lastTimes and userIds empty.
        if (getGeoItems.size() != 0 && !getGeoItems.isEmpty())
        {
            for (Location temp : getGeoItems)
            {
                // Coordinates become integer microdegrees, truncated toward zero, and the face URL
                // goes into the snippet for onTap.
                OverlayItem item = new OverlayItem(new GeoPoint((int) (temp.getLatitude() * 1e6), (int) (temp
                        .getLongitude() * 1e6)), temp.getUserName(), temp.getFace());
                // The last fix time is boxed as a Double so that onTap can pass it to
                // getTime2DateShort.
                lastTimes.add(Double.valueOf(temp.getLastTime()));// 最新定位时间
                userIds.add(Integer.valueOf(temp.getUserID()));
                itemList.add(item);
            }
        }
        return itemList;
    }

    private double toRadians(double x)
    {
        // Degrees to radians: 180 gives π.
        return x * Math.PI / 180;
    }

    /**
     * 计算两个经纬度位置之间的距离
     * 
     * @param lat1
     *            纬度1
     * @param lng1
     *            经度1
     * @param lat2
     *            纬度2
     * @param lng2
     *            经度2
     * @return 两个点之间的距离
     */
    public double GetDistance(double lat1, double lng1, double lat2, double lng2)
    {
        double radlat1 = toRadians(lat1);
        double radlat2 = toRadians(lat2);
        double a = radlat1 - radlat2;
        double b = toRadians(lng1) - toRadians(lng2);

        // Haversine formula: a and b are the latitude and longitude differences in radians, and s
        // is the central angle between the two points.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radlat1) * Math.cos(radlat2)
                * Math.pow(Math.sin(b / 2), 2)));

        // For points one degree of latitude apart, s is about 0.0174533 rad, giving 0.0174533 ×
        // 6378.137 ≈ 111.3195 km.
        s = s * earthRadius;
        // Rounds to four decimals, that is to the nearest 0.1 m.
        s = Math.round(s * 10000d) / 10000d;
        return s;
    }
}
