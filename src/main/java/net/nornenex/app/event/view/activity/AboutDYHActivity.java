/*
 * Shows the app name and version on a single label and reports this screen's resume and pause to
 * Umeng analytics. Entering and leaving the screen both use the right-to-left slide animations.
 */
package net.nornenex.app.event.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.R;

public class AboutDYHActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onError(this);
        setContentView(R.layout.activity_about_dyh);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        TextView versionText = (TextView) findViewById(R.id.about_version);

        // The label is the app name, one space, then the version name from CommonUtils; for
        // example, a name "App" and a version "1.2" give "App 1.2".
        versionText.setText(getString(R.string.app_name)
                + " "
                + CommonUtils.getVersionName(AboutDYHActivity.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen with the same slide animations it opened with, then
        // holds the calling thread for 100 ms. Every key, including back, is still passed to
        // checkHomeKey and to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        CommonUtils.checkHomeKey(keyCode, event, this);
        return super.onKeyDown(keyCode, event);
    }

}
