/*
 * Shows the signed-in user's list of private messages and chat messages, with notices filtered
 * out, and opens the matching screen when an item is tapped. The list is fetched through the
 * inherited mConnectionTask on every resume and on each pull-to-refresh. doDataConnection asks
 * CommonService for all messages, and doProcessData filters them and hands them to the adapter,
 * while doProcessError shows the error text in the empty layout. The notifies list is shared by
 * the adapter and onItemClick, which indexes it after subtracting the list header. A
 * NotifyReceiver is registered in onCreate for the server-message broadcast action.
 */
package net.nornenex.app.event.view.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.utils.BaseConnectionTask;
import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.Notify;
import net.nornenex.app.event.model.Notify.NotifyType;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.service.CommonService;
import net.nornenex.app.event.view.activity.widget.BaseListView;
import net.nornenex.app.event.view.activity.widget.BaseListView.OnRefreshListener;
import net.nornenex.app.event.view.adapter.MyNoteAdapter;

import org.apache.log4j.Logger;

import unnamed.NotifyReceiver;

public class MyNoteActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnRefreshListener
{
    private static final Logger LOGGER = Logger.getLogger(MyNoteActivity.class);

    // ListView我的消息
    private BaseListView listView;

    // 显示空白状态的Layout
    private RelativeLayout emptyLayout;

    // 显示空白状态TextView
    private TextView emptyText;

    // 显示信息的List
    private List<Notify> notifies = new ArrayList<Notify>();

    private MyNoteAdapter adapter;

    /**
     * The receiver is given this activity instance and is registered in onCreate, after initView
     * has created the views.
     */
    private BroadcastReceiver receiver = new NotifyReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        MobclickAgent.onError(this);
        // initView must run before the receiver is registered and before onResume, because
        // setEmptyState and the refresh callbacks use the views it looks up.
        initView();

