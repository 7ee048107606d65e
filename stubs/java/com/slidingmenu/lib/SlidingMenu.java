// Stand-in for the SlidingMenu library: the window's content lies above, the menu behind it on the left.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    /** attachToActivity: slide the whole window content, title included. */
    public static final int SLIDING_WINDOW = 0;
    /** setTouchModeAbove: a swipe anywhere on the content opens or closes the menu. */
    public static final int TOUCHMODE_FULLSCREEN = 1;

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnOpenedListener {
        void onOpened();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private int behindWidth;
    private int touchModeAbove;
    private Drawable shadowDrawable;
    private int shadowWidth;
    private boolean menuShowing;
    private OnOpenListener openListener;
    private OnOpenedListener openedListener;
    private final int touchSlop;
    private float downX;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behind.setVisibility(View.INVISIBLE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Moves the window's content (the decor view's child) above the menu and puts this view in
     * its place.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        // This stub ignores slideStyle and always moves the decor view's child; the library does
        // that only for SLIDING_WINDOW, and for SLIDING_CONTENT moves just the content view.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        above.addView(content);
        decor.addView(this, 0, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    public void setMenu(View menu) {
        behind.removeAllViews();
        behind.addView(menu);
    }

    public void setBehindWidth(int width) {
        behindWidth = width;
        behind.setLayoutParams(new LayoutParams(width, LayoutParams.MATCH_PARENT));
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = getResources().getDrawable(resId);
        invalidate();
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openedListener = listener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void showMenu() {
        if (openListener != null) {
            openListener.onOpen();
        }
        menuShowing = true;
        behind.setVisibility(View.VISIBLE);
        // Here the content jumps to its place at once and onOpened fires straight away; the
        // library slides it with an animation and calls onOpened when the slide ends.
        above.setTranslationX(behindWidth);
        invalidate();
        if (openedListener != null) {
            openedListener.onOpened();
        }
    }

    public void showContent() {
        menuShowing = false;
        // This also jumps at once, where the library animates the slide back.
        above.setTranslationX(0);
        behind.setVisibility(View.INVISIBLE);
        invalidate();
    }

    /**
     * Takes a horizontal swipe on the content (fullscreen touch mode) and a tap on the content
     * beside an open menu; everything else goes on to the views.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean onContent = ev.getX() >= above.getTranslationX();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return menuShowing && onContent;
            case MotionEvent.ACTION_MOVE:
                return touchModeAbove == TOUCHMODE_FULLSCREEN && onContent
                        && Math.abs(ev.getX() - downX) > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            float dx = ev.getX() - downX;
            if (dx > touchSlop && !menuShowing) {
                showMenu();
            } else if (menuShowing && dx < touchSlop) {
                showContent();
            }
        }
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (menuShowing && shadowDrawable != null && shadowWidth > 0) {
            int left = (int) above.getTranslationX();
            shadowDrawable.setBounds(left - shadowWidth, 0, left, getHeight());
            shadowDrawable.draw(canvas);
        }
    }
}
