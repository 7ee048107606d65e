/*
 * Drives a fling step by step on the Handler of the thread that creates it: each message advances
 * the Scroller, stores its current y in lastScrollY and posts the same message again until the
 * scroller finishes. The static accessors give other code the scroller and that offset.
 */
package net.nornenex.app.core.view.widget.wheel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Scroller;

/**
 * Runs the wheel's fling: each step takes the scroller's next offset until it stops.
 */
public class WheelScroller implements Handler.Callback {

    private final Scroller scroller;
    private int lastScrollY;
    private final Handler animationHandler = new Handler(this);

    public WheelScroller(Context context) {
        scroller = new Scroller(context);
    }

    public static Scroller getScroller(WheelScroller wheelScroller) {
        return wheelScroller.scroller;
    }

    public static int getLastScrollY(WheelScroller wheelScroller) {
        return wheelScroller.lastScrollY;
    }

    public static void setLastScrollY(WheelScroller wheelScroller, int lastScrollY) {
        wheelScroller.lastScrollY = lastScrollY;
    }

    /** Replaces any pending step with the given one. */
    public static void setNextMessage(WheelScroller wheelScroller, int message) {
        // Removing first keeps at most one queued step of that kind, so repeated calls do not
        // queue extra steps.
        wheelScroller.animationHandler.removeMessages(message);
        wheelScroller.animationHandler.sendEmptyMessage(message);
    }

    @Override
    public boolean handleMessage(Message msg) {
        scroller.computeScrollOffset();
        lastScrollY = scroller.getCurrY();
        if (!scroller.isFinished()) {
            animationHandler.sendEmptyMessage(msg.what);
        }
        return true;
    }
}
