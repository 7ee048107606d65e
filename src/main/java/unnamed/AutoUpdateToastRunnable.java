package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the download thread's message as a short toast, posted through AutoUpdate's handler.
 */
public class AutoUpdateToastRunnable implements Runnable {

	final Context context;

	final String text;

	public AutoUpdateToastRunnable(Context context, String text) {
		this.context = context;
		this.text = text;
	}

	@Override
	public void run() {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
