/*
 * Shows each sign point of an event as a marker on a Baidu map and, on a marker tap, fills and
 * opens a shared popup view at that point. The constructor turns the sign points into OverlayItems
 * in the same order, so a tap index selects both the item and its sign point. Taps are also
 * reported to the hosting activity's handler. A marker tap sends message 2 carrying the sign
 * point, and a tap on the map sends message 3 and hides the popup.
 */
package net.nornenex.app.event.view.activity.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.event.R;
import net.nornenex.app.event.model.param.BigEventSignPoint;
import net.nornenex.app.event.view.activity.BigEventMapActivity;

/**
 * 签到点地图覆盖物
 */
public class SignPointsOverlay extends ItemizedOverlay<OverlayItem>
{
    private Context context;// 上下文
    private Paint textPaint = new Paint();
    private Paint highlightPaint = new Paint();
    private List<OverlayItem> items;// 覆盖物显示的数据

    private View popupView;
    private MapView mapView;
    private List<BigEventSignPoint> signPoints;

    public SignPointsOverlay(Drawable drawable, Context context, MapView mapView, List<BigEventSignPoint> signPoints,
            View popupView)
    {
        super(boundCenter(drawable));
        this.context = context;
        this.mapView = mapView;
        this.popupView = popupView;
        textPaint.setLinearText(true);
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(20);
        textPaint.setTextSize(15);

        highlightPaint.setColor(Color.BLUE);
        highlightPaint.setTextSize(15);

        this.signPoints = signPoints;
        /* 传进来的GeoItem的List转为OverlayItem的List */
        this.items = buildItems(this.signPoints);
        // populate has to follow buildItems, because it reads size and createItem, which both read
        // items.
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
     */
    @Override
    protected boolean onTap(int i)
    {
        /* 打开Overlay确认的popupView */
        GeoPoint pt = items.get(i).getPoint();
        TextView title = (TextView) popupView.findViewById(R.id.map_pop_title);
        title.setText(items.get(i).getTitle());
        TextView detail = (TextView) popupView.findViewById(R.id.map_pop_detail);

        // The snippet holds the point's closing time, so only the last line shows data from the
        // sign point here.
        detail.setText("距离：计算中... \n" + "已签到：计算中... \n" + "签到时间：" + items.get(i).getSnippet());

        // 81: 底部居中
        mapView.updateViewLayout(popupView, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
                MapView.LayoutParams.WRAP_CONTENT, pt, 81));
        // 发送签到点点击消息
        sendSignPointMessage(signPoints.get(i));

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
        // The activity is told of the dismissal before the popup is hidden and the base class
        // handles the tap.
        dismissInfo();
        popupView.setVisibility(View.GONE);
        return super.onTap(p, maps);
    }

    private List<OverlayItem> buildItems(List<BigEventSignPoint> getGeoItems)
    {
        List<OverlayItem> itemList = new ArrayList<OverlayItem>();
        // An empty list yields no items, so size returns 0 and no marker is drawn.
        if (getGeoItems.size() != 0 && !getGeoItems.isEmpty())
        {
            for (BigEventSignPoint temp : getGeoItems)
            {
                // Degrees become integer microdegrees, truncated toward zero: a latitude of 30.5
                // becomes 30500000.
                OverlayItem item = new OverlayItem(new GeoPoint((int) (temp.getLat() * 1e6),
                        (int) (temp.getLng() * 1e6)), temp.getName(), String.valueOf(temp.getClosingTime()));
                itemList.add(item);
            }
        }
        return itemList;
    }

    private void sendSignPointMessage(BigEventSignPoint sp)
    {
        // The context given to the constructor must be a BigEventMapActivity, or this cast throws
        // ClassCastException.
        BigEventMapActivity activity = (BigEventMapActivity) context;

        Message msg = new Message();
        msg.what = 2;
        msg.obj = sp;

        // Delivered through the activity's handler 200 ms after the tap.
        activity.getHandler().sendMessageDelayed(msg, 200);
    }

    private void dismissInfo()
    {
        BigEventMapActivity activity = (BigEventMapActivity) context;
        activity.getHandler().sendEmptyMessage(3);
    }
}
