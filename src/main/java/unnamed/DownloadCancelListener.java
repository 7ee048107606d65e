/*
 * When the option dialog is cancelled instead of answered, this clears the manager's stored
 * dialog, as the option handler does after a choice.
 */
package unnamed;

import android.content.DialogInterface;

import net.nornenex.app.event.view.activity.DownLoadManagerActivity;

public class DownloadCancelListener implements DialogInterface.OnCancelListener
{

	final DownLoadManagerActivity activity;

	public DownloadCancelListener(DownLoadManagerActivity downLoadManagerActivity)
	{
		activity = downLoadManagerActivity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		DownLoadManagerActivity.setDialog(activity,null);
	}

}
