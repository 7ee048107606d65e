/*
 * Tests sign-in on the big-event sign tab. setUp opens the big-event screen as laozhang, waits for
 * the sign card bitmap, and then uses reflection to make the sign tab the big-event screen's
 * current child, because the scan result is delivered to that parent. scan clicks the scan button,
 * builds the capture screen from the intent recorded on the parent, feeds it a decoded QR code and
 * hands the result back. point reads a sign-in point from the local DAO and signedOnServer reads
 * it from the API, so each test can compare local state with server state.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.nornenex.app.event.Constants;
import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.param.BigEventLineParam;
import net.nornenex.app.event.model.param.BigEventSignPoint;
import net.nornenex.app.event.service.api.EventAPI;
import net.nornenex.app.event.service.dao.BigEventSignPointDAO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BigEventSignActivityTest {

    /**
     * Parent screen: the sign tab's activity starts and their results are recorded on it.
     */
    private BigEventActivity big;
    private BigEventSignActivity sign;

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        // External storage is reported mounted so that the image cache path can be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 静音：扫码只振动
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // Deleting the cached card image keeps a file left by an earlier test from being picked
        // up.
        new File(Constants.IMG_CACHE_PATH + "西湖毅行签到图.jpg").delete();
        big = BigEventActivityTest.open("laozhang", "hiker123");
        sign = BigEventActivityTest.tab(big, BigEventSignActivity.class).get();
        // 签到页向服务器取签到点，再显示签到卡
        TestServer.idleUntil(() -> shownCard() != null);
        // Robolectric 的 LocalActivityManager 起不了子界面：如选中签到标签时那样，签到页成为大活动界面当前的子界面
        Object record = ReflectionHelpers.callConstructor(Class.forName("android.app.LocalActivityManager$LocalActivityRecord"),
                ClassParameter.from(String.class, "sign"), ClassParameter.from(Intent.class, sign.getIntent()));
        // LocalActivityRecord is a hidden inner class, so it is looked up by name and built with
        // the id "sign" and the tab's own intent before its activity field is set.
        ReflectionHelpers.setField(record, "activity", sign);
        // LocalActivityManager reports the activity in mResumed as its current one, and that is
        // how the big-event screen reaches the sign tab.
        ReflectionHelpers.setField(big.getLocalActivityManager(), "mResumed", record);
    }

    @After
    public void tearDown() {
        SesionModel.destory();
    }

    /**
     * Returns the shown bitmap only when it is the same object the activity holds as its sign
     * card; null means the card is not shown yet.
     */
    private Bitmap shownCard() {
        Drawable d = ((ImageView) sign.findViewById(R.id.TextView_Sign_Name)).getDrawable();
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() == BigEventSignActivity.getSignBitmap()
                ? ((BitmapDrawable) d).getBitmap() : null;
    }

    /** 点“扫描签到”，扫到code：扫码页把结果交回大活动界面 */
    private void scan(String code) {
        sign.findViewById(R.id.FtButton).performClick();
        // The for-result start is recorded on the big-event screen, not on the sign tab, because
        // the tab starts the scanner through its parent.
        IntentForResult request = shadowOf(big).getNextStartedActivityForResult();
        // The same start also sits in the plain started-activity queue; removing it here lets the
        // award wait below read the award intent instead of the scanner's.
        shadowOf(big).getNextStartedActivity(); // 同一次启动
        // The capture screen is built from the recorded request intent, since Robolectric only
        // records the start.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
        // Only the decoded text is given; the raw bytes, the result points and the barcode image
        // are null.
        capture.handleDecode(new Result(code, null, null, BarcodeFormat.QR_CODE), null);
        // The result is keyed by the original request intent so the parent can match it to its
        // request.
        shadowOf(big).receiveResult(request.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
    }

    /**
     * Reads the local copy of activity 901's points and returns null when no point has that
     * number.
     */
    private BigEventSignPoint point(int number) {
        for (BigEventSignPoint p : new BigEventSignPointDAO(sign).findSignPointByActivityID(901)) {
            if (p.getNumber() == number) {
                return p;
            }
        }
        return null;
    }

    /** 服务器所记的laozhang在签到点number的签到 */
    private static boolean signedOnServer(int number) {
        // Builds a line request for activity 901 as user 1 and returns false when the server's
        // milestones have no point with that number.
        BigEventLineParam param = new BigEventLineParam();
        param.setActivityID(901);
        param.setUserID(1);
        for (BigEventSignPoint p : new EventAPI().getBigEventLine(param).getData().getMilestones()) {
            if (p.getNumber() == number) {
                return p.isSigned();
            }
        }
        return false;
    }

    private static AlertDialog dialogSaying(String message) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Null unless the latest dialog's message matches exactly, so a wait on it waits for this
        // dialog and not an earlier one.
        return d != null && message.equals(String.valueOf(shadowOf(d).getMessage())) ? d : null;
    }

    /**
     * 在苏堤南口扫码签到：服务器记下签到，签到卡叠上该点的徽章并弹出“已完成签到”，分享带着该点进入群发页；
     * 再扫领奖码，领奖成功页按已签的点数显示明信片
     */
    @Test
    public void checkInShowsTheCardToShareAndTheAwardFollows() throws Exception {
        // The fix is stored directly in the session, so no location provider is involved.
        Location fix = new Location("gps");
        fix.setLatitude(30.238);
        fix.setLongitude(120.146);
        // BootService 收到定位时这样保存
        SesionModel.getSesionModel().setMyLocation(fix);
        // Top-left pixel before signing in; a different value afterwards shows the card was
        // redrawn.
        int cardColor = shownCard().getPixel(0, 0);

        // Scans point 2's own QR code, as held in the local copy.
        scan(point(2).getqRCode());
        TestServer.idleUntil(() -> dialogSaying("您已完成签到 ：苏堤南口") != null);

        assertTrue(signedOnServer(2));
        assertTrue(point(2).isSigned());
        assertNotEquals(cardColor, shownCard().getPixel(0, 0));
        dialogSaying("您已完成签到 ：苏堤南口").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work queued by the button click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent share = shadowOf(sign).getNextStartedActivity();
        assertEquals(GroupChatSentActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("苏堤南口", ((BigEventSignPoint) share.getSerializableExtra("bigEventSignPoint")).getName());

        // The award code is "MF" followed by the Base64 form of a '#'-separated text that carries
        // activity 901.
        scan("MF" + Base64.getEncoder().encodeToString(
                "XHYX#901#http://api.outdoor-events.example/activity/accept_award".getBytes(StandardCharsets.UTF_8)));
        // A one-element array lets the lambda store the intent it found, since a lambda cannot
        // assign to a local variable.
        Intent[] award = new Intent[1];
        TestServer.idleUntil(() -> (award[0] = shadowOf(big).getNextStartedActivity()) != null);
        AwardSuccessActivity success = Robolectric.buildActivity(AwardSuccessActivity.class, award[0]).setup().get();
        assertEquals("西湖毅行", ((TextView) success.findViewById(R.id.bigeventTitlt)).getText().toString());
        // The award text follows the number of signed points, and point 2 was signed earlier in
        // this test.
        assertEquals("您可获磨房明信片一张", ((TextView) success.findViewById(R.id.awardCount)).getText().toString());
    }

    /** 没有定位时不能签到：提示，服务器和本地都没有这次签到 */
    @Test
    public void checkInWithoutLocationIsRefused() throws Exception {
        scan(point(1).getqRCode());
        // A refusal leaves no state to wait for, so the test idles for two wall-clock seconds so
        // that any server call has time to happen before the test asserts that none did.
        long end = System.currentTimeMillis() + 2000;
        TestServer.idleUntil(() -> System.currentTimeMillis() > end);

        // showedToast searches all toasts shown, not only the latest one.
        assertTrue(ShadowToast.showedToast("位置获取失败不能进行签到，请打开GPS或连接网络"));
        assertFalse(signedOnServer(1));
        assertFalse(point(1).isSigned());
    }
}
