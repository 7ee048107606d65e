package net.nornenex.app.core.view.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

/**
 * The crop rectangle over an image: kept in image coordinates, drawn in view coordinates through
 * the image's matrix, moved by dragging its inside and resized by dragging its edges.
 */
public class HighlightView {

    public static final int GROW_NONE = 1;
    public static final int GROW_LEFT_EDGE = 2;
    public static final int GROW_RIGHT_EDGE = 4;
    public static final int GROW_TOP_EDGE = 8;
    public static final int GROW_BOTTOM_EDGE = 16;
    public static final int MOVE = 32;

    /** How near an edge (px) a touch grabs it. */
    private static final float HYSTERESIS = 20f;
    /** Smallest crop side, in image pixels. */
    private static final float MIN_SIZE = 25f;

    private final View view;
    final Matrix matrix = new Matrix();
    private RectF cropRect;
    private RectF imageRect;
    private Rect drawRect;
    private boolean circle;
    private boolean maintainAspectRatio;
    private float aspect;
    private boolean focused;
    private final Paint dimPaint = new Paint();
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HighlightView(View view) {
        this.view = view;
    }

    public void setup(Matrix m, Rect imageRect, RectF cropRect, boolean circle,
            boolean maintainAspectRatio) {
        matrix.set(m);
        this.imageRect = new RectF(imageRect);
        this.cropRect = cropRect;
        this.circle = circle;
        this.maintainAspectRatio = maintainAspectRatio;
        aspect = cropRect.width() / cropRect.height();
        dimPaint.setARGB(125, 50, 50, 50);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3f);
        drawRect = computeLayout();
    }

    public void setFocus(boolean focused) {
        this.focused = focused;
        view.invalidate();
    }

    /** The crop in image pixels. */
    public Rect getCropRect() {
        return new Rect((int) cropRect.left, (int) cropRect.top, (int) cropRect.right,
                (int) cropRect.bottom);
    }

    /** Maps the crop again after the image's matrix changed. */
    void invalidate() {
        drawRect = computeLayout();
    }

    private Rect computeLayout() {
        RectF r = new RectF(cropRect);
        matrix.mapRect(r);
        return new Rect(Math.round(r.left), Math.round(r.top), Math.round(r.right), Math.round(r.bottom));
    }

    void draw(Canvas canvas) {
        Rect r = drawRect;
        if (focused) {
            int w = view.getWidth();
            int h = view.getHeight();
            canvas.drawRect(0, 0, w, r.top, dimPaint);
            canvas.drawRect(0, r.bottom, w, h, dimPaint);
            canvas.drawRect(0, r.top, r.left, r.bottom, dimPaint);
            canvas.drawRect(r.right, r.top, w, r.bottom, dimPaint);
        }
        outlinePaint.setColor(focused ? Color.rgb(255, 140, 0) : Color.WHITE);
        if (circle) {
            canvas.drawOval(new RectF(r), outlinePaint);
        } else {
            canvas.drawRect(r, outlinePaint);
        }
    }

    /** Which edges (GROW_* bits) or MOVE a touch at (x, y) in view coordinates takes. */
    int getHit(float x, float y) {
        Rect r = drawRect;
        boolean vertical = y >= r.top - HYSTERESIS && y < r.bottom + HYSTERESIS;
        boolean horizontal = x >= r.left - HYSTERESIS && x < r.right + HYSTERESIS;
        int hit = 0;
        if (vertical && Math.abs(r.left - x) < HYSTERESIS) {
            hit |= GROW_LEFT_EDGE;
        }
        if (vertical && Math.abs(r.right - x) < HYSTERESIS) {
            hit |= GROW_RIGHT_EDGE;
        }
        if (horizontal && Math.abs(r.top - y) < HYSTERESIS) {
            hit |= GROW_TOP_EDGE;
        }
        if (horizontal && Math.abs(r.bottom - y) < HYSTERESIS) {
            hit |= GROW_BOTTOM_EDGE;
        }
        if (hit == 0) {
            hit = r.contains((int) x, (int) y) ? MOVE : GROW_NONE;
        }
        return hit;
    }

    /** Applies a drag of (dx, dy) view pixels to what getHit returned. */
    void handleMotion(int edge, float dx, float dy) {
        // view pixels to image pixels
        dx *= cropRect.width() / drawRect.width();
        dy *= cropRect.height() / drawRect.height();
        if (edge == MOVE) {
            cropRect.offset(dx, dy);
            cropRect.offset(Math.max(0, imageRect.left - cropRect.left), Math.max(0, imageRect.top - cropRect.top));
            cropRect.offset(Math.min(0, imageRect.right - cropRect.right), Math.min(0, imageRect.bottom - cropRect.bottom));
        } else if (edge != GROW_NONE) {
            // Both sides of an axis move together: a drag outwards on one edge grows it.
            dx = (edge & (GROW_LEFT_EDGE | GROW_RIGHT_EDGE)) == 0 ? 0 : (edge & GROW_LEFT_EDGE) != 0 ? -dx : dx;
            dy = (edge & (GROW_TOP_EDGE | GROW_BOTTOM_EDGE)) == 0 ? 0 : (edge & GROW_TOP_EDGE) != 0 ? -dy : dy;
            growBy(dx, dy);
        }
        drawRect = computeLayout();
        view.invalidate();
    }

    private void growBy(float dx, float dy) {
        if (maintainAspectRatio) {
            if (dx != 0) {
                dy = dx / aspect;
            } else {
                dx = dy * aspect;
            }
        }
        RectF r = new RectF(cropRect);
        r.inset(-Math.min(dx, (imageRect.width() - r.width()) / 2),
                -Math.min(dy, (imageRect.height() - r.height()) / 2));
        r.inset(-Math.max(0, (MIN_SIZE - r.width()) / 2), -Math.max(0, (MIN_SIZE - r.height()) / 2));
        // kept inside the image
        r.offset(Math.max(0, imageRect.left - r.left), Math.max(0, imageRect.top - r.top));
        r.offset(Math.min(0, imageRect.right - r.right), Math.min(0, imageRect.bottom - r.bottom));
        cropRect.set(r);
    }
}
