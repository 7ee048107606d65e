/*
 * Draws an event route as a red, 3-pixel, anti-aliased line through a list of latitude/longitude
 * locations, and shows a toast when a tap lands near one of its points. Each draw converts the
 * locations to screen pixels using the map's current projection and caches them in routePoints.
 * isNearRoute tests taps against that cache, so hit-testing uses the positions from the most
 * recent draw. With fewer than two locations the path stays empty and routePoints is not updated.
 */
package net.nornenex.app.event.view.activity.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.Log;
import android.widget.Toast;

import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.event.R;
import net.nornenex.app.event.model.result.Location;

/**
 * 活动行进路线图层
 */
public class EventRouteOverlay extends Overlay {
    private List<Location>  locations;
    private Context         context;
    private MapView         mapView;
    private Paint           paint;
    private List<Point>     routePoints;
    private Bitmap          bitmap;

    public EventRouteOverlay(Context context, MapView mapView,
                             List<Location> locations) {
        this.paint = new Paint();
        this.context = context;
        this.mapView = mapView;
        this.locations = locations;
        paint.setAntiAlias(true);
        paint.setStrokeWidth(3.0f);
        paint.setARGB(255, 255, 0, 0);
        paint.setStyle(Paint.Style.STROKE);

        bitmap = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_event_report);
    }

    @Override
    public boolean onTap( GeoPoint pt, MapView mapView ) {
        Point point = this.mapView.getProjection().toPixels(pt, null);
        if (isNearRoute(point)) {
            Toast.makeText(context, " 报到点", Toast.LENGTH_LONG).show();
        }

        // Every tap is consumed, whether or not it was near the route.
        return true;
    }

    @Override
    public void draw( Canvas canvas, MapView mapView, boolean shadow ) {
        super.draw(canvas, mapView, shadow);
        // A fresh Path on every frame keeps line segments from earlier pan or zoom positions from
        // piling up.
        Path path = new Path();
        canvas.drawPath(getRoutePath(locations, path, canvas), paint);
    }

    public Path getRoutePath( List<Location> locations, Path path,
                              Canvas canvas ) {
        // One point cannot form a segment, so the empty path is returned and drawPath draws
        // nothing.
        if (locations.size() < 2) {
            Log.d("EventRoutePoint", "EventRoute's Point is less than 2");
        } else {
            // Pixel positions change with zoom and panning, so they are recomputed on each draw
            // and kept for tap testing.
            routePoints = toPixels2(locations);
            path.moveTo(routePoints.get(0).x, routePoints.get(0).y);
            for (int i = 1; i < routePoints.size(); i++) {
                path.lineTo(routePoints.get(i).x, routePoints.get(i).y);
            }
        }
        return path;
    }

    private List<Point> toPixels2( List<Location> locations ) {
        List<Point> pointList = new ArrayList<Point>();

        for (Location location : locations) {
            // GeoPoint takes microdegrees: a latitude of 39.915 becomes 39915000. The int cast
            // drops any fraction below one microdegree.
            GeoPoint point = new GeoPoint((int) (location.getLatitude() * 1E6),
                    (int) (location.getLongitude() * 1E6));
            pointList.add(mapView.getProjection().toPixels(point, null));
        }

        return pointList;
    }
    /**
     * Only the route's points are tested, not the lines between them. A tap hits when it lies
     * within 20 pixels of a point on both axes, a 41x41 square. For a point at (100, 200), a tap
     * at (118, 181) hits and one at (121, 200) misses.
     */
    private boolean isNearRoute( Point pt ) {
        boolean isNearRoute = false;
        // Before the first draw with at least two locations, routePoints is null, so no tap counts
        // as near.
        if (routePoints != null && routePoints.size() > 0) {
            for (Point routePoint : routePoints) {
                if (pt.x <= routePoint.x + 20 && pt.x >= routePoint.x - 20) {
                    if (pt.y <= routePoint.y + 20 && pt.y >= routePoint.y - 20) {
                        isNearRoute = true;
                        break;
                    }
                }
            }
        }
        return isNearRoute;
    }
}
