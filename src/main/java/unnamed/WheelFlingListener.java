package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import net.nornenex.app.core.view.widget.wheel.WheelScroller;

public class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
	final WheelScroller scroller;

	public WheelFlingListener(WheelScroller paramWheelScroller) {
		this.scroller = paramWheelScroller;
	}

	/**
	 * Returns true for every scroll without moving the wheel.
	 */
	public boolean onScroll(MotionEvent paramMotionEvent1,
			MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
		return true;
	}

	public boolean onFling(MotionEvent paramMotionEvent1,
			MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
		// Resetting to 0 makes the fling start from the origin. The velocity is negated, and the
		// bounds span nearly the whole int range.
		WheelScroller.setLastScrollY(this.scroller, 0);
		WheelScroller
				.getScroller(this.scroller)
				.fling(0, WheelScroller.getLastScrollY(this.scroller), 0,
						(int) -paramFloat2, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
		WheelScroller.setNextMessage(scroller, 0);
		return true;
	}
}
