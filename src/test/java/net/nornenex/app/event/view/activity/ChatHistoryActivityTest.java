/*
 * Tests paging and deletion in chat history. Ten messages between laozhang (user 1) and xiaoli
 * (user 2) are stored in the local chat table. The history screen is opened from the chat screen's
 * header. Each loaded page is read through the getRecords accessor, and texts turns a page into
 * plain strings.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.ChatMessageRecord;
import net.nornenex.app.event.model.MsgState;
import net.nornenex.app.event.model.SendRecv;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.service.UserService;
import net.nornenex.app.event.service.dao.ChatMessageDAO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatHistoryActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void tearDown() {
        SesionModel.destory();
    }

    /**
     * Copies only each record's text, in page order, so pages can be compared as lists.
     */
    private static List<String> texts(ChatHistoryActivity history) {
        List<String> texts = new ArrayList<>();
        for (ChatMessageRecord record : ChatHistoryActivity.getRecords(history)) {
            texts.add(record.getTextMsg());
        }
        return texts;
    }

    /** 与 xiaoli 的10条记录每页8条：打开在最后一页，上一页是前8条，删除后一条不剩 */
    @Test
    public void historyOpensOnLastPageStepsBackAndIsDeleted() throws Exception {
        new UserService(app).login("laozhang", "hiker123", false, app);
        ChatMessageDAO dao = new ChatMessageDAO(app);
        // Odd i are received from xiaoli and even i are sent by laozhang, all already read;
        // myUserID 1 files every record under laozhang.
        for (int i = 1; i <= 10; i++) {
            ChatMessageRecord record = new ChatMessageRecord();
            record.setMyUserID(1);
            record.setFromUserID(i % 2 == 0 ? 1 : 2);
            record.setToUserID(i % 2 == 0 ? 2 : 1);
            record.setTextMsg("第" + i + "条");
            record.setSendRecv(i % 2 == 0 ? SendRecv.SEND : SendRecv.RECV);
            record.setState(MsgState.ISREAD);
            record.setMsgTime(String.valueOf(System.currentTimeMillis()));
            dao.insert(record);
        }
        Member xiaoli = new Member();
        xiaoli.setUserID(2);
        xiaoli.setUserName("xiaoli");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra(ChatActivity.SELECTED_GROUP_KEY, xiaoli)).setup().get();
        chat.findViewById(R.id.listview_header).performClick();
        ChatHistoryActivity history = Robolectric.buildActivity(ChatHistoryActivity.class,
                shadowOf(chat).getNextStartedActivity()).setup().get();
        TestServer.idleUntil(() -> !ChatHistoryActivity.getRecords(history).isEmpty());

        // Ten records at eight per page make two pages: page 1 holds records 1 to 8 and page 2
        // holds 9 and 10, and the screen opens on page 2.
        assertEquals("/2", ((TextView) history.findViewById(R.id.history_page_count_view)).getText().toString());
        assertEquals(List.of("第9条", "第10条"), texts(history));
        // The adapter's row 0 shows the oldest record on the page.
        View row = history.historyAdapter.getView(0, null, null);
        assertEquals("第9条", ((TextView) row.findViewById(R.id.txt_subtitle)).getText().toString());

        history.findViewById(R.id.history_prev_btn).performClick();
        // Stepping back loads page 1, whose eight records start at "第1条".
        TestServer.idleUntil(() -> ChatHistoryActivity.getRecords(history).size() == 8);
        assertEquals("第1条", texts(history).get(0));

        // 删除键也重载当前页：等这一页回来再确认删除
        ChatHistoryActivity.getRecords(history).clear();
        // The list was just cleared, so its size reaching 8 again signals the reload after the
        // delete click and not the page already loaded.
        history.findViewById(R.id.history_delete_btn).performClick();
        TestServer.idleUntil(() -> ChatHistoryActivity.getRecords(history).size() == 8);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the deletion queued by the confirm click before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ChatHistoryActivity.getRecords(history).size());
        // After everything is deleted the page number field shows 0, and the DAO count of private
        // records between users 1 and 2 confirms the rows are gone from storage too.
        assertEquals("0", ((EditText) history.findViewById(R.id.history_page_number_edit)).getText().toString());
        assertEquals(0, dao.getPrivateChatRecordCount(1, 2));
    }
}