        IntentFilter intentFilter = new IntentFilter();
        // 说明动作
        intentFilter.addAction("message_from_server_broadcast_intent");
        // 注册一个BroadcastReceiver
        registerReceiver(receiver, intentFilter);
    };

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
        // Only an empty list gets the loading text; items already shown stay visible while the
        // reload runs.
        if (notifies.size() < 1)
        {
            setEmptyState(false, "数据加载中...");
        }

        // 显示正在加载
        mConnectionTask.connection(0, false, null);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化View
     */
    private void initView()
    {
        LOGGER.debug("initView()开始");

        setContentView(R.layout.activity_mynote_layout);

        adapter = new MyNoteAdapter(this);

        listView = (BaseListView) findViewById(R.id.my_message);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        listView.setonRefreshListener(this);
        // The footer is hidden because this list comes from one request that takes no page
        // parameters.
        listView.getFootView().setVisibility(View.GONE);

        emptyLayout = (RelativeLayout) findViewById(R.id.action_empty_lay);
        emptyText = (TextView) findViewById(R.id.txt_empty);
        LOGGER.debug("initView结束");
    }

    /**
     * 设置空状态
     * 
     * @param isSuccess true 隐藏空状态，false 显示空状态
     * @param error error 错误
     */
    private void setEmptyState(boolean isSuccess, String error)
    {
        // Passing true clears the text and hides the layout, so the error argument is ignored and
        // may be null, as doProcessData passes it.
        emptyText.setText(isSuccess ? "" : error);
        emptyLayout.setVisibility(isSuccess ? View.GONE : View.VISIBLE);
    }

    /**
     * 当View中的item被点击的时候，调用的方法
     * 
     * @param parent 发生点击动作的AdapterView
     * @param view 在AdapterView中被点击的视图（它是由adapter提供的一个视图）
     * @param position 视图在adapter中的位置
     * @param id 被点击元素的行id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        LOGGER.debug("onItemClick(AdapterView<?> parent, View view, int position,long id)开始 ");

        // 去掉头部后的实际Item索引
        int realPos = position - 1;
        // The adapter position counts the list header, so position 1 maps to notifies.get(0).
        Notify noltif = notifies.get(realPos);
        switch (noltif.getType())
        {
        case MSG:
            // 点击我的私信
            Intent intent = new Intent(this, MyMessageActivity.class);
            // The flag tells MyMessageActivity whether unread messages exist. After launching it,
            // the count is zeroed on the item and in the stored config under the user ID followed
            // by whisper_unread_count, so user 42 gets the key 42whisper_unread_count.
            if (noltif.getUnReadCount() > 0)
            {
                intent.putExtra("hasUnreadMsg", true);
            }
            else
            {
                intent.putExtra("hasUnreadMsg", false);
            }
            this.startActivity(intent);
            notifies.get(realPos).setUnReadCount(0);
            CommonUtils.addConfigInfo(this, SesionModel.getSesionModel().getData().getUser().getUserID()
                    + "whisper_unread_count", 0);
            break;
        case NOTICE:
            // 点击我的通知
            this.startActivity(new Intent(this, MyNoticeActivity.class));
            break;
        // A missing group type, a missing group name or a group ID of 0 means a one-to-one chat,
        // and the Member is built from the sender with chat type 0. Otherwise the group's name and
        // ID fill the Member with chat type 1. Both cases pass it to ChatActivity under
        // selectedGroupKey.
        case CHAT_MSG:
            // 点击我的聊天消息
            if (noltif.getGroupType() == null || noltif.getGroupName() == null || noltif.getGroupID() == 0)
            {
                Member member = new Member();
                member.setUserID(Integer.valueOf(noltif.getUserID()));
                member.setUserName(noltif.getUserName());
                member.setFace(noltif.getFace());
                member.setChatType(0);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("selectedGroupKey", member);

                Intent event = new Intent(this, ChatActivity.class);
                event.putExtras(mBundle);
                this.startActivity(event);
            }
            else
            {
                Member member = new Member();
                member.setUserName(noltif.getGroupName());
                member.setUserID(noltif.getGroupID());
                member.setChatType(1);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("selectedGroupKey", member);

                Intent event = new Intent(this, ChatActivity.class);
                event.putExtras(mBundle);
                this.startActivity(event);
            }
            break;
        default:
            break;
        }

        LOGGER.debug("onItemClick(AdapterView<?> parent, View view, int position,long id)结束 ");
    }

    // 获取消息数据
    @Override
    public Object doDataConnection(int operationID, Object... p)
    {
        // This is the fetch that onResume and onRefresh start with operation 0; the list it
        // returns still contains notices, which doProcessData removes.
        LOGGER.debug("doDataConnection开始 ");

        // 调用接口获取消息
        CommonService commService = new CommonService(this);
        // 返回一个包含所有消息的list
        List<Notify> list = commService.getAllMessageIncludMsgWhisperNotice();
        return list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void doProcessData(int type, Object... values)
    {
        super.doProcessData(type, values);

        // values[1] is read as the List<Notify> that doDataConnection returns, and NOTICE items
        // are dropped before anything is shown.
        List<Notify> list = filterNotices((List<Notify>) values[1]);

        LOGGER.debug("doProcessData(int type, Object... values)开始 ");

        // A non-empty filtered list replaces the contents of notifies in place, so onItemClick
        // indexes the same items handed to the adapter. An empty one leaves the previous items and
        // shows the no-messages text.
        if (list.size() > 0)
        {
            notifies.clear();
            notifies.addAll(list);

            adapter.setData(notifies);
            adapter.notifyDataSetChanged();
            setEmptyState(true, null);
        }
        else
        {
            setEmptyState(false, "没有消息哦^_^");
        }

        listView.onRefreshComplete();

        LOGGER.debug("doProcessData(int type, Object... values)结束  ");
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
        // The error text is shown in place of the list, and the refresh header is reset just as it
        // is after a success.
        setEmptyState(false, errorString);
        listView.onRefreshComplete();
        super.doProcessError(type, errorString);
    }

    /**
     * 过滤掉通知消息
     * 
     * @param list 所有消息
     * @return 不含通知的消息
     */
    private List<Notify> filterNotices(List<Notify> list)
    {
        // Builds a new list and leaves the input unchanged; an empty input gives an empty result,
        // which doProcessData treats as no messages.
        List<Notify> filterList = new ArrayList<Notify>();

        for (int i = 0; i < list.size(); i++)
        {
            if (list.get(i).getType() != NotifyType.NOTICE)
            {
                filterList.add(list.get(i));
            }
        }

        return filterList;
    }

    @Override
    public void onRefresh()
    {
        // 下拉之后的刷新动作
        mConnectionTask.connection(0, false, null);
    }

    /**
     * These static accessors let code outside the class read or replace the inherited
     * mConnectionTask; setConnectionTask returns the task it stored.
     */
    public static BaseConnectionTask getConnectionTask(MyNoteActivity activity)
    {
        return activity.mConnectionTask;
    }

    public static BaseConnectionTask setConnectionTask(MyNoteActivity activity, BaseConnectionTask connectionTask)
    {
        activity.mConnectionTask = connectionTask;
        return connectionTask;
    }

    public static BaseConnectionTask fetchConnectionTask(MyNoteActivity activity)
    {
        return activity.mConnectionTask;
    }
}
