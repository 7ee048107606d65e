/*
 * Tests the one-to-one chat screen against the test server. openChat starts ChatActivity for a
 * Member the way other screens do, and handBack delivers a finished screen's result to the screen
 * that asked for it, because Robolectric only records started activities. One test takes a photo
 * from the picker's camera option through the crop screen and sends it with text as xiaoli, then
 * switches to laozhang and waits for the message to arrive over the long connection. The other
 * checks the smiley picker's result with and without a selection.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import net.nornenex.app.core.view.activity.CropImageActivity;
import net.nornenex.app.event.AppStatusService;
import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.ChatMessageRecord;
import net.nornenex.app.event.model.MsgState;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.service.ChatService;
import net.nornenex.app.event.service.UserService;
import net.nornenex.app.event.view.activity.widget.PickPhoto;
import net.nornenex.app.event.view.adapter.GroupChatContentAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.reset();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void tearDown() {
        SesionModel.destory();
    }

    /** 如联系人、成员资料页那样打开与某人的点对点聊天 */
    private ChatActivity openChat(int userID, String userName) {
        Member member = new Member();
        member.setUserID(userID);
        member.setUserName(userName);
        // Chat type 0 selects the point-to-point chat rather than a group one.
        member.setChatType(0);
        return Robolectric.buildActivity(ChatActivity.class,
                new Intent(app, ChatActivity.class).putExtra(ChatActivity.SELECTED_GROUP_KEY, member)).setup().get();
    }

    /** 把界面交出的结果交回给它的调用者 */
    private static void handBack(Activity caller, IntentForResult request, Activity callee) {
        // The result is keyed by the caller's original request intent, so the caller matches it to
        // its request code.
        shadowOf(caller).receiveResult(request.intent, shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
    }

    /**
     * xiaoli 拍照、裁剪后连同文字发给 laozhang；laozhang 经长连接收到，聊天页显示文字和裁剪后的图片
     */
    @Test
    public void photoGoesThroughCropAndArrivesByLongPoll() throws Exception {
        // Logged in as xiaoli; user 1 passed to openChat is the other side, laozhang.
        new UserService(app).login("xiaoli", "leader123", false, app);
        ChatActivity chat = openChat(1, "laozhang");

        chat.findViewById(R.id.ib_chat_photo).performClick();
        IntentForResult pickRequest = shadowOf(chat).getNextStartedActivityForResult();
        PickPhoto pick = Robolectric.buildActivity(PickPhoto.class, pickRequest.intent).setup().get();
        // Item 1 of the picker's dialog is the camera option.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 拍照
        IntentForResult camera = shadowOf(pick).getNextStartedActivityForResult();
        // No camera runs: a 400 by 300 JPEG is written to the path the picker expects.
        try (FileOutputStream out = new FileOutputStream(new File(PickPhoto.getCameraDir(),
                PickPhoto.getPhotoName(pick)))) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The camera request is then answered with RESULT_OK and no data, because the photo is
        // already on disk.
        shadowOf(pick).receiveResult(camera.intent, Activity.RESULT_OK, null);
        handBack(chat, pickRequest, pick);

        // After the pick result, the chat screen starts the crop screen itself; checking its class
        // confirms the photo goes through cropping.
        IntentForResult cropRequest = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(CropImageActivity.class.getName(), cropRequest.intent.getComponent().getClassName());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropRequest.intent).setup().get();
        // The highlight exists only once the image has loaded, and pressing OK before that would
        // have nothing to crop.
        TestServer.idleUntil(() -> crop.highlightView != null);
        crop.findViewById(R.id.button_ok).performClick();
        // The crop screen finishes once it has saved its result, and only then is its result
        // intent complete.
        TestServer.idleUntil(crop::isFinishing);
        handBack(chat, cropRequest, crop);

        ((EditText) chat.findViewById(R.id.et_message)).setText("山顶合影");
        chat.findViewById(R.id.btn_send).performClick();
        ChatService xiaoli = new ChatService(app);
        TestServer.idleUntil(() -> {
            // Polls xiaoli's stored records until the first one is marked as sent successfully; a
            // null list counts as not yet.
            List<ChatMessageRecord> sent = xiaoli.findAllRecordsFrom(0, 2, 1, 0, null);
            return sent != null && sent.get(0).getState() == MsgState.SENDSUCE;
        });
        GroupChatContentAdapter mine = ChatActivity.getChatAdapter(chat);
        // The last row is the message just sent, and its right-side time must be visible.
        View own = mine.getView(mine.getCount() - 1, null, null);
        assertEquals(View.VISIBLE, own.findViewById(R.id.chat_right_time).getVisibility());

        new UserService(app).login("laozhang", "hiker123", false, app);
        ChatActivity received = openChat(2, "xiaoli");
        // Only onCreate runs; the test relies on the created service to bring xiaoli's message in,
        // and destroys it once the list has a row.
        ServiceController<AppStatusService> service = Robolectric.buildService(AppStatusService.class).create();
        GroupChatContentAdapter list = ChatActivity.getChatAdapter(received);
        TestServer.idleUntil(() -> list.getCount() > 0);
        service.destroy();

        ChatMessageRecord record = (ChatMessageRecord) list.getItem(list.getCount() - 1);
        assertEquals("山顶合影", record.getTextMsg());
        // The stored image path ends in .png although the camera file was a JPEG, which shows that
        // the cropped copy was sent.
        assertTrue(record.getImgMsg(), record.getImgMsg().endsWith(".png"));
    }

    /** 选中的表情文字以图片接在输入框后；点框外关掉表情框（无结果）什么也不加 */
    @Test
    public void pickedSmileyIsAppendedAndClosedPickerAddsNothing() throws Exception {
        new UserService(app).login("xiaoli", "leader123", false, app);
        ChatActivity chat = openChat(1, "laozhang");
        chat.findViewById(R.id.ib_chat_emotion).performClick();
        IntentForResult request = shadowOf(chat).getNextStartedActivityForResult();
        EmotionActivity emotion = Robolectric.buildActivity(EmotionActivity.class, request.intent).setup().get();
        ((GridView) emotion.findViewById(R.id.emotion_dialog_gridview)).performItemClick(null, 1, 1);
        // Item 1 was clicked with no view and an id of 1 before its result is handed back.
        handBack(chat, request, emotion);

        EditText message = chat.findViewById(R.id.et_message);
        // The picked item puts ":D" in the box, and one image span over those two characters draws
        // the smiley.
        assertEquals(":D", message.getText().toString());
        assertEquals(1, message.getText().getSpans(0, 2, ImageSpan.class).length);
        // A cancelled result with no data is sent on the same request, and the text must stay
        // ":D".
        shadowOf(chat).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertEquals(":D", message.getText().toString());
    }
}
