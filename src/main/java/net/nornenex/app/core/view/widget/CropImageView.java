/*
 * Lets the user drag crop rectangles drawn over an image: a press picks the first rectangle whose
 * getHit reports an edge or its inside, each later move passes the step since the previous event
 * to that rectangle, and lifting or cancelling ends the drag. Every image matrix change is copied
 * into each rectangle so they stay aligned with the zoomed or panned image, and the rectangles are
 * drawn after the image.
 */
package net.nornenex.app.core.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Shows the image to crop with its crop rectangles (HighlightView) over it; a drag moves or
 * resizes the rectangle it starts on.
 */
public class CropImageView extends ImageViewTouchBase {

    public ArrayList<HighlightView> highlightViews = new ArrayList<HighlightView>();
    private HighlightView motionHighlightView;
    private int motionEdge;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHighlightView(HighlightView hv) {
        highlightViews.add(hv);
        invalidate();
    }

    /** The rectangles follow every change of the image's matrix. */
    @Override
    public void setImageMatrix(Matrix matrix) {
        super.setImageMatrix(matrix);
        for (HighlightView hv : highlightViews) {
            hv.matrix.set(getImageMatrix());
            // This remaps the crop into view pixels through the new matrix; it does not redraw the
            // view.
            hv.invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only the first rectangle with a hit takes the drag; a press outside all of them
                // leaves none, so the moves that follow do nothing.
                for (HighlightView hv : highlightViews) {
                    int edge = hv.getHit(event.getX(), event.getY());
                    if (edge != HighlightView.GROW_NONE) {
                        motionEdge = edge;
                        motionHighlightView = hv;
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (motionHighlightView != null) {
                    motionHighlightView.handleMotion(motionEdge, event.getX() - lastX, event.getY() - lastY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                motionHighlightView = null;
                break;
        }
        // When the first finger lifts while another stays, the reference point moves to the second
        // pointer, so the next move delta does not jump.
        int index = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP
                && event.getActionIndex() == 0 ? 1 : 0;
        lastX = event.getX(index);
        lastY = event.getY(index);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (HighlightView hv : highlightViews) {
            hv.draw(canvas);
        }
    }
}
