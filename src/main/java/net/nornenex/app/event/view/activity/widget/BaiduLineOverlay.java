/*
 * Overlay that draws a polyline joining the GeoPoints in mListPoint in list order, during the
 * non-shadow pass only. Stroke style, width, cap and colour are set only by setPaintColor. The
 * point list can be replaced through either constructor or setGeoPointList. onTap returns false,
 * so taps pass on to other handlers.
 */
package net.nornenex.app.event.view.activity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Point;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;
import com.baidu.mapapi.Projection;

import java.util.ArrayList;
import java.util.List;

public class BaiduLineOverlay  extends Overlay {
	/**
	 * Starts empty, so drawing with no points set draws nothing.
	 */
	protected List<GeoPoint> mListPoint = new ArrayList<GeoPoint>();
	protected int defaultColor = Color.RED;
	private Paint paint = new Paint();
	private Context context;
	private MapView mapView;
	
	/**
	 * 构造函数
	 * @param context
	 * @param mapView
	 */
	public BaiduLineOverlay(Context context, MapView mapView) {
		this.context = context;
		this.mapView = mapView;
	}
	
	/**
	 * 构造函数
	 * @param context
	 * @param mapView
	 * @param listPoint 画线需要的GeoPoint 链表
	 */
	public BaiduLineOverlay(Context context, MapView mapView, List<GeoPoint> listPoint) {
		this.context = context;
		this.mapView = mapView;
		// The list is kept by reference, so later changes to it show up on the next draw.
		this.mListPoint = listPoint;
	}
	
	public void setGeoPointList(List<GeoPoint> listPoint){
		this.mListPoint = listPoint;
	}
	
	public void setPaintColor(int color){
		this.defaultColor = color;
		paint.setStyle(Style.STROKE);
		// A 7 px stroke with round caps makes consecutive segments meet without gaps at their
		// joints.
		paint.setStrokeWidth(7);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setColor(defaultColor);
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {

		return false;
	}

	@Override
	public boolean draw(Canvas canvas, MapView mapView, boolean shadow,
			long when) {
		Projection projection = mapView.getProjection();
		if (!shadow) {

			GeoPoint lastPoint = null;
			
			// Each point after the first is joined to the point before it, so n points give n - 1
			// lines and a single point draws nothing.
			for (int i = 0; i < mListPoint.size(); i++) {
				if(lastPoint != null){
				Point lastPx = new Point();
				projection.toPixels(lastPoint, lastPx);
				Point nextPx = new Point();
				projection.toPixels(mListPoint.get(i), nextPx);
				canvas.drawLine(lastPx.x, lastPx.y, nextPx.x, nextPx.y, paint);

				}
				lastPoint = mListPoint.get(i);
			}

		}
		return super.draw(canvas, mapView, shadow, when);
	}

}
