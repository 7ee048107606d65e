/*
 * Root activity that listens, from onCreate until onDestroy, for broadcasts with action "finish"
 * through a FinishReceiver built with this activity.
 */
package net.nornenex.app.core.view.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import unnamed.FinishReceiver;

public abstract class SuperBaseActivity extends Activity {

    private BroadcastReceiver finishReceiver = new FinishReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish");
        registerReceiver(finishReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This removal must stay paired with the registration in onCreate; unregistering a
        // receiver that was never registered throws.
        unregisterReceiver(finishReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }
}
