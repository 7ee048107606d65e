/*
 * Acts on one download after the user picks an option from the manager's dialog. Start, pause and
 * delete are sent as broadcasts carrying the item's name and download URL, and a finished item is
 * removed directly from the shared offline store. After any choice the list is refreshed and the
 * activity's stored dialog is cleared.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import net.nornenex.app.core.utils.download.DowloadElement;
import net.nornenex.app.event.view.activity.DownLoadManagerActivity;

public class DownloadActionListener implements DialogInterface.OnClickListener
{

	final DownLoadManagerActivity activity;
	final DowloadElement element;

	public DownloadActionListener(DownLoadManagerActivity downLoadManagerActivity, DowloadElement ele)
	{
		activity = downLoadManagerActivity;
		element = ele;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// which is the option row: 0 deletes, 1 pauses, 2 starts. Other values still refresh and
		// clear the dialog.
		switch (which)
		{
			case 2:
			{
				Intent dintent = new Intent("download_map_package_broadcast_intent");
				dintent.putExtra("name", element.getName());
				dintent.putExtra("url", element.downPath);
				activity.sendBroadcast(dintent);
				break;
			}
			case 1:
			{
				Intent dintent = new Intent("pause_download_map_package_broadcast_intent");
				dintent.putExtra("name", element.getName());
				dintent.putExtra("url", element.downPath);
				activity.sendBroadcast(dintent);
				DownLoadManagerActivity.refreshDownloads(activity);
				break;
			}
			case 0:
			{
				// A finished item is taken out of the offline store by ID with no broadcast; only
				// an unfinished one gets the delete broadcast.
				if (element.isFinshed())
				{
					DownLoadManagerActivity.mOffline.remove(element.getId());
				}
				else
				{
					Intent dintent = new Intent("delete_download_map_package_broadcast_intent");
					dintent.putExtra("name", element.getName());
					dintent.putExtra("url", element.downPath);
					activity.sendBroadcast(dintent);
				}
				break;
			}
		}
		DownLoadManagerActivity.refreshDownloads(activity);
		// Clearing the stored dialog runs after every value of which, including values outside 0
		// to 2.
		DownLoadManagerActivity.setDialog(activity, null);
	}

}
