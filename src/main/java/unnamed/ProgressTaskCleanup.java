/*
 * Cleanup step for ProgressTaskRunnable. It removes the runnable from the activity's lifecycle
 * listeners and dismisses the dialog only if the dialog still has a window.
 */
package unnamed;

class ProgressTaskCleanup implements Runnable {
		final ProgressTaskRunnable owner;

		ProgressTaskCleanup(ProgressTaskRunnable r) {
			owner = r;
		}

		@Override
		public void run() {
			owner.activity.removeLifeCycleListener(owner);
			if (owner.dialog.getWindow() != null)
				owner.dialog.dismiss();
		}
	}
