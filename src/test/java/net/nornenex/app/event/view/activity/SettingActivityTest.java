/*
 * Robolectric tests of SettingActivity for a logged-in laozhang, each on a new activity built
 * after a server reset and a login. The sound toggle must reach the checkbox, the session user and
 * the stored user. The version check compares the installed versionName with the server's release
 * and either shows the "latest" toast or offers a download that ends in an install intent. Logout
 * must clear the session and the stored user, start LoginActivity and finish the settings screen.
 * The session is destroyed after each test.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;

import java.io.File;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.service.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private SettingActivity settings;

    @Before
    public void setUp() {
        TestServer.reset();
        new UserService(app).login("laozhang", "hiker123", true, app);
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        SesionModel.destory();
    }

    @Test
    public void togglesAreKeptOnTheStoredUser() {
        // The current value is read first, so the test works with either default; one click must
        // invert it in all three places.
        boolean sound = new UserService(app).getCurrUser().getSoundSwitch();
        settings.findViewById(R.id.soundrl).performClick();

        assertEquals(!sound, ((CheckBox) settings.findViewById(R.id.soundbox)).isChecked());
        assertEquals(!sound, SesionModel.getSesionModel().getData().getUser().getSoundSwitch());
        assertEquals(!sound, new UserService(app).getCurrUser().getSoundSwitch());
    }

    @Test
    public void checkVersionSaysLatestOrOffersTheNewerRelease() throws Exception {
        // The package info is Robolectric's mutable copy, so changing versionName changes the
        // version the activity reads as installed.
        PackageInfo installed = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // "9.9" is expected to be no older than the server's release, giving the "latest" toast,
        // while "0.9" below is expected to be older.
        installed.versionName = "9.9";
        settings.findViewById(R.id.checkversionrl).performClick();
        TestServer.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(app.getString(R.string.version_is_latest), ShadowToast.getTextOfLatestToast());

        installed.versionName = "0.9";
        settings.findViewById(R.id.checkversionrl).performClick();
        // 进度框之后是新版本对话框
        TestServer.idleUntil(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(offer.isShowing());
        assertTrue(shadowOf(offer).getMessage().toString().startsWith("更新在后台下载"));

        // 确定：安装包下载到外部存储，然后打开安装界面
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Peeking leaves the intent in place, so getNextStartedActivity can still take it below.
        TestServer.idleUntil(() -> shadowOf(settings).peekNextStartedActivity() != null);
        // The download is expected under external storage at this fixed relative path.
        File apk = new File(Environment.getExternalStorageDirectory(), "nornenex_event/nornenex_event.apk");
        Intent install = shadowOf(settings).getNextStartedActivity();
        assertEquals(Uri.fromFile(apk), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // A non-empty file shows that the download really wrote bytes before the installer was
        // opened.
        assertTrue(apk.length() > 0);
    }

    @Test
    public void logOutEndsTheSessionAndOpensTheLogin() {
        settings.findViewById(R.id.setting_logout).performClick();
        assertEquals(app.getString(R.string.sure2LogOut),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Confirming the dialog runs the logout, and idling the looper afterwards runs any UI work
        // it posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(SesionModel.getSesionModel().getData().getIsLogin());
        assertNull(new UserService(app).getCurrUser());
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The extra defaults to 0 when it is missing, so reading 1 shows that the logout set it.
        assertEquals(1, next.getIntExtra("logout2Main", 0));
        assertTrue(settings.isFinishing());
    }
}
