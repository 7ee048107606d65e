/*
 * Pages through the stored chat history with one member or event group, eight records at a time,
 * starting at the last page. The page-number box drives loading: any change to its text that
 * parses as an integer starts the base class's connection task for that page. doDataConnection
 * then queries ChatMessageDAO for that page's slice, and doProcessData copies the result into the
 * list the adapter shows. The previous and next buttons only change currentPage and rewrite the
 * box, which triggers the same load; the delete button opens a confirmation dialog.
 */
package net.nornenex.app.event.view.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.ChatMessageRecord;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.result.GroupChatType;
import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.service.dao.ChatMessageDAO;
import net.nornenex.app.event.view.adapter.ChatHistoryAdapter;

import unnamed.ClearHistoryClickListener;

public class ChatHistoryActivity extends BaseActivity implements TextWatcher,
        View.OnClickListener {
    public static final String CHAT_HISTORY = "chatHistory";

    public ChatHistoryAdapter historyAdapter;
    public Member chatMember;

    private TextView pageCountView;
    private EditText pageEdit;
    private Button prevButton;
    private Button nextButton;
    private Button deleteButton;
    private ListView historyList;

    public ChatMessageDAO chatMessageDAO;

    private List<ChatMessageRecord> records = new ArrayList<ChatMessageRecord>();

    private int recordCount;

    private int pageCount;
    private int currentPage = 0;
    public final int RECORD_NUM_PER_PAGE = 8;

    /**
     * Static accessors let code outside the class reach these private fields.
     */
    public static List<ChatMessageRecord> getRecords(ChatHistoryActivity activity) {
        return activity.records;
    }

    public static TextView getPageCountView(ChatHistoryActivity activity) {
        return activity.pageCountView;
    }

    public static EditText getPageEdit(ChatHistoryActivity activity) {
        return activity.pageEdit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        chatMember = (Member) getIntent().getExtras().getSerializable(
                CHAT_HISTORY);

        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_chat_history);

        ImageButton backButton = (ImageButton) findViewById(R.id.my_back_btn);
        backButton.setOnClickListener(this);
        prevButton = (Button) findViewById(R.id.history_prev_btn);
        nextButton = (Button) findViewById(R.id.history_next_btn);
        deleteButton = (Button) findViewById(R.id.history_delete_btn);
        pageEdit = (EditText) findViewById(R.id.history_page_number_edit);
        pageCountView = (TextView) findViewById(R.id.history_page_count_view);
        historyList = (ListView) findViewById(R.id.chat_content_listview);

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        pageEdit.addTextChangedListener(this);

        chatMessageDAO = new ChatMessageDAO(this);
        int myUserID = SesionModel.getSesionModel().getData().getUser().getUserID();
        // Chat type 0 counts private messages between the user and the member, and type 1 counts
        // event-group messages; any other type leaves recordCount at 0.
        switch (chatMember.getChatType()) {
        case 0:
            recordCount = chatMessageDAO.getPrivateChatRecordCount(myUserID,
                    chatMember.getUserID());
            break;
        case 1:
            // For group chats the member's user id is the event group id.
            recordCount = chatMessageDAO.getGroupChatRecordCount(myUserID,
                    chatMember.getUserID(), GroupChatType.Event.toString());
            break;
        default:
            break;
        }

        // Ceiling division: 17 records give 17 / 8 = 2 remainder 1, so 3 pages; 16 records give
        // exactly 2; 0 records give 0.
        pageCount = recordCount % RECORD_NUM_PER_PAGE == 0 ? recordCount
                / RECORD_NUM_PER_PAGE : recordCount / RECORD_NUM_PER_PAGE + 1;

        // Opens on the newest page. The text watcher was added above, so setting the box text here
        // fires afterTextChanged and loads that page; the listener must therefore be registered
        // before this point.
        currentPage = pageCount;
        pageCountView.setText("/" + pageCount);
        pageEdit.setText("" + currentPage);

        historyAdapter = new ChatHistoryAdapter(this);
        // The adapter shares the records list, which doProcessData refills in place.
        historyAdapter.setDatas(records);
        historyList.setAdapter(historyAdapter);

    }

    @Override
    public void afterTextChanged(Editable arg0) {
        // currentPage follows whatever valid number is typed, without being clamped to
        // 1..pageCount.
        if (isPageNumber(arg0.toString())) {
            int pageNo = Integer.valueOf(arg0.toString());
            mConnectionTask.connection(0, false, null,
                    pageNo);
            currentPage = pageNo;
        }
    }

    /**
     * Accepts exactly the strings Integer.parseInt accepts; null, empty text, letters or values
     * beyond the int range give false.
     */
    private boolean isPageNumber(String str) {
        boolean valid = false;

        if (str == null || str.equals(""))
            return false;

        try {
            Integer.parseInt(str);
            valid = true;
        } catch (Exception e) {
        }

        return valid;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.my_back_btn:
            finish();
            break;
        case R.id.history_prev_btn:
            // The buttons keep currentPage within 1..pageCount. At either end a press leaves the
            // page unchanged but still rewrites the box below, which reloads the same page.
            if (currentPage > 1) {
                currentPage--;
            }
            break;
        case R.id.history_next_btn:
            if (currentPage < pageCount) {
                currentPage++;
            }
            break;
        case R.id.history_delete_btn:
            showDeleteDialog();
            break;
        default:
            break;
        }

        // Rewriting the text fires afterTextChanged, which does the actual load; the cursor is
        // then moved to the end of the box.
        pageEdit.setText("" + currentPage);
        pageEdit.setSelection(pageEdit.length());
    }

    @Override
    public Object doDataConnection(int type, Object... p) {
        Integer pageNo = (Integer) p[0];
        int myUserID = SesionModel.getSesionModel().getData().getUser().getUserID();
        // Page numbers start at 1: page 3 gives offset (3 - 1) * 8 = 16, which covers the 17th to
        // 24th records.
        int offset = (pageNo - 1) * RECORD_NUM_PER_PAGE;
        switch (chatMember.getChatType()) {
        case 0:
            // A private chat passes the member as the other user, with group 0 and no group type;
            // the group case swaps these.
            return chatMessageDAO.findRecords(offset, RECORD_NUM_PER_PAGE, myUserID,
                    chatMember.getUserID(), 0, null);
        case 1:
            return chatMessageDAO.findRecords(offset, RECORD_NUM_PER_PAGE, myUserID, 0,
                    chatMember.getUserID(), GroupChatType.Event.toString());
        default:
            return null;
        }
    }

    @Override
    public void doProcessData(int type, Object... values) {
        super.doProcessData(type, values);
        // The loaded list is read from the second value passed in.
        List<ChatMessageRecord> tempRecords = (List<ChatMessageRecord>) values[1];

        // The list is cleared and refilled in place, so the adapter and the static accessor keep
        // referring to the same list.
        records.clear();
        records.addAll(tempRecords);
        historyAdapter.setDatas(records);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * 
     * 捕获Back键
     * 
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A back key-down finishes the activity first; the event is still passed to super
        // afterwards.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                finish();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void doProcessError(int type, String errorMsg) {
            super.doProcessError(type, errorMsg);

    }

    protected void onResume() {
        super.onResume();
    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除聊天记录");
        builder.setMessage(R.string.delete_chat_msg);
        // Only the positive button has a listener; the cancel button just closes the dialog.
        builder.setPositiveButton(R.string.btn_delete,
                new ClearHistoryClickListener(this));
        builder.setNegativeButton(R.string.cancel, null);
        builder.create().show();
    }
}
