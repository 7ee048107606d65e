/*
 * Gesture listener for WheelScroller that consumes scroll events and turns a fling into a scroller
 * fling.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import net.nornenex.app.core.view.widget.wheel.WheelScroller;

public class WheelFlingListener extends GestureDetector.SimpleOnGestureListener {
	final WheelScroller scroller;

	public WheelFlingListener(WheelScroller scroller) {
		this.scroller = scroller;
	}

	public boolean onScroll(MotionEvent e1,
			MotionEvent e2, float distanceX, float distanceY) {
		return true;
	}

	public boolean onFling(MotionEvent e1,
			MotionEvent e2, float velocityX, float velocityY) {
		// The last Y is reset to 0 to match the fling's start of 0. velocityY is negated, so a
		// positive velocity drives Y downward, within bounds of plus and minus Integer.MAX_VALUE.
		WheelScroller.setLastScrollY(this.scroller, 0);
		WheelScroller
				.getScroller(this.scroller)
				.fling(0, WheelScroller.getLastScrollY(this.scroller), 0,
						(int) -velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
		WheelScroller.setNextMessage(scroller, 0);
		return true;
	}
}
