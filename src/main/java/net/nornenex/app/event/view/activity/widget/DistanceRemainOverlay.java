/*
 * Puts a single marker on the map at a given point and fills a caller-supplied info view with the
 * distances to the next milestone and to the end point. The constructor stores its inputs, builds
 * a one-item list and calls populate(). The base overlay then reaches the list through size() and
 * createItem(), and createItem() is where the info view is filled and anchored to the point.
 * Tapping the marker shows the view, while a tap elsewhere on the map hides it.
 */
package net.nornenex.app.event.view.activity.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MapView.LayoutParams;
import com.baidu.mapapi.OverlayItem;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.event.R;
import net.nornenex.app.event.model.result.BigEventDistanceRemain;

/**
 * 大活动距离剩余地图层
 * 
 */
public class DistanceRemainOverlay extends ItemizedOverlay<OverlayItem> {

    private List<OverlayItem>       items;
    private Context                 context;
    private MapView                 mapView;
    private View                    view;
    private GeoPoint                geoPoint;
    private BigEventDistanceRemain  remain;

    public DistanceRemainOverlay( Drawable drawable, Context context,
                                  MapView mapView, GeoPoint point,
                                  BigEventDistanceRemain remain, View view )
    {
        super(boundCenter(drawable));
        this.context = context;
        this.mapView = mapView;
        this.view = view;
        this.remain = remain;
        this.geoPoint = point;
        // buildItems reads the geoPoint field, not its argument, so the point has to be stored
        // first. populate() comes last because it goes through size() and createItem(), which both
        // need items.
        items = buildItems(remain);
        populate();
    }

    /*
     * (non-Javadoc)
     * @see com.baidu.mapapi.ItemizedOverlay#createItem(int)
     */
    @Override
    protected OverlayItem createItem( int index )
    {
        ((ImageView) view.findViewById(R.id.up_button))
                .setVisibility(View.GONE);
        // "###.##" keeps at most two decimals and drops trailing zeros: 3.5 prints as "3.5" and
        // 12.0 as "12".
        DecimalFormat dcmFmt = new DecimalFormat("###.##");
        ((TextView) view.findViewById(R.id.info_text)).setText( //
                " 下个签到点： " + remain.getMilestoneName() + "\n"
                        + " 距离： " + dcmFmt.format(remain.getMilestoneDistance())
                        + " km  \n"
                        + " 离终点： " + dcmFmt.format(remain.getEndPointDistance())
                        + " km");
        ((TextView) view.findViewById(R.id.info_desc_text)).setVisibility(View.GONE);

        // This only moves the view, so the view must already be a child of mapView. BOTTOM_CENTER
        // places the view's bottom edge centred on geoPoint, so it sits above the marker.
        mapView.updateViewLayout(view, new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                geoPoint, LayoutParams.BOTTOM_CENTER));
        view.setVisibility(View.VISIBLE);
        // buildItems adds exactly one item, so index 0 is the only valid index.
        return items.get(index);
    }

    @Override
    public int size()
    {
        return items.size();
    }

    @Override
    protected boolean onTap( int i )
    {
        view.setVisibility(View.VISIBLE);
        return true;
    }

    @Override
    public boolean onTap( GeoPoint pt, MapView mapView )
    {
        // The view is hidden before the base class handles the tap. If that tap lands on the
        // marker and reaches onTap(int), the view is shown again.
        view.setVisibility(View.GONE);
        return super.onTap(pt, mapView);
    }

    private List<OverlayItem> buildItems( BigEventDistanceRemain remain )
    {
        List<OverlayItem> items = new ArrayList<OverlayItem>();

        // The title and snippet are empty because the visible text is written into the info view
        // in createItem.
        items.add(new OverlayItem(geoPoint, "", ""));

        return items;
    }

}
