/*
 * Turns touch gestures into the base view's zoom and pan: every event goes to a scale detector and
 * a tap detector, a one-finger move pans by the step since the previous event, a pinch zooms about
 * its focus, a double tap toggles between fitted and doubled zoom with an animation, and a
 * confirmed single tap is passed on as a click.
 */
package net.nornenex.app.core.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image that the user zooms with two fingers or a double tap and drags when zoomed; a single
 * tap is a click.
 */
public class TouchImageView extends ImageViewTouchBase implements
        ScaleGestureDetector.OnScaleGestureListener, GestureDetector.OnDoubleTapListener {

    private static final float DOUBLE_TAP_ZOOM = 2f;
    private static final float ZOOM_DURATION_MS = 300f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector tapDetector;
    private float lastX;
    private float lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, this);
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        tapDetector.setOnDoubleTapListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        tapDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getPointerCount() == 1
                && !scaleDetector.isInProgress()) {
            // At fitted zoom the pan is undone by center, because the image then fills one axis
            // with no margin and is centred on the other.
            panBy(event.getX() - lastX, event.getY() - lastY);
        }
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // zoomTo clamps the product to between 1 and 4, so at scale 3.5 a factor of 1.5 gives 5.25
        // and stops at 4.
        zoomTo(getScale() * detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on sending onScale for this gesture.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return performClick();
    }

    /** Zooms in on the tapped point, or back out when zoomed. */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        zoomTo(getScale() > 1f ? 1f : DOUBLE_TAP_ZOOM, e.getX(), e.getY(), ZOOM_DURATION_MS);
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }
}
