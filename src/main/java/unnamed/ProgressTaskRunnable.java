/*
 * Runs a task with a progress dialog tied to a MonitoredActivity's lifecycle. The constructor
 * registers it as a lifecycle listener, and run executes the task then posts ProgressTaskCleanup
 * to the handler. The lifecycle callbacks hide the dialog on stop, show it on start, and clean up
 * at once on destroy.
 */
package unnamed;

import android.app.ProgressDialog;
import android.os.Handler;

import net.nornenex.app.core.view.activity.MonitoredActivity;

public class ProgressTaskRunnable extends MonitoredActivity.LifeCycleAdapter implements Runnable {
		private final Runnable task;
		final MonitoredActivity activity;
		final ProgressDialog dialog;
		/**
		 * One shared instance lets onActivityDestroyed remove exactly the callback that run
		 * posted.
		 */
		private final Runnable cleanupRunnable = new ProgressTaskCleanup(this);
		private final Handler handler;

		public ProgressTaskRunnable(final MonitoredActivity activity, Runnable task, ProgressDialog dialog, Handler handler) {
			this.activity = activity;
			this.dialog = dialog;
			this.task = task;
			activity.addLifeCycleListener(this);
			this.handler = handler;
		}

		@Override
		public void run() {
			try {
				task.run();
			} finally {
				// In finally, so the dialog is dismissed and the listener removed even when the
				// task throws.
				handler.post(cleanupRunnable);
			}
		}

		@Override
		public void onActivityDestroyed(MonitoredActivity activity) {
			// activity destroyed before we could clean up - do cleanup
			// immediately and drop the pending cleanup from the queue.
			cleanupRunnable.run();
			handler.removeCallbacks(cleanupRunnable);
		}

		@Override
		public void onActivityStopped(MonitoredActivity activity) {
			dialog.hide();
		}

		@Override
		public void onActivityStarted(MonitoredActivity activity) {
			dialog.show();
		}
	}
