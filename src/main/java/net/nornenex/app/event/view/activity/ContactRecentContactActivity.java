/*
 * Lists recent chat contacts and opens a one-to-one chat when one is tapped. Each onResume shows a
 * blocking progress dialog and starts the inherited connection task with type 0. doDataConnection
 * fetches the contacts from ChatService, then doProcessData or doProcessError dismisses the dialog
 * and either refills the contacts list or shows the tip area. The adapter is built over the same
 * contacts list object, so the list is changed in place and the adapter is then notified.
 */
package net.nornenex.app.event.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.service.ChatService;
import net.nornenex.app.event.service.exception.NotDataException;
import net.nornenex.app.event.view.adapter.RecentContactAdapter;

/**
 * 最近會話
 */
public class ContactRecentContactActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {
    private ListView listView;
    private RecentContactAdapter adapter;
    /**
     * Backing list shared with the adapter. It has to stay the same object, because doProcessData
     * clears and refills it in place.
     */
    private List<Member> contacts = new ArrayList<Member>();

    private RelativeLayout tipLayout;
    private TextView tipText;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MobclickAgent.onError(this);

        initViews();

    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);

        if (this.progressDialog == null) {
            // The dialog is created once, on MainActivity.mainActivity rather than on this
            // activity, and is reused on every later resume.
            this.progressDialog = new ProgressDialog(MainActivity.mainActivity);
        }

        this.progressDialog.setMessage("数据加载中...");
        // Not cancelable, so it stays up until doProcessData or doProcessError dismisses it.
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();

        this.mConnectionTask.connection(0, false, "");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * true hides the tip area and clears its text. false shows it with msg, for example "暂无数据" (no
     * data yet) when the fetch returns an empty list.
     */
    private void showTip(boolean isViestory, String msg) {
        this.tipText.setText(isViestory ? "" : msg);
        this.tipLayout.setVisibility(isViestory ? View.GONE : View.VISIBLE);
    }

    private void initViews() {
        setContentView(R.layout.activity_recent_contact);

        this.listView = (ListView) this
                .findViewById(R.id.activity_recentContact_listView);
        this.adapter = new RecentContactAdapter(this, this.contacts);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this);

        this.tipLayout = (RelativeLayout) this
                .findViewById(R.id.main_tipLayout);
        this.tipText = (TextView) this.findViewById(R.id.main_tipText);
    }

    @Override
    public Object doDataConnection(int connectionType, Object... p)
            throws NotDataException {
        ChatService mChatService = new ChatService(this);
        // Passes 100 to getRecentContacts. doProcessData reads the resulting list of Member from
        // p[1].
        return mChatService.getRecentContacts(100);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void doProcessData(int connectionType, Object... p) {
        super.doProcessData(connectionType, p);
        List<Member> data = (List<Member>) p[1];

        // Clearing first makes each load replace the previous one instead of appending to it.
        this.contacts.clear();
        this.contacts.addAll(data);
        this.adapter.notifyDataSetChanged();

        this.progressDialog.dismiss();

        if (data.size() < 1) {
            showTip(false, "暂无数据");
        } else {
            showTip(true, null);
        }
    }

    @Override
    public void doProcessError(int connectionType, String errorMessage) {
        super.doProcessError(connectionType, errorMessage);

        this.progressDialog.dismiss();
        showTip(false, errorMessage);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // position can index contacts directly because the adapter was given this same list.
        Member member = this.contacts.get(position);

        // 0表示点对点
        member.setChatType(0);

        // The chat type is set before this check, so even a rejected tap leaves the entry marked
        // 0. Tapping one's own entry only shows the tipnotchatself toast and opens nothing.
        if (member.getUserID() == SesionModel.getSesionModel().getData()
                .getUser().getUserID()) {
            CommonUtils.ToastMsg(this, R.string.tipnotchatself);
            return;
        }

        Bundle bundle = new Bundle();
        // ChatActivity receives the tapped Member under the "selectedGroupKey" extra.
        bundle.putSerializable("selectedGroupKey", member);
        Intent intent = new Intent(this, ChatActivity.class);
        intent.putExtras(bundle);
        this.startActivity(intent);
    }

}
