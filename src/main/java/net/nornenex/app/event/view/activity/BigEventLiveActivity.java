/*
 * Shows a paged list of live entries for the event held in BigEventActivity.bigEventList, and
 * opens a send screen when its live-send window allows. onCreate builds the views and starts a
 * connection with type 0. doDataConnection then asks EventService for the page set by pageNo and
 * pageSize and stores the reply in liveResult. doProcessData reads that field to replace (type 0)
 * or extend (type 1) the events list behind the adapter. Static accessors let code outside the
 * class read or change pageNo, pageSize, selectedIndex, the adapter, the list view, total and the
 * connection task.
 */
package net.nornenex.app.event.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.param.BigEventLiveParam;
import net.nornenex.app.event.model.result.BigEventLive;
import net.nornenex.app.event.model.result.BigEventLiveResult;
import net.nornenex.app.event.service.EventService;
import net.nornenex.app.event.view.activity.widget.BaseListView;
import net.nornenex.app.event.view.adapter.BigEventLiveAdapter;

import org.apache.log4j.Logger;

import unnamed.BigEventLiveLoadMoreListener;
import unnamed.BigEventLiveRefreshListener;

public class BigEventLiveActivity extends BaseActivity implements
        View.OnClickListener {

    private static final Logger log = Logger.getLogger(TopicResultActivity.class);

    /**
     * Writes pageNo and returns the same value, so the next doDataConnection asks for that page.
     */
    public static int setPageNo(BigEventLiveActivity mActivity, int mPageNo) {
        mActivity.pageNo = mPageNo;
        return mPageNo;
    }


    /**
     * The stored index is the row doProcessData scrolls to after a type 1 load; a type 0 refresh
     * resets it to 0.
     */
    public static int setSelectedIndex (BigEventLiveActivity mActivity, int mSelectedIndex) {
        mActivity.selectedIndex = mSelectedIndex;
        return mSelectedIndex;
    }


    public static BaseConnectionTask getConnectionTask(BigEventLiveActivity mActivity) {
        return mActivity.mConnectionTask;
    }


    public static BigEventLiveAdapter getAdapter(BigEventLiveActivity mActivity) {
        return mActivity.adapter;
    }



    public static int getTotal(BigEventLiveActivity mActivity) {
        return mActivity.total;
    }


    /**
     * Post-increment returns the page number before the step. With pageNo 1 it returns 1 and
     * leaves the field at 2.
     */
    public static int nextPageNo(BigEventLiveActivity mActivity) {
        return mActivity.pageNo++;
    }


    public static int setPageSize (BigEventLiveActivity mActivity, int mPageSize) {
        mActivity.pageSize = mPageSize;
        return mPageSize;
    }


    public static BaseConnectionTask getConnectionTaskOwner(BigEventLiveActivity mActivity) {
        return mActivity.mConnectionTask;
    }


    public static BaseListView getListView(BigEventLiveActivity mActivity) {
        return mActivity.listView;
    }

    private EventService eventService;

    private BaseListView listView;

    private int pageNo = 1;
    private int pageSize = 25;
    private int selectedIndex;



    /**
     * The adapter is built with this list. A type 0 refresh clears it and then points the field at
     * the result's own list, so later appends go into that list.
     */
    private List<BigEventLive> events = new ArrayList<BigEventLive>();
    private BigEventLiveResult liveResult;

    private BigEventLiveAdapter adapter;

    /**
     * Total count from the last non-empty reply. doProcessData compares it with pageSize to decide
     * whether the footer shows.
     */
    private int total;

    private RelativeLayout emptyLayout;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        log.debug("onCreate(Bundle savedInstanceState)开始 ");
        super.onCreate(savedInstanceState);
        MobclickAgent.onError(this);
        this.setContentView(R.layout.activity_big_event_live);
        initView4();
        // Passes the parent activity as context and type 0, which doProcessData treats as a
        // refresh.
        this.mConnectionTask.connection(this.getParent(), 0, true, "正在加载...");

        log.debug("onCreate(Bundle savedInstanceState)结束 ");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }



    private void initView4() {
        log.debug("initView()开始 ");
        this.findViewById(R.id.big_live_send_time).setOnClickListener(this);

        this.listView = (BaseListView) this.findViewById(R.id.baselistview);
        // The load-more button lives in the list's footer view. The footer stays hidden until a
        // reply proves there may be more rows.
        View footView = listView.getFootView();
        Button btnMoreTopic = (Button) footView
                .findViewById(R.id.btn_load_more);
        listView.setFootViewVisible(false);

        this.adapter = new BigEventLiveAdapter(this, this.events, this.listView);
        this.listView.setAdapter(this.adapter);

        emptyLayout = (RelativeLayout) findViewById(R.id.empty);
        emptyText = (TextView) findViewById(R.id.empty_text);

        this.listView.setonRefreshListener(new BigEventLiveRefreshListener(
                BigEventLiveActivity.this));


        // 获取更多按钮监听器
        btnMoreTopic.setOnClickListener(new BigEventLiveLoadMoreListener(
                BigEventLiveActivity.this));


        log.debug("initView()结束");
    }


    @Override
    public Object doDataConnection(int type, Object... p) {
        log.debug("doDataConnection(int type, Object... p)开始 ");
        // A new EventService is made on every request.
        this.eventService = new EventService(this);

        BigEventLiveParam param = new BigEventLiveParam();
        param.setPageNo(this.pageNo);
        param.setPageSize(this.pageSize);
        // The event ID comes from the static list on BigEventActivity, so that field must be set
        // before this screen loads.
        param.setActivityID(BigEventActivity.bigEventList.getActivityID());
        // The result is kept in a field because doProcessData reads liveResult, not the objs it is
        // passed.
        liveResult = eventService.getBigEventLive(param);

        log.debug("doDataConnection(int type, Object... p)开始 ");
        return liveResult;
    }


    @Override
    public void doProcessData(int type, Object... objs) {
        log.debug("doProcessData(int type, Object... values)开始 ");

        // A null result, null data or an empty page all take the else branch, which shows the
        // empty layout.
        if (null != liveResult && null != liveResult.getData() && liveResult.getData().size() > 0) {
            this.total = liveResult.getTotal();
            // type 0: refresh, type 1: load more
            if (type == 0) {
                this.events.clear();
                this.selectedIndex = 0;
                this.events = liveResult.getData();
            } else if (type == 1) {
                this.events.addAll(liveResult.getData());
            }

            // The footer hides only on the first page when total is below pageSize. With total 10,
            // pageSize 25 and pageNo 1 it hides; with total 40 it shows.
            if (this.total < pageSize && pageNo <= 1) {
                listView.setFootViewVisible(false);
            } else {
                listView.setFootViewVisible(true);
            }

            this.adapter.setData(this.events);
            this.adapter.notifyDataSetChanged();

            if (type == 1) {
                listView.setSelection(this.selectedIndex);
            }
            this.hideEmptyMessage();
        } else {
            listView.setFootViewVisible(false);
            // A non-empty message skips the blank-string substitution in showEmptyMessage and is
            // shown as given.
            this.showEmptyMessage(this.getString(R.string.load_more_footer));
        }
        listView.onRefreshComplete();
        log.debug("doProcessData(int type, Object... values)结束 ");
    }

    @Override
    public void doProcessError(int type, String errorcode) {
        // The blank string makes showEmptyMessage hide the footer and use the empty_btn_message
        // text.
        this.showEmptyMessage("");
        listView.onRefreshComplete();
    }

    private void showEmptyMessage(String msg) {
        this.emptyLayout.setVisibility(View.VISIBLE);
        // A blank message selects the default text and also hides the footer. Callers must not
        // pass null, since equals is called on msg.
        if (msg.equals("")) {
            this.listView.setFootViewVisible(false);
            msg = this.getString(R.string.empty_btn_message);
        }
        this.emptyText.setText(msg);
    }

    private void hideEmptyMessage() {
        this.emptyLayout.setVisibility(View.GONE);
        this.emptyText.setText("");
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.big_live_send_time:
                // Start and end times are multiplied by 1000L, so the product is computed as a
                // long and cannot overflow int.
                boolean isLiveTimePermit = StringUtils.ifTimePermit(BigEventActivity.bigEventList.getLiveSendStartTime() * 1000L,
                                                                    BigEventActivity.bigEventList.getLiveSendEndTime() * 1000L);
                if (isLiveTimePermit) {
                    // The extra flag marks the send screen as opened from here for a normal send.
                    startActivity(new Intent(BigEventLiveActivity.this,
                            GroupChatSentActivity.class).putExtra("isBigEventNormalSend", true));
                } else {
                    CommonUtils.ToastMsg(BigEventLiveActivity.this, "抱歉 , 直播尚未开始...");
                }
                break;

            default:
                break;
        }
    }

}
