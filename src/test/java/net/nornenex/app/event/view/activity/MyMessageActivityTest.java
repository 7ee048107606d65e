/*
 * End-to-end Robolectric test of private messages between two accounts on TestServer. xiaoli
 * writes a message, and BootUploadTask, run once for laozhang, fetches the unread messages.
 * MyNoteActivity then shows the unread count, MyMessageActivity lists the new message and
 * MessageContentActivity opens it, after which laozhang replies and deletes it. inbox asks the
 * server directly through CommonService, apart from the UI, to check read state, the reply and the
 * deletion. Each screen is built from the intent the previous one recorded, and the session is
 * destroyed after the test.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.nornenex.app.event.BootService;
import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.GetMsgParam;
import net.nornenex.app.event.model.result.Message;
import net.nornenex.app.event.model.result.MessageResult;
import net.nornenex.app.event.service.CommonService;
import net.nornenex.app.event.service.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.BootUploadTask;

@RunWith(RobolectricTestRunner.class)
public class MyMessageActivityTest {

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
     * Asks for page 1, at most 10 messages, for userID, using getUnreadMessage when unreadOnly is
     * set and getMessage otherwise; the test reads laozhang's inbox as 1 and xiaoli's as 2.
     */
    private MessageResult inbox(int userID, boolean unreadOnly) {
        GetMsgParam param = new GetMsgParam();
        param.setUserID(userID);
        param.setPageNo(1);
        param.setPageSize(10);
        CommonService service = new CommonService(app);
        return unreadOnly ? service.getUnreadMessage(param) : service.getMessage(param);
    }

    /**
     * xiaoli 给 laozhang 写悄悄话；laozhang 的我的消息显示未读条数，列表里是新的一条（未读），
     * 打开即标为已读，回复到了 xiaoli 那里，删除后服务器上也没有了
     */
    @Test
    public void writtenMessageIsCountedListedReadAndDeleted() throws Exception {
        // The message has to be on the server before laozhang logs in and fetches his unread
        // messages.
        new UserService(app).login("xiaoli", "leader123", false, app);
        Write_MessageActivity write = Robolectric.buildActivity(Write_MessageActivity.class).setup().get();
        ((EditText) write.findViewById(R.id.write_message_receiver)).setText("laozhang");
        ((EditText) write.findViewById(R.id.write_message_topic)).setText("周日改期");
        ((EditText) write.findViewById(R.id.write_message_content)).setText("下雨，改到周日。");
        write.findViewById(R.id.write_message_send).performClick();
        TestServer.idleUntil(() -> "发送成功！".equals(ShadowToast.getTextOfLatestToast()));

        new UserService(app).login("laozhang", "hiker123", false, app);
        // 后台服务的定时任务取未读私信
        ServiceController<BootService> boot = Robolectric.buildService(BootService.class).create();
        new BootUploadTask(boot.get()).run();
        boot.destroy();
        MyNoteActivity note = Robolectric.buildActivity(MyNoteActivity.class).setup().get();
        ListView notes = note.findViewById(R.id.my_message);
        // The wait ends once the adapter holds more than two rows, so row 1 exists and shows the
        // count that has been loaded.
        TestServer.idleUntil(() -> notes.getAdapter().getCount() > 2);
        TextView row = notes.getAdapter().getView(1, null, notes).findViewById(R.id.title);
        // The count is 2 because the new message joins one already unread for laozhang; reading
        // the new one later leaves 1.
        assertEquals("悄悄话(+2)", row.getText().toString());

        notes.performItemClick(null, 1, 0);
        MyMessageActivity list = Robolectric.buildActivity(MyMessageActivity.class,
                shadowOf(note).getNextStartedActivity()).setup().get();
        ListView messages = MyMessageActivity.getMessageListView(list);
        TestServer.idleUntil(() -> MyMessageActivity.getMessageAdapter(list).getCount() == 2);
        // List position 1 holds the new message, and a getMsgRead of 0 marks it as unread.
        Message newest = (Message) messages.getItemAtPosition(1);
        assertEquals("周日改期", newest.getMsgTitle());
        assertEquals(0, newest.getMsgRead());

        messages.performItemClick(null, 1, 0);
        MessageContentActivity content = Robolectric.buildActivity(MessageContentActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("来自于xiaoli", ((TextView) content.findViewById(R.id.activity_message_content_source)).getText().toString());
        // Opening the content marks the message as read on the server, which takes laozhang's
        // unread total from 2 to 1; the wait covers that request.
        TestServer.idleUntil(() -> inbox(1, true).getTotal() == 1);
        assertEquals(1, inbox(1, true).getTotal());

        content.findViewById(R.id.activity_message_content_reply).performClick();
        MyMessageReplyActivity reply = Robolectric.buildActivity(MyMessageReplyActivity.class,
                shadowOf(content).getNextStartedActivity()).setup().get();
        ((EditText) reply.findViewById(R.id.reply_content)).setText("好的");
        reply.findViewById(R.id.reply_send).performClick();
        TestServer.idleUntil(() -> "回复成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The reply is first in xiaoli's inbox, with "RE:" put in front of the original topic.
        assertEquals("RE:周日改期", inbox(2, false).getData().get(0).getMsgTitle());

        content.findViewById(R.id.activity_message_content_delete).performClick();
        // Delete asks for confirmation first, and the positive button deletes the message and
        // finishes the screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.idleUntil(content::isFinishing);
        assertTrue(content.isFinishing());
        MessageResult left = inbox(1, false);
        // After the deletion, laozhang's full inbox holds one message, and it is not the deleted
        // one.
        assertEquals(1, left.getTotal());
        assertFalse("周日改期".equals(left.getData().get(0).getMsgTitle()));
    }
}
