/*
 * Lists the favorite events that EventService.findAll returns, or shows an empty message when
 * there are none, and opens EventActivity with a tapped favorite. initView reloads the list and
 * runs from both onCreate and onResume, so opening the screen loads it twice and returning to it
 * picks up changes. Touches on the list go to a GestureDetector; a rightward fling opens the side
 * menu when the parent is MainActivity. A static field holds the live instance until it is
 * destroyed.
 */
package net.nornenex.app.event.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.FavoriteEvent;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.service.EventService;
import net.nornenex.app.event.view.activity.widget.BaseListView;
import net.nornenex.app.event.view.adapter.LocalCollectionAdapter;

import org.apache.log4j.Logger;

/**
 * 本地收藏
 */
public class LocallyCollectionActivity extends BaseActivity implements
        GestureDetector.OnGestureListener, View.OnClickListener, View.OnTouchListener {
    private static final Logger logger = Logger
            .getLogger(LocallyCollectionActivity.class);
    /**
     * Static handle to the current instance, set in initView and cleared in onDestroy.
     */
    public static Activity localcollection;

    private BaseListView listView;
    private LocalCollectionAdapter adapter;

    private List<FavoriteEvent> favoriteEvents;

    private EventService eventService;
    private RelativeLayout emptyLayout;
    private TextView emptyText;
    private Context context;
    private GestureDetector gestureDetector;

    public void onCreate(Bundle savedInstanceState) {
        logger.debug("onCreate(Bundle savedInstanceState)开始 ");

        super.onCreate(savedInstanceState);

        MobclickAgent.onError(this);// 错误统计

        setContentView(R.layout.locallycollection_main);

        initView();

        // 实例 设置手势
        gestureDetector = new GestureDetector(this);

        //listView 查询table滑动问题
        listView.setOnTouchListener(this);
        logger.debug("onCreate(Bundle savedInstanceState)结束 ");
    }

    /**
     * 初始化控件
     */
    private void initView() {
        logger.debug("initView() 开始 ");
        localcollection = this;
        context = this;

        String userId = SesionModel.getSesionModel().getData().getIsLogin() ? Integer.toString(SesionModel
                .getSesionModel().getData().getUser().getUserID()) : "0";
        eventService = new EventService(this);
        favoriteEvents = new ArrayList<FavoriteEvent>();
        // findAll's result replaces the new empty list; a null or empty result selects the empty
        // state.
        favoriteEvents = eventService.findAll();
        emptyLayout = (RelativeLayout) findViewById(R.id.layout_empty);
        emptyText = (TextView) findViewById(R.id.nothair_tv_text);

        listView = (BaseListView) findViewById(R.id.locallycollection_listView);
        listView.setFootViewVisible(false);
        // With no favorites the adapter is dropped and the list is emptied, so stale rows from a
        // previous load do not remain.
        if (favoriteEvents == null || favoriteEvents.size() == 0) {
            adapter = null;
            listView.setAdapter(null);
            showEmptyMessage(getString(R.string.no_favorite_event_message));
        } else {
            adapter = new LocalCollectionAdapter(this, favoriteEvents);
            listView.setAdapter(adapter);
            hideEmptyMessage();
        }

        logger.debug("initView() 结束");
    }

    public void onResume() {
        super.onResume(); // Always call the superclass method first

        MobclickAgent.onResume(this); // 统计时长
        initView();
    }

    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }

    public void onDestroy() {
        // Cleared only if it still points at this instance, so a newer instance's reference is not
        // wiped.
        if (localcollection == this) {
            localcollection = null;
        }
        super.onDestroy();
    }

    public void onClick(View v) {
        logger.debug("onClick(View v)");
        switch (v.getId()) {
            case R.id.locally_back_button:// 返回
                finish();
                break;
        }
    }

    /**
     * 点击列表 后事件
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        FavoriteEvent CollectionEvents = (FavoriteEvent) listView
                .getItemAtPosition(position);

        Bundle bundle = new Bundle();
        bundle.putSerializable("event", (Serializable) CollectionEvents);

        Intent intent = new Intent(this, EventActivity.class);
        intent.putExtras(bundle);

        this.startActivity(intent);
    }

    /**
     * 显示Empty消息
     *
     * @param msg
     */
    private void showEmptyMessage(String msg) {
        emptyLayout.setVisibility(View.VISIBLE);

        // An empty message falls back to the no_she string.
        msg = msg.equals("") ? getString(R.string.no_she) : msg;
        emptyText.setText(msg);
    }

    /**
     * 隐藏Empty消息
     */
    private void hideEmptyMessage() {
        emptyLayout.setVisibility(View.GONE);
        emptyText.setText("");
    }

    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * Opens the side menu on a fling whose end lies more than 120 px right of its start: moving
     * from x=50 to x=200 gives 50 - 200 = -150, which passes. The fling is consumed only when the
     * parent is MainActivity.
     */
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                           float velocityY) {
        boolean result = false;
        if (e1.getX() - e2.getX() < -120) {
            if (getParent() instanceof MainActivity) { // 1 #为 true 的表达式必须是 getParent()
                // 能载入 menu 的 Activity
                // 类型，此时为 MainActivity
                // ，否则会导致 该类型的
                // Activtiy 不能 打开菜单
                new MainActivity();
                MainActivity mainActivity = (MainActivity) getParent();
                MainActivity.getMenu().showMenu();// 展现左菜单
                result = true;
            }
        }

        return result;
    }

    public void onLongPress(MotionEvent e) {
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                            float distanceY) {
        return false;
    }

    public void onShowPress(MotionEvent e) {
    }

    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    public boolean onTouch(View v, MotionEvent event) {
        // The detector's return value is passed through, so the list still scrolls on touches the
        // detector does not consume.
        return gestureDetector.onTouchEvent(event);
    }

}
