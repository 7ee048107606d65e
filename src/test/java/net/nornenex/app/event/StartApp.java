package net.nornenex.app.event;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.FileOutputStream;

import net.nornenex.app.event.view.activity.ShowLogoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start on the host, kept out of the default test run: starts the stand-in backend,
 * opens the splash, follows it to the screen it hands on to and prints what that screen shows
 * (its picture goes to target/start.png). Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TestServer.start();
        // 网络（Robolectric默认已连接）与GPS都开着，闪屏不弹对话框
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(
                Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ShowLogoActivity logo = Robolectric.buildActivity(ShowLogoActivity.class).setup().get();
        // 2秒后（或自动登录之后）闪屏打开下一个界面
        Intent[] next = new Intent[1];
        TestServer.idleUntil(() -> (next[0] = shadowOf(logo).getNextStartedActivity()) != null);
        Activity screen = Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName())
                .asSubclass(Activity.class), next[0]).setup().get();
        // Robolectric's TabHost keeps the tabs but starts nothing in them: the current tab's
        // activity is started and shown in the tab's frame here, as the TabHost would do it
        TabHost tabs = screen.findViewById(android.R.id.tabhost);
        if (tabs != null) {
            Intent content = shadowOf(shadowOf(tabs).getCurrentTabSpec()).getContentAsIntent();
            Activity tab = Robolectric.buildActivity(Class.forName(content.getComponent().getClassName())
                    .asSubclass(Activity.class), content).create().start().postCreate(null).resume().get();
            tabs.getTabContentView().addView(tab.getWindow().getDecorView());
        }
        long end = System.currentTimeMillis() + 4000;
        TestServer.idleUntil(() -> System.currentTimeMillis() > end);

        View root = screen.getWindow().getDecorView();
        int w = screen.getResources().getDisplayMetrics().widthPixels, h = screen.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        System.out.println("== " + screen.getClass().getSimpleName() + " shows:");
        print(root);
        Bitmap picture = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The texts of the shown views, in tree order. */
    private static void print(View v) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(((TextView) v).getText());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            print(((ViewGroup) v).getChildAt(i));
        }
    }
}
