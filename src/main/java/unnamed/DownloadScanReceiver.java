/*
 * On each broadcast it receives, this rescans the shared offline store and then redraws the
 * manager's list, so the list is drawn from the rescanned data.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.nornenex.app.event.view.activity.DownLoadManagerActivity;

public class DownloadScanReceiver extends BroadcastReceiver
{

	final DownLoadManagerActivity activity;

	public DownloadScanReceiver(DownLoadManagerActivity downLoadManagerActivity)
	{
		activity = downLoadManagerActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		DownLoadManagerActivity.mOffline.scan();
		DownLoadManagerActivity.refreshDownloads(activity);
	}

}
