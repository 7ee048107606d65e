/*
 * Dialog button handler for the leader page that ignores every press; the dialog still closes on
 * its own, as Android alert dialogs do after a button click.
 */
package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.view.activity.DetailLeaderInfoActvity;

public class NoOpDialogListener implements DialogInterface.OnClickListener
{

	final DetailLeaderInfoActvity activity;

	public NoOpDialogListener(DetailLeaderInfoActvity detailLeaderInfoActvity)
	{
		activity = detailLeaderInfoActvity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Does nothing
	}

}
