/*
 * Overlay that draws a straight red stroke from startPoint to endPoint. Both geographic points are
 * turned into screen pixels again on every draw, so the line follows the map when it pans or
 * zooms. The paint is set up once in the constructor, and onTap returns false, so taps are not
 * consumed.
 */
package net.nornenex.app.event.view.activity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;

public class BigEventDistanceOverlay extends Overlay {
	private Paint paint = new Paint();
	private Context context;
	private MapView mapView;
	private GeoPoint endPoint;
	private GeoPoint startPoint;

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param mapView
	 */
	public BigEventDistanceOverlay(Context context, MapView mapView,
			GeoPoint startPoint, GeoPoint endPoint) {
		this.context = context;
		this.mapView = mapView;
		this.startPoint = startPoint;
		this.endPoint = endPoint;

		// 初始化画笔对象
		paint.setAntiAlias(true); // 设置画笔的锯齿效果
		paint.setStrokeWidth(5); // 设置画笔粗细
		paint.setARGB(255, 255, 0, 0);

		paint.setStyle(Paint.Style.STROKE); // 设置空心
		paint.setColor(Color.RED);
	}

	@Override
	public boolean onTap(GeoPoint p, MapView mapView) {

		return false;
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {

		super.draw(canvas, mapView, shadow);

		// Closing a two-point path only adds a segment back along the same line, so the stroke
		// looks like a single segment drawn over the base overlay.
		Path path = new Path();

		Point startPoint2 = mapView.getProjection().toPixels(startPoint, null);
		Point endPoint2 = mapView.getProjection().toPixels(endPoint, null);

		path.moveTo(startPoint2.x, startPoint2.y);
		path.lineTo(endPoint2.x, endPoint2.y);
		path.close();
		canvas.drawPath(path, paint);

	}

}
