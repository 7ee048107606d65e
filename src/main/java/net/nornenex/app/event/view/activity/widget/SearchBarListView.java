/*
 * ListView that puts a search bar, a pull-to-refresh header and a paging footer around the data
 * rows, all as non-selectable header and footer views. A negative top padding equal to the
 * header's measured height keeps the header out of sight. While the list is at its first position,
 * dragging down reveals the header at one third of the finger's distance. onTouchEvent moves
 * refreshState between idle, pull, release and refreshing, and updateHeaderState applies the
 * matching visuals. Pull-to-refresh stays off until setonRefreshListener is called. Releasing past
 * the header's height calls onRefresh, and the owner must then call onRefreshComplete to return to
 * idle.
 */
package net.nornenex.app.event.view.activity.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.event.R;

public class SearchBarListView extends ListView implements AbsListView.OnScrollListener {
    private LayoutInflater           inflater;
    private LinearLayout             headerView;
    private LinearLayout             footerView;
    private LinearLayout             searchBarView;

    private ImageView                arrowImage;
    private ProgressBar              progressBar;
    private TextView                 tipText;
    private TextView                 timeText;

    private RotateAnimation          rotateUp;
    private RotateAnimation          rotateDown;

    private final int                STATE_RELEASE   = 0;
    private final int                STATE_PULL      = 1;
    private final int                STATE_REFRESHING = 2;
    private final int                STATE_IDLE      = 3;
    private final int                STATE_FINISH    = 4;
    private final int                STATE_RESET     = 3;

    /**
     * Holds one of the STATE_* values and starts at STATE_IDLE.
     */
    private int                      refreshState;
    /**
     * The Y position where the current drag began; every pull distance is measured from it.
     */
    private int                      touchStartY;
    private boolean                  dragging;
    private int                      headerHeight;
    private int                      footerHeight;
    /**
     * Refreshed by onScroll. A drag may start only while this is 0, meaning the list shows its
     * first position.
     */
    private int                      firstVisibleItem;
    /**
     * Set when entering STATE_RELEASE, so that dropping back to STATE_PULL plays rotateDown
     * exactly once.
     */
    private boolean                  arrowNeedsReset;
    /**
     * Set at construction and after each onRefresh call; it is shown as the "last updated" text.
     */
    private long                     lastRefreshTime;
    private boolean                  refreshEnabled;

    private OnRefreshListener refreshListener;

    private Button                   footButton;

    public SearchBarListView(Context context) {
        super(context);
        initView(context);
    }

    public SearchBarListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflater = LayoutInflater.from(context);
        headerView = (LinearLayout) inflater.inflate(R.layout.search_header,
                null);

        footerView = (LinearLayout) inflater.inflate(R.layout.foot, null);
       
        footButton = (Button) footerView.findViewById(R.id.foot_click);

        arrowImage = (ImageView) headerView.findViewById(R.id.pull_down_image);
        arrowImage.setMinimumWidth(70);
        arrowImage.setMinimumHeight(50);
        progressBar = (ProgressBar) headerView.findViewById(R.id.progress_bar);
        tipText = (TextView) headerView.findViewById(R.id.pull_to_refresh_text);
        timeText = (TextView) headerView.findViewById(R.id.last_update_time_text);

        searchBarView = (LinearLayout) inflater.inflate(R.layout.search_bar,
                null);

        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        // The header is measured before it is added so its height is known. A padding of minus
        // that height, for example -80 for an 80-pixel header, leaves none of it visible.
        headerView.setPadding(0, headerHeight * -1, 0, 0);
        headerView.invalidate();

        measureView(footerView);
        footerHeight = footerView.getMeasuredHeight();
        footerView.invalidate();

        // 禁用分割线
        setHeaderDividersEnabled(false);
        setFooterDividersEnabled(false);

        // Add handle view
        addHeaderView(searchBarView, null, false);
        addHeaderView(headerView, null, false);
        addFooterView(footerView, null, false);

        // add scroll listener
        setOnScrollListener(this);

        setSearchBarViewVisible(false);

        // rotateUp turns the arrow from 0 to -180 degrees about its centre in 250 ms, and
        // rotateDown turns it back in 200 ms. fillAfter holds each final angle.
        rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setInterpolator(new LinearInterpolator());
        rotateUp.setDuration(250);
        rotateUp.setFillAfter(true);

        rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF,
                0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setInterpolator(new LinearInterpolator());
        rotateDown.setDuration(200);
        rotateDown.setFillAfter(true);

        refreshState = STATE_IDLE;

        refreshEnabled = false;

        lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * 设置搜索条
     * 
     * @param flag
     */
    public void setSearchBarViewVisible( boolean flag ) {
        if (flag) {
            searchBarView.setVisibility(View.VISIBLE);
        } else if (!flag) {
            searchBarView.setVisibility(View.GONE);
        }
    }

    public View getSearchBarView() {
        return searchBarView != null ? searchBarView : null;
    }

    
    /**
     * 设置底部分页加载
     * @param flag
     */
    public void setFootViewVisible( boolean flag ) {
        if (flag) {
            footerView.setVisibility(View.VISIBLE);
        } else if (!flag) {
            footerView.setVisibility(View.GONE);
        }
    }
    
    
    public View getFootView() {
        return footerView != null ? footerView : null;
    }

    /**
     * Only the first visible position is kept; the touch logic uses it to decide when a drag may
     * start.
     */
    public void onScroll( AbsListView view, int firstVisibleItem,
                          int visibleItemCount, int totalItemCount ) {
        this.firstVisibleItem = firstVisibleItem;
    }

    public void onScrollStateChanged( AbsListView view, int scrollState ) {

    }

    @Override
    public boolean onTouchEvent( MotionEvent ev ) {
        // Without a registered listener, touches go straight to the normal ListView handling.
        if (refreshEnabled) {
            switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A drag can begin on the down event only at the top. The move branch can also
                // begin one if the list reaches the top during the gesture.
                if (firstVisibleItem == 0 && !dragging) {
                    dragging = true;
                    touchStartY = (int) ev.getY();
                }
                break;

            case MotionEvent.ACTION_UP:
                // On lift: a pull that fell short returns to idle, while one past the threshold
                // starts refreshing and notifies the listener. A refresh already running is left
                // alone.
                if (refreshState != STATE_REFRESHING && refreshState != STATE_FINISH) {
                    if (refreshState == STATE_IDLE) {

                    }
                    if (refreshState == STATE_PULL) {
                        refreshState = STATE_IDLE;
                        updateHeaderState();
                    }
                    if (refreshState == STATE_RELEASE) {
                        refreshState = STATE_REFRESHING;
                        updateHeaderState();
                        triggerRefresh();
                    }
                }
                // Clearing these makes the next gesture record a new start point.
                dragging = false;
                arrowNeedsReset = false;
                break;

            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture abandons the pull without refreshing.
                if (refreshState == STATE_PULL || refreshState == STATE_RELEASE) {
                    refreshState = STATE_IDLE;
                    updateHeaderState();
                }
                dragging = false;
                arrowNeedsReset = false;
                break;

            case MotionEvent.ACTION_MOVE:
                int touchY = (int) ev.getY();
                if (!dragging && firstVisibleItem == 0) {
                    dragging = true;
                    touchStartY = touchY;
                }

                // With d = touchY - touchStartY, the header moves by d/3 using integer division.
                // For a 60-pixel header, d = 180 gives 60 and switches to release; d = 179 gives
                // 59 and stays in pull.
                if (refreshState != STATE_REFRESHING && dragging && refreshState != STATE_FINISH) {
                    if (refreshState == STATE_RELEASE) {
                        // Pinning the selection at 0 keeps the list at the top while the header
                        // stretches.
                        setSelection(0);
                        if ((touchY - touchStartY) / 3 < headerHeight
                                && touchY - touchStartY > 0) {
                            refreshState = STATE_PULL;
                            updateHeaderState();
                        } else if (touchY - touchStartY <= 0) {
                            refreshState = STATE_IDLE;
                            updateHeaderState();
                        }
                    }
                    if (refreshState == STATE_PULL) {
                        setSelection(0);
                        if ((touchY - touchStartY) / 3 >= headerHeight) {
                            refreshState = STATE_RELEASE;
                            arrowNeedsReset = true;
                            updateHeaderState();
                        } else if (touchY - touchStartY <= 0) {
                            refreshState = STATE_IDLE;
                            updateHeaderState();
                        }
                    }

                    // This check comes after the pull and release checks, so one move event can go
                    // from idle to pull, and the switch to release comes on a later move.
                    if (refreshState == STATE_IDLE) {
                        if (touchY - touchStartY > 0) {
                            refreshState = STATE_PULL;
                            updateHeaderState();
                        }
                    }

                    if (refreshState == STATE_PULL) {
                        // Padding is -headerHeight + d/3. For a 60-pixel header and d = 90 it is
                        // -30, so half the header shows.
                        headerView.setPadding(0, headerHeight * -1
                                + (touchY - touchStartY) / 3, 0, 0);
                    }
                    if (refreshState == STATE_PULL) {

                    }

                    if (refreshState == STATE_RELEASE) {
                        // Past the threshold the padding turns positive, leaving a gap above the
                        // header. For a 60-pixel header, d = 240 gives 80 - 60 = 20.
                        headerView.setPadding(0, (touchY - touchStartY) / 3
                                - headerHeight, 0, 0);
                    }
                }
                break;

            }
        }

