/*
 * Checks that chat messages another user sends reach the logged-in user through AppStatusService's
 * subscription, each exactly once. The test starts from the seeded backend and logs in user 1
 * before creating the service, so the service has a current user from the start. Messages are
 * posted through ChatAPI as user 2. The test then waits on what the service leaves behind: a
 * posted notification, the SesionModel notify map, a broadcast and rows in ChatMessageDAO. It ends
 * by logging out, destroying the service and clearing the static handler, so a pending
 * subscription result cannot run during a later test.
 */
package net.nornenex.app.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import net.nornenex.app.event.model.ChatMessageRecord;
import net.nornenex.app.event.model.MsgState;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.ChatParam;
import net.nornenex.app.event.service.ChatService;
import net.nornenex.app.event.service.UserService;
import net.nornenex.app.event.service.api.ChatAPI;
import net.nornenex.app.event.service.dao.ChatMessageDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class AppStatusServiceTest {

    /** xiaoli的客户端发来一条私信 */
    private static void sendFromXiaoli(String text) {
        ChatParam param = new ChatParam();
        // The sender ID 2 and recipient ID 1 are what the assertions key on: the notify map entry
        // "2" and the stored rows of user 1.
        param.setFromUserID(2);
        param.setToUserID(1);
        param.setTextMsg(text);
        new ChatAPI().chat(param);
    }

    /**
     * With the service running for a logged-in user, chat messages that another user sends arrive
     * through the comet subscription, each once: stored unread, noted for the chat list, announced
     * to the screens and notified.
     */
    @Test
    public void messagesSentToTheUserArriveThroughTheSubscription() throws Exception {
        // Puts the backend store back to the seed, so the login below resolves to user ID 1.
        TestServer.reset();
        Context context = RuntimeEnvironment.getApplication();
        new UserService(context).login("laozhang", "hiker123", true, context);
        // The service is only created, with no start command, so the subscription has to begin
        // during creation.
        ServiceController<AppStatusService> controller = Robolectric.buildService(AppStatusService.class).create();
        sendFromXiaoli("明早七点灵隐站集合");
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Advances the main looper in 20 ms steps until the notification with id 111444 is posted,
        // for at most 10 s; on a timeout the assertion below fails.
        TestServer.idleUntil(() -> shadowOf(nm).getNotification(111444) != null);

        assertNotNull(shadowOf(nm).getNotification(111444));
        // The notify map is keyed by the sender's ID as a string, so "2" is the entry for the
        // message just sent.
        assertEquals("xiaoli", SesionModel.getSesionModel().getData().getNotifys().get("2").getUserName());
        assertEquals("message_from_server_broadcast_intent",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());

        // 重新订阅从收到的最新一条之后开始：一秒内发来的三条各到一次
        sendFromXiaoli("记得带头灯");
        sendFromXiaoli("还有雨衣");
        sendFromXiaoli("和水");
        ChatMessageDAO dao = new ChatMessageDAO(context);
        // Waiting only for more than three rows would pass with duplicates too; the extra 500 ms
        // and a final idle give any duplicate time to be stored, so the exact count of 4 (one plus
        // three) proves each message arrived once.
        TestServer.idleUntil(() -> dao.find().size() > 3);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        List<ChatMessageRecord> chat = dao.find();
        assertEquals(4, chat.size());
        assertEquals("明早七点灵隐站集合", chat.get(0).getTextMsg());
        assertEquals("记得带头灯", chat.get(1).getTextMsg());
        assertEquals("还有雨衣", chat.get(2).getTextMsg());
        assertEquals("和水", chat.get(3).getTextMsg());
        // The first of the three later messages must be stored as received, like the first one.
        assertEquals(MsgState.RECVSUCE, chat.get(1).getState());

        // 注销并停止服务：订阅被中断，它的结果留在队列里不再处理，不再重新订阅
        SesionModel.destory();
        controller.destroy();
        Handler handler = AppStatusService.shareHandler();
        // Polls for up to 40 s until the shared handler holds either a GET_MSG_FAIL message or a
        // message with what 0, the result of the interrupted subscription.
        for (long end = System.currentTimeMillis() + 40000; !handler.hasMessages(ChatService.GET_MSG_FAIL)
                && !handler.hasMessages(0) && System.currentTimeMillis() < end; Thread.sleep(20)) {
        }
        // The handler from shareHandler() outlives the destroyed service, so its queued result is
        // dropped here instead of being handled during another test.
        handler.removeCallbacksAndMessages(null);
    }
}
