/*
 * Shows a progress dialog over the activity, then starts a new thread running the given job
 * through ProgressTaskRunnable, which also gets the activity, the dialog and the handler; the call
 * returns once the thread starts.
 */
package net.nornenex.app.core.utils;

import android.app.ProgressDialog;
import android.os.Handler;

import net.nornenex.app.core.view.activity.MonitoredActivity;

import unnamed.ProgressTaskRunnable;

public class Util {
    private Util() {
    }

    public static void startBackgroundJob(MonitoredActivity activity,
            String title, String message, Runnable stub, Handler handler) {
        // The progress dialog is indeterminate and cannot be cancelled
        ProgressDialog dialog = ProgressDialog.show(activity, title, message,
                true, false);
        Thread mThread = new Thread(new ProgressTaskRunnable(activity, stub, dialog, handler));
        mThread.start();
        
    }

}
