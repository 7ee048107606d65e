/*
 * Sends a photo and text to event 101's group chat as a logged-in member, with the microblog share
 * on. The test answers the camera request by writing a JPEG where the screen expects it. It then
 * checks both toasts, the cleared preview, and that the server's newest group message holds the
 * text and an http image URL. tearDown clears the session and the static event.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.GetGroupChatParam;
import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.model.result.GroupChatMessage;
import net.nornenex.app.event.service.ChatService;
import net.nornenex.app.event.service.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GroupChatSentActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @After
    public void tearDown() {
        SesionModel.destory();
        EventActivity.event = null;
    }

    /** laozhang 在活动101的群里发一张刚拍的照片和文字并分享到微博：活动群聊里有这条，发送页清空附件 */
    @Test
    public void photoAndTextReachTheEventGroupAndWeibo() throws Exception {
        new UserService(app).login("laozhang", "hiker123", false, app);
        // 活动主页打开时记下的活动
        EventActivity.event = new Event();
        // Only the event id is set; the send screen reads its target event from this static.
        EventActivity.event.setEventID(101);
        GroupChatSentActivity sent = Robolectric.buildActivity(GroupChatSentActivity.class,
                new Intent(app, GroupChatSentActivity.class)).setup().get();

        sent.findViewById(R.id.chat_add_photo_button).performClick();
        // Item 1 of the add-photo dialog is the camera, which the screen starts for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1); // 拍照
        IntentForResult camera = shadowOf(sent).getNextStartedActivityForResult();
        // Writes a 400×300 JPEG at quality 90 to the camera directory, under the name the screen
        // picked, so the result handler finds a real file.
        try (FileOutputStream out = new FileOutputStream(new File(GroupChatSentActivity.getCameraDirPath(),
                GroupChatSentActivity.getPicName(sent)))) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers RESULT_OK with null data, so the screen must read the photo from that file, not
        // from the intent.
        shadowOf(sent).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ((EditText) sent.findViewById(R.id.chat_content_edittext)).setText("到集合点了");
        ((CheckBox) sent.findViewById(R.id.chat_sina_CheckBox)).setChecked(true);
        sent.findViewById(R.id.chat_send_button).performClick(); // 先授权微博
        // The first send click only authorizes the share and shows a success toast; the second
        // click at 689 actually sends.
        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        sent.findViewById(R.id.chat_send_button).performClick();
        TestServer.idleUntil(() -> "发送成功!".equals(ShadowToast.getTextOfLatestToast()));
        // showedToast matches any toast shown during the test, so the share toast can come before
        // the send toast.
        assertTrue(ShadowToast.showedToast("分享微博成功！"));

        // A null bitmap in the preview shows that the attachment was cleared after the send.
        assertNull(((BitmapDrawable) ((ImageView) sent.findViewById(R.id.chat_main_img_id)).getDrawable()).getBitmap());
        GetGroupChatParam param = new GetGroupChatParam();
        param.setEventID(101);
        param.setPageNo(1);
        param.setPageSize(10);
        // Page 1 with size 10; element 0 is taken as the newest message.
        GroupChatMessage newest = new ChatService(app).getGroupChatMsg(param).getData().get(0);
        assertEquals("到集合点了", newest.getTextMsg());
        assertTrue(newest.getImgMsg(), newest.getImgMsg().startsWith("http://"));
    }
}
