package net.nornenex.app.core.view.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A wheel of items; it redraws when its data changes.
 */
public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Redraws the wheel; clearCaches (the data set is no longer valid) also measures it again.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            requestLayout();
        }
        invalidate();
    }
}
