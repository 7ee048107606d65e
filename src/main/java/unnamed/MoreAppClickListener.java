package unnamed;

import android.view.View;
import android.widget.TextView;

import net.nornenex.app.core.utils.AutoUpdate;
import net.nornenex.app.event.model.result.App;
import net.nornenex.app.event.view.adapter.MoreAppAdapter;

/**
 * Downloads the row's app to <external storage>/<name>/<name>.apk, showing the progress in the
 * row's status text, and opens the installer when done.
 */
public class MoreAppClickListener implements View.OnClickListener
{
	final MoreAppAdapter adapter;
	final int position;
	final TextView statusView;

	public MoreAppClickListener(MoreAppAdapter moreAppAdapter, int pos, TextView view)
	{
		adapter = moreAppAdapter;
		position = pos;
		statusView = view;
	}

	@Override
	public void onClick(View v)
	{
		App app = (App) MoreAppAdapter.getApps(adapter).get(position);
		AutoUpdate update = new AutoUpdate(MoreAppAdapter.getContext(adapter), app.getAppName(),
				app.getReleaseURL(), true);
		update.setProccessView(statusView);
		update.downFileWithProccess();
	}
}
