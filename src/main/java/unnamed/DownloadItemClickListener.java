/*
 * Turns a tap on a row of the download list into the option dialog for that item.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import net.nornenex.app.core.utils.download.DowloadElement;
import net.nornenex.app.event.view.activity.DownLoadManagerActivity;

public class DownloadItemClickListener implements AdapterView.OnItemClickListener
{

	final DownLoadManagerActivity activity;

	public DownloadItemClickListener(DownLoadManagerActivity downLoadManagerActivity)
	{
		activity = downLoadManagerActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
	{
		// The adapter's item is cast to DowloadElement, so the list must be backed by those
		// elements; the row position is passed on with it.
		DowloadElement ele = (DowloadElement) adapterView.getItemAtPosition(i);
		DownLoadManagerActivity.showOptionDialog(activity, ele, i);
	}

}
