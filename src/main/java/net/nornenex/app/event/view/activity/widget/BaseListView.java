/*
 * ListView with a pull-to-refresh header and an optional "load more" footer. onScroll records the
 * first visible position. onTouchEvent, active only after setonRefreshListener, moves between the
 * DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH and REFRESHING states, shifting the header's top
 * padding by a third of the finger's travel. updateHeaderByState applies the visuals for each
 * state. Releasing in RELEASE_TO_REFRESH enters REFRESHING and calls the listener, and gestures
 * are ignored until the caller calls onRefreshComplete.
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

public class BaseListView extends ListView implements AbsListView.OnScrollListener {

	public LayoutInflater inflater;

	private LinearLayout headerView; // 布局对象

	private LinearLayout footerView; // 底部加载布局对象

	private Button footerButton;// 底部点击事件

	private TextView headerText; // 下拉提示

	private TextView timeText; // 更新时间

	private ImageView arrowImage; // 向下图标

	private ProgressBar progressBar;

	private RotateAnimation rotateUpAnim; // 旋转动作，上

	private RotateAnimation rotateDownAnim; // 旋转动作，下

	private final int STATE_PULL_TO_REFRESH = 1; // 下拉刷新

	private final int STATE_REFRESHING = 2; // 正在刷新

	private final int STATE_DONE = 3; // 刷新完成

	/**
	 * Checked in onTouchEvent, but no code here ever sets this state.
	 */
	private final int STATE_FROZEN = 4; // 底部
	
	private final int STATE_RELEASE_TO_REFRESH = 0; //松开刷新

	/**
	 * Stays false until setonRefreshListener runs, so touches until then get only normal ListView
	 * handling.
	 */
	private boolean refreshEnabled; // 是否允许刷新
	
	/**
	 * The header is itself list position 0, so 0 means the list is scrolled to its very top.
	 */
	private int firstVisibleItem; // 第一个可见Item索引
	
	private boolean pullStarted; // 是否开始拉
	
	/**
	 * Set on entering RELEASE_TO_REFRESH so that a later return to PULL_TO_REFRESH plays the
	 * arrow's downward rotation once.
	 */
	private boolean rotated;

	private int state; // 状态

	/**
	 * Measured once in initViews; used both as the hidden offset and as the pull distance needed
	 * to reach the release state.
	 */
	private int headerHeight; // 布局高度

	private int footerHeight; // 底部高度

	private int startY; // 起始高

	/**
	 * Starts at construction time and is updated only after the listener's onRefresh returns.
	 */
	private long lastRefreshTime; // 刷新时间
	
	private OnRefreshListener refreshListener;// 刷新事件

	public BaseListView(Context context) {
		super(context);
		initViews(context);
	}

	public BaseListView(Context context, AttributeSet attr) {
		super(context, attr);
		initViews(context);
	}
	/**
	 * 初始化各种参数
	 * @param context
	 */
	private void initViews(Context context) {
		inflater = LayoutInflater.from(context); // 创建视图对象
											
		headerView = (LinearLayout) inflater.inflate(R.layout.widget_header,
														null);
		footerView = (LinearLayout) inflater.inflate(R.layout.widget_footer,
			null);
		
		footerButton=(Button)footerView.findViewById(R.id.btn_load_more);

		arrowImage = (ImageView) headerView
				.findViewById(R.id.widget_prompt_head_icon);
		
		arrowImage.setMinimumWidth(70);
		arrowImage.setMinimumHeight(50);
		
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.widget_prompt_head_bar);
		headerText = (TextView) headerView
				.findViewById(R.id.widget_prompt_head_text);

		//计算header view的高度
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		//隐藏headerview
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		
		
		measureView(footerView);

		footerHeight = footerView.getMeasuredHeight();

		footerView.invalidate();

		// The footer starts hidden; setFootViewVisible toggles it.
		footerView.setVisibility(View.GONE);
		// 更新时间文本
		timeText = (TextView) headerView
				.findViewById(R.id.widget_prompt_head_time);
		// 添加刷新视图
		addHeaderView(headerView, null, false);
		// 添加底部视图
		addFooterView(footerView,null,false);
		// 刷新视图变化
		setOnScrollListener(this);

		//向上旋转动画
		rotateUpAnim = new RotateAnimation(0.0f, -180.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		//旋转速率
		rotateUpAnim.setInterpolator(new LinearInterpolator());
		//旋转动画时间
		rotateUpAnim.setDuration(250);
		//旋转以后是否返回当前视图
		rotateUpAnim.setFillAfter(true);

		rotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDownAnim.setInterpolator(new LinearInterpolator());
		rotateDownAnim.setDuration(200);
		rotateDownAnim.setFillAfter(true);
		state = STATE_DONE;
		refreshEnabled = false;
		lastRefreshTime = System.currentTimeMillis();
	}
	
	/**
	 * 设置底部显示还是隐藏
	 */
	public void setFootViewVisible(boolean visible) {
		if(visible) {
			footerView.setVisibility(View.VISIBLE);
		}else if (!visible) {
			footerView.setVisibility(View.GONE);;
		}
	
	}

	/**
	 * 获得底部View
	 * @return
	 */
	public View getFootView() {
		 if(footerView != null)
			 return footerView;
		 else
			 return null;
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisiableItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (refreshEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A pull starts only if the finger goes down while the list is at its top.
				if (firstVisibleItem == 0 && !pullStarted) {
					pullStarted = true;
					startY = (int) event.getY();
				}
				break;

			case MotionEvent.ACTION_UP:
				// On release, a pull short of the threshold falls back to DONE, while
				// RELEASE_TO_REFRESH becomes REFRESHING and calls the listener. Pull flags reset
				// in every case.
				if (state != STATE_REFRESHING && state != STATE_FROZEN) {
					if (state == STATE_DONE) {

					}
					if (state == STATE_PULL_TO_REFRESH) {
						state = STATE_DONE;
						updateHeaderByState();
					}
					if (state == STATE_RELEASE_TO_REFRESH) {
						state = STATE_REFRESHING;

						updateHeaderByState();
						// 触发刷新事件
						triggerRefresh();
					}
				}
				pullStarted = false;
				rotated = false;
				break;

			case MotionEvent.ACTION_CANCEL:
				if (state == STATE_PULL_TO_REFRESH || state == STATE_RELEASE_TO_REFRESH) {
					state = STATE_DONE;
					updateHeaderByState();
				}
				pullStarted = false;
				rotated = false;
				break;

			case MotionEvent.ACTION_MOVE:
				int y = (int) event.getY();
				// 下拉
				if (!pullStarted && firstVisibleItem == 0) {
					pullStarted = true;
					startY = y;
				}

				// The three state blocks run one after another in the same event, so one move can
				// change state and apply padding at once, e.g. DONE with a positive drag becomes
				// PULL_TO_REFRESH and moves the header.
				if (state != STATE_REFRESHING && pullStarted
						&& state != STATE_FROZEN) {
					if (state == STATE_RELEASE_TO_REFRESH) {
						setSelection(0);

						// Integer thirds of the drag are compared with the header height: with a
						// 60 px header the state changes at a 180 px drag.
						if ((y - startY) / 3 < headerHeight && (y - startY) > 0) {
							state = STATE_PULL_TO_REFRESH;
							updateHeaderByState();
						} else if (y - startY <= 0) {
							state = STATE_DONE;
							updateHeaderByState();
						}
					}

					if (state == STATE_PULL_TO_REFRESH) {
						setSelection(0);
						// 下拉拉到头部
						if ((y - startY) / 3 >= headerHeight) {
							state = STATE_RELEASE_TO_REFRESH;
							rotated = true;
							updateHeaderByState();
						} else if (y - startY <= 0) {
							state = STATE_DONE;
							updateHeaderByState();
						}
					}

					if (state == STATE_DONE) {
						if (y - startY > 0) {
							state = STATE_PULL_TO_REFRESH;
							updateHeaderByState();
						}
					}
					// 更新
					if (state == STATE_PULL_TO_REFRESH) {
					
						// Padding is -headerHeight + drag/3, e.g. a 60 px header dragged 90 px
						// gets -30, showing half of it.
						headerView
								.setPadding(0, -1 * headerHeight
										+ (y - startY) / 3, 0, 0);
					}
					if (state == STATE_PULL_TO_REFRESH) {

						
					}
					if (state == STATE_RELEASE_TO_REFRESH) {
						// Past the threshold the padding turns positive, adding space above the
						// fully shown header.
						headerView.setPadding(0, (y - startY) / 3
								- headerHeight, 0, 0);
					}
				}
				break;
			}
		}
		return super.onTouchEvent(event);
	}
	
	
	// 根据目前任务的不同状态来更新header view
	private void updateHeaderByState() {
		switch (state) {
		case STATE_RELEASE_TO_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			headerText.setVisibility(View.VISIBLE);
			timeText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(rotateUpAnim);
			headerText.setText("松开刷新");
			break;

		case STATE_PULL_TO_REFRESH:
			//隐藏进度条
			progressBar.setVisibility(View.GONE);
			//显示文本
			headerText.setVisibility(View.VISIBLE);
			//显示时间
			timeText.setVisibility(View.VISIBLE);
			//清除动画
			arrowImage.clearAnimation();
			//显示上下图标
			arrowImage.setVisibility(View.VISIBLE);
			// 是同一个状态改变则改变方向，从上到下
			if (rotated) {
				// Rotation back down plays only when returning from the release state, then the
				// flag is cleared so it plays once.
				rotated = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateDownAnim);
				headerText.setText("下拉刷新");
			} else {
			
				headerText.setText("下拉刷新");
			}
			String refreshTime = StringUtils.getBriefTime(lastRefreshTime);
			timeText.setText("最近更新:" + refreshTime);

			break;

		case STATE_REFRESHING:
			//header view 显示
			headerView.setPadding(0, 0, 0, 0);
			//显示进度条
			progressBar.setVisibility(View.VISIBLE);
			//隐藏上下图标
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			//显示正在刷新文本
			headerText.setText("正在刷新...");
			
			timeText.setVisibility(View.VISIBLE);
			
			break;

		case STATE_DONE:
			//隐藏header view
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			//隐藏进度条
			progressBar.setVisibility(View.GONE);
			//重置图标
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.arrow);
			headerText.setText("下拉刷新");
			
			timeText.setVisibility(View.VISIBLE);
		
			break;
		}
	}

	/**
	 * Setting a listener is the only way refreshing gets enabled.
	 */
	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		this.refreshEnabled = true;
	}

	// 刷新完毕后恢复header view
	public void onRefreshComplete() {
		// The caller must call this after a refresh finishes; until then the state stays
		// REFRESHING and pulls are ignored.
		state = STATE_DONE;

		String refreshTime = StringUtils.getBriefTime(lastRefreshTime);
		timeText.setText("最近更新:" + refreshTime);

		updateHeaderByState();

	}

	private void triggerRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
			// Recorded only when a listener exists, after onRefresh returns.
			lastRefreshTime = System.currentTimeMillis();
		}
	}

	/**
	 * Measures a view before it is laid out. The width spec comes from a zero parent spec, so
	 * width is unconstrained. Height is exact when the layout params give a positive height, e.g.
	 * 100 gives exactly 100, and otherwise unspecified so the content height is measured.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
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
	 * This is an overload, not an override, so it runs only when the argument's compile-time type
	 * is BaseAdapter; it refreshes the time label before setting the adapter.
	 */
	public void setAdapter(BaseAdapter adapter) {

		String refreshTime = StringUtils.getBriefTime(lastRefreshTime);
		timeText.setText("最近更新:" + refreshTime);

		super.setAdapter(adapter);
	}

	// 刷新事件接口
	public interface OnRefreshListener {
    
	    //松开刷新
	    public void onRefresh();
	}
}
