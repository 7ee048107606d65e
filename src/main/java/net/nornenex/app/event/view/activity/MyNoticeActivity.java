/*
 * Shows the user's notices one page at a time, with a back button, pull-to-refresh and a load-more
 * footer. initView wires the views and listeners and starts the first request through the
 * inherited mConnectionTask. doDataConnection builds a GetNoticeParam from pageNo, pageSize and
 * the current user ID, and stores the server reply in result. doProcessData then builds a fresh
 * adapter, sets footer visibility and caches the newest notice's title and time. pageNo and
 * pageSize are exposed through static accessors, so code outside the class can change them before
 * another request.
 */
package net.nornenex.app.event.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.User;
import net.nornenex.app.event.model.param.GetNoticeParam;
import net.nornenex.app.event.model.result.Notice;
import net.nornenex.app.event.model.result.NoticeResult;
import net.nornenex.app.event.service.CommonService;
import net.nornenex.app.event.service.UserService;
import net.nornenex.app.event.view.activity.widget.BaseListView;
import net.nornenex.app.event.view.adapter.MyNoticeAdapter;

import org.apache.log4j.Logger;

import unnamed.NoticeItemClickListener;
import unnamed.NoticeRefreshListener;
import unnamed.NoticeBackClickListener;

/**
 * 我的通知activity
 * 
 */
public class MyNoticeActivity extends BaseActivity implements View.OnClickListener
{
    private static final Logger LOGGER = Logger.getLogger(MyNoticeActivity.class);

    // ListView我的通知
    private BaseListView listView;

    // 返回按钮
    private ImageButton backButton;

    // 显示信息的List
    private List<Notice> notices = new ArrayList<Notice>();

    // adapter
    private MyNoticeAdapter adapter;

    private NoticeResult result;

    // 显示空白状态的Layout
    private RelativeLayout emptyLayout;

    // 显示空白状态TextView
    private TextView emptyText;

    /**
     * Page number, starting at 1. Together with pageSize it goes into every request and also sets
     * the adapter's paging and the scroll position after loading.
     */
    private int pageNo = 1;

