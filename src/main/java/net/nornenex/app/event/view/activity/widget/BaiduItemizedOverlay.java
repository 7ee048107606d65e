/*
 * Map overlay that keeps OverlayItems in listGeo and a parallel list of integer types in listType
 * at the same indices. draw paints a hollow circle per item, coloured by its type, and then lets
 * the base class draw the markers. addPoint replaces any item with the same snippet id, and both
 * addPoint and onTap pass the point, title and snippet to mMapActivity.popView when it is set.
 * populate is called after every list change so the base class rereads size and createItem.
 */
package net.nornenex.app.event.view.activity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.ItemizedOverlay;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.OverlayItem;
import com.baidu.mapapi.Projection;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.event.view.activity.BaiduMapActivity;

/**
 * 自定义用户覆盖物类，用于将覆盖物绘制在地图MapView上
 *
 */

public class BaiduItemizedOverlay extends ItemizedOverlay<OverlayItem> {

	public BaiduMapActivity mMapActivity;

	protected Context mContext;
	/**
	 * 存储地图上覆盖物的List
	 */
	protected List<OverlayItem> listGeo = new ArrayList<OverlayItem>();
	
	/**
	 * Entry i is the type of listGeo.get(i); addPoint and clear change both lists together so
	 * their lengths stay equal for draw.
	 */
	protected List<Integer> listType = new ArrayList<Integer>();
	
	protected Drawable mMarker;

	/**
	 * ItemizedOverlay的构造函数，用于初始化ItemizedOverlay实例
	 * 
	 * @param marker
	 *            ItemizedOverlay中每一个覆盖物都将采用这个marker图片
	 */
	public BaiduItemizedOverlay(Drawable marker, Context context) {
		// The marker is bound at its bottom centre, so the image's bottom-centre pixel sits on
		// each item's point.
		super(boundCenterBottom(marker));
		this.mContext = context;
		this.mMarker = marker;
		populate();
	}

	@Override
	protected OverlayItem createItem(int i) {
		return listGeo.get(i);
	}

	@Override
	public int size() {
		return listGeo.size();
	}
	
	/**
	 * 根据type返回颜色数值
	 * @param type
	 * @return
	 */
	private int  colorForType(int type){
		// Types 0 to 3 map to red, blue, green and yellow; any other value, e.g. 7, gives black.
		int color;
		switch (type) {
		case 0:
			color = Color.RED;
			break;
		case 1:
			color = Color.BLUE;
			break;
		case 2:
			color = Color.GREEN;
			break;
		case 3:
			color = Color.YELLOW;
			break;
		default:
			color =  Color.BLACK;
			break;
		}
		return color;
		
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {

		Projection p = mapView.getProjection();

		// For each item, draws a fully opaque 2 px anti-aliased ring of radius 12 px at its screen
		// position, before super.draw, so the markers appear on top of the rings.
		for (int i = size() - 1; i >= 0; i--) {
			// draw
			Point pt = p.toPixels(listGeo.get(i).getPoint(), null);
			Paint paint = new Paint();
			paint.setColor(colorForType(listType.get(i)));

			paint.setAntiAlias(true); // 设置画笔的锯齿效果

			// 空心圆

			paint.setAlpha(255);
			paint.setStyle(Paint.Style.STROKE); // 设置空心
			paint.setStrokeWidth(2);
			canvas.drawCircle(pt.x, pt.y, 12, paint); // 小圆

		}
		super.draw(canvas, mapView, shadow);
		boundCenterBottom(mMarker);
	}

	/**
	 * 处理当点击事件
	 * 
	 * @param i
	 * @return
	 */
	@Override
	protected boolean onTap(int i) {
		if (mMapActivity != null)
			mMapActivity.popView(listGeo.get(i).getPoint(), listGeo.get(i)
					.getTitle(), listGeo.get(i).getSnippet());
		// Returns true even when mMapActivity is null, so the tap is always consumed.
		return true;
	}

	/**
	 * 用户添加覆盖物
	 * 
	 * @param type 覆盖物类型
	 * @param id 覆盖物ID
	 * @param point
	 * @param description
	 */
	public void addPoint(int type, String id, GeoPoint point,
			String description) {
		// The title is the description and the snippet is the id. Any existing item with the same
		// snippet is removed and the new one is appended, so it moves to the end. For example, ids
		// A, B, C plus addPoint(B) gives A, C, B. A null id never matches.
		OverlayItem overlayItem = new OverlayItem(point, description, id);
		for (int i =0; i < listGeo.size(); i++) {
			if(listGeo.get(i).getSnippet()!=null && listGeo.get(i).getSnippet().equals(id)){
				listGeo.remove(i);
				listType.remove(i);
				break;
			}
		}
		listGeo.add(overlayItem);
		listType.add(type);
		populate();
		if (mMapActivity != null)
			mMapActivity.popView(point, description, id);
	}
	
	/**
	 * 清除所有覆盖物
	 */
	public void clear(){
		listGeo.clear();
		listType.clear();
		populate();
	}
}
