/*
 * Map overlay that draws nothing itself. On every draw it attaches one shared click listener,
 * built with this overlay, to the GPS and map-type buttons in a given view. The static accessors
 * expose this instance's map view, controller, map manager and a boolean flag to code that holds
 * the overlay. Taps pass straight to the base overlay.
 */
package net.nornenex.app.event.view.activity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.MapController;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.Overlay;

import net.nornenex.app.event.R;

import unnamed.MapButtonClickListener;

public class FunctionOverlay extends Overlay {

    private MapView                     mapView;
    private View                        view;
    private Context                     context;

    private MapController               controller;
    private BMapManager                 mapManager;
    /**
     * Field initializers run before the constructor body, so when this listener is built, mapView,
     * controller and mapManager are still unset.
     */
    private View.OnClickListener        clickListener   = new MapButtonClickListener(
                                                                this);
    /**
     * Starts false and is changed only through setFlag.
     */
    private boolean                     flag            = false;

    public FunctionOverlay(Context context, MapView mapView,
            BMapManager mapManager, View view) {
        this.context = context;
        this.mapView = mapView;
        this.view = view;
        this.mapManager = mapManager;
        // The controller is fetched once from the map view and reused.
        this.controller = mapView.getController();
    }

    @Override
    public boolean onTap( GeoPoint point, MapView mapView ) {

        return super.onTap(point, mapView);

    }

    @Override
    public void draw( Canvas canvas, MapView mapView, boolean shadow ) {

        super.draw(canvas, mapView, shadow);
        // The view must contain btnGPS and btnMapType; if either is missing, findViewById returns
        // null and the next call throws. Repeating this on each draw only replaces the same
        // listener, so listeners do not pile up.
        Button btnGPS = (Button) view.findViewById(R.id.btnGPS);
        Button btnMapType = (Button) view.findViewById(R.id.btnMapType);

        btnGPS.setOnClickListener(clickListener);
        btnMapType.setOnClickListener(clickListener);
    }

    /**
     * @return the map manager
     */
    public static BMapManager getMapManager( FunctionOverlay functionOverlay ) {
        return functionOverlay.mapManager;
    }

    /**
     * @return the new flag
     */
    public static boolean setFlag( FunctionOverlay functionOverlay,
                                   boolean flag ) {
        // The assignment's value is returned, so a caller can set the flag and test it in one
        // expression.
        return functionOverlay.flag = flag;
    }

    /**
     * @return the controller
     */
    public static MapController getController( FunctionOverlay functionOverlay ) {
        return functionOverlay.controller;
    }

    /**
     * @return the flag
     */
    public static boolean getFlag( FunctionOverlay functionOverlay ) {
        return functionOverlay.flag;
    }

    /**
     * @return the mapView
     */
    public static MapView getMapView( FunctionOverlay functionOverlay ) {
        return functionOverlay.mapView;
    }
}