    private int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        LOGGER.debug("onCreate()开始 ");
        super.onCreate(savedInstanceState);
        MobclickAgent.onError(this);
        setContentView(R.layout.activity_mynotice);
        initView();
        LOGGER.debug("onCreate()结束！！！ ");
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        // Finishes on the key press itself and still passes the event on to the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            this.finish();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initView()
    {
        LOGGER.debug("initView()开始 ");

        // result gets a non-null starting value before the first request, since doProcessData
        // reads the field directly.
        notices = new ArrayList<Notice>();
        result = new NoticeResult();

        // 返回按钮
        backButton = (ImageButton) findViewById(R.id.action_back);
        backButton.setOnClickListener(this);

        // 通知ListView
        listView = (BaseListView) findViewById(R.id.my_notice_lv);
        listView.setFooterDividersEnabled(false);

        emptyLayout = (RelativeLayout) findViewById(R.id.action_empty_lay);
        emptyText = (TextView) findViewById(R.id.txt_empty);

        // 加载更多的按钮
        View footview = listView.getFootView();
        // The load-more button lives inside the list's footer view, so it is found through
        // getFootView rather than in the activity layout.
        Button explorerMore = (Button) footview.findViewById(R.id.btn_load_more);

        listView.setOnItemClickListener(new NoticeItemClickListener(this));

        // The first page is requested once here; onResume does not start a reload.
        mConnectionTask.connection(0, true, null);

        // 下拉刷新
        listView.setonRefreshListener(new NoticeRefreshListener(this));

        LOGGER.debug("initView结束 ");

        // 点击加载更多
        explorerMore.setOnClickListener(new NoticeBackClickListener(this));
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        // 返回
        case R.id.action_back:
            MyNoticeActivity.this.finish();
            break;
        }
    }

    @Override
    public Object doDataConnection(int operationID, Object... p)
    {
        LOGGER.debug("doDataConnection(int type, Object... p)开始 ");

        // 调用接口获取通知
        CommonService commService = new CommonService(this);
        UserService userService;

        int userID = 0;
        // The user ID comes from the session when the user is logged in. If that yields 0, the
        // user stored by UserService is used instead, and if there is none the request goes out
        // with user ID 0.
        if (SesionModel.getSesionModel().getData().getIsLogin())
        {
            userID = SesionModel.getSesionModel().getData().getUser().getUserID();
        }
        if (userID == 0)
        {
            userService = new UserService(this);
            User user = userService.getCurrUser();
            if (user != null)
            {
                userID = Integer.valueOf(user.getUserID());
            }

        }

        GetNoticeParam param = new GetNoticeParam();
        param.setPageNo(pageNo);
        param.setPageSize(pageSize);
        param.setUserID(userID);
        // The reply is kept in the result field as well as returned, because doProcessData checks
        // success and data on the field.
        result = commService.getNotice(param);

        LOGGER.debug("doDataConnection(int type, Object... p)结束 ");

        return result;

    }

    @Override
    public void doProcessData(int type, Object... values)
    {
        LOGGER.debug("doProcessData(int type, Object... values)开始 ");
        // When the result is not a success, only the refresh is marked complete here.
        if (result.isSuccess())
        {
            if (result.getData() == null || result.getData().isEmpty())
            {
                // Null or empty data shows the cancellist string in the empty layout.
                setEmptyView(this.getString(R.string.cancellist));
            }
            else
            {
                // The adapter is rebuilt each time with the whole returned list, the current page
                // values and the server total, instead of appending to the old one.
                this.notices = result.getData();

                // values[1] is read as a NoticeResult, the type doDataConnection returns; its
                // total drives both the footer and the adapter.
                NoticeResult noticeResult = (NoticeResult) values[1];
                // The footer is hidden when both the server total and the returned count fit in
                // one page. For example, a total of 8 with pageSize 10 hides it; otherwise it shows.
                if (noticeResult.getTotal() <= pageSize && notices.size() <= pageSize)
                {
                    listView.setFootViewVisible(false);
                }
                else
                {
                    listView.setFootViewVisible(true);
                }
                adapter = new MyNoticeAdapter(this, notices, pageNo, pageSize, noticeResult.getTotal());
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                listView.onRefreshComplete();
                // Scrolls to index pageNo * pageSize - 10. With pageNo 3 and pageSize 10 that is
                // 20, the first row of the third page, and page 1 gives 0.
                listView.setSelection(pageNo * pageSize - 10);
                listView.onRefreshComplete();
                hideEmptyView();
                NoticeResult no = (NoticeResult) values[1];
                // The first item of the reply is saved as the latest notice's title and time under
                // the config keys notice_latest_msg and notice_latest_time.
                CommonUtils.addConfigInfo(MyNoticeActivity.this, "notice_latest_msg", no.getData().get(0)
                        .getMsgTitle());
                CommonUtils.addConfigInfo(MyNoticeActivity.this, "notice_latest_time", String.valueOf(no
                        .getData().get(0).getMsgTime()));
            }
        }
        // Runs whether or not the reply succeeded, so the refresh header is reset even when
        // nothing else changes.
        listView.onRefreshComplete();

        LOGGER.debug("doProcessData(int type, Object... values)结束 ");
        super.doProcessData(type, values);
    }

    /**
     * 在调用doDataConnection获取数据失败的时候，调用这个方法来显示具体的错误信息
     * 
     * @param type 操作类型
     * @param errorString 错误信息
     */
    @Override
    public void doProcessError(int type, String errorString)
    {
        // The error text goes to a toast, while the empty layout gets the generic load-failed
        // string because an empty string is passed.
        CommonUtils.ToastMsg(MyNoticeActivity.this, errorString);
        listView.onRefreshComplete();
        setEmptyView("");
        super.doProcessError(type, errorString);
    }

    // 设置空状态
    private void setEmptyView(String error)
    {
        emptyLayout.setVisibility(View.VISIBLE);
        // An empty string selects the data_load_failed resource text, so callers can ask for the
        // default message.
        if (error.equals(""))
        {
            error = this.getString(R.string.data_load_failed);
        }
        emptyText.setText((error));
    }

    private void hideEmptyView()
    {
        emptyLayout.setVisibility(View.GONE);
        emptyText.setText("");
    }

    /**
     * These static accessors give other classes the list, adapter, logger, connection task and
     * paging fields; each setter returns the value it stored.
     */
    public static int setPageNo(MyNoticeActivity activity, int pageNo)
    {
        activity.pageNo = pageNo;
        return pageNo;
    }

    public static BaseListView getListView(MyNoticeActivity activity)
    {
        return activity.listView;
    }

    public static Logger getLogger()
    {
        return LOGGER;
    }

    public static int setPageSize(MyNoticeActivity activity, int pageSize)
    {
        activity.pageSize = pageSize;
        return pageSize;
    }

    public static BaseConnectionTask getConnectionTask(MyNoticeActivity activity)
    {
        return activity.mConnectionTask;
    }

    public static int getPageNo(MyNoticeActivity activity)
    {
        return activity.pageNo;
    }

    public static int getPageSize(MyNoticeActivity activity)
    {
        return activity.pageSize;
    }

    public static MyNoticeAdapter getAdapter(MyNoticeActivity activity)
    {
        return activity.adapter;
    }

    public static BaseConnectionTask fetchConnectionTask(MyNoticeActivity activity)
    {
        return activity.mConnectionTask;
    }
}