        // The event always reaches ListView as well, so ordinary scrolling keeps working during a
        // pull.
        return super.onTouchEvent(ev);
    }

    /**
     * This only updates views to match refreshState, so callers must set the state first.
     */
    private void updateHeaderState() {

        switch (refreshState) {
        case STATE_RELEASE:
            arrowImage.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            tipText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            arrowImage.clearAnimation();
            arrowImage.startAnimation(rotateUp);
            tipText.setText("松开刷新");
            break;

        case STATE_PULL:
            progressBar.setVisibility(View.GONE);
            tipText.setVisibility(View.VISIBLE);
            timeText.setVisibility(View.VISIBLE);
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.VISIBLE);
            // This is true only when coming back from release, so the arrow turns back down then.
            // Otherwise it is simply shown.
            if (arrowNeedsReset) {
                arrowNeedsReset = false;
                arrowImage.clearAnimation();
                arrowImage.startAnimation(rotateDown);
                tipText.setText("下拉刷新");
            } else {
                tipText.setText("下拉刷新");
            }
            String brief = StringUtils.getBriefTime(lastRefreshTime);
            timeText.setText("最近更新:" + brief);
            break;

        case STATE_REFRESHING:
            // Zero padding shows the whole header during a refresh, however far the finger was
            // pulled.
            headerView.setPadding(0, 0, 0, 0);
            progressBar.setVisibility(View.VISIBLE);
            arrowImage.clearAnimation();
            arrowImage.setVisibility(View.GONE);
            tipText.setText("正在刷新...");
            timeText.setVisibility(View.VISIBLE);
            break;

        case STATE_IDLE:
            // Returning to idle hides the header again and resets the arrow to its plain image.
            headerView.setPadding(0, headerHeight * -1, 0, 0);
            progressBar.setVisibility(View.GONE);
            arrowImage.clearAnimation();
            arrowImage.setImageResource(R.drawable.ic_pulltorefresh_arrow);
            tipText.setText("下拉刷新");
            timeText.setVisibility(View.VISIBLE);
            break;
        }
    }

    public void setonRefreshListener( OnRefreshListener refreshListener ) {
        this.refreshListener = refreshListener;
        refreshEnabled = true;
    }

    public void onRefreshComplete() {
        refreshState = STATE_IDLE;
        // The time shown is when onRefresh was triggered, not when the refresh finished.
        String brief = StringUtils.getBriefTime(lastRefreshTime);
        timeText.setText("最近更新:" + brief);
        updateHeaderState();
    }

    private void triggerRefresh() {
        if (refreshListener != null) {
            // If the listener is null this is skipped, and the header stays in STATE_REFRESHING
            // until onRefreshComplete is called.
            refreshListener.onRefresh();
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    /**
     * Measures a view that has not been laid out yet, so its height is known. A positive fixed
     * height is used exactly; otherwise the height is left unspecified so the view reports its
     * natural size.
     */
    private void measureView( View child ) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
                    MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0,
                    MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * This overloads ListView.setAdapter(ListAdapter) rather than overriding it, so it runs only
     * when the argument's declared type is BaseAdapter or a subclass.
     */
    public void setAdapter( BaseAdapter adapter ) {
        String brief = StringUtils.getBriefTime(lastRefreshTime);
        timeText.setText("最近更新:" + brief);
        super.setAdapter(adapter);
    }

	/**
	 * 下拉刷新监听接口
	 */
	public interface OnRefreshListener {
	    /**
	     * Called from touch handling once a pull is released past the threshold. The implementer
	     * must later call onRefreshComplete.
	     */
	    public void onRefresh();
	}
}
