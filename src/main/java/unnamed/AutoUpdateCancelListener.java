/*
 * Dialog button listener that cancels the progress dialog of the AutoUpdate it was built with,
 * whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.core.utils.AutoUpdate;

public class AutoUpdateCancelListener implements DialogInterface.OnClickListener {

	final AutoUpdate autoUpdate;

	public AutoUpdateCancelListener(AutoUpdate au) {
		autoUpdate = au;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AutoUpdate.getProgressDialog(autoUpdate).cancel();
		
	}

}
