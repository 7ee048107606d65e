/*
 * Feeds a list of App records to a ListView, one row per app, with its icon, name, release note
 * and whether its APK is already on external storage. getView reuses a recycled row if one is
 * given, otherwise inflates the item layout, then refills every field for the requested position.
 * Each row's download button gets a MoreAppClickListener bound to this adapter, the row position
 * and the status label.
 */
package net.nornenex.app.event.view.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;

import net.nornenex.app.core.utils.AsyncImageLoader;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.result.App;

import unnamed.MoreAppClickListener;

/**
 * 更多应用界面ListView的适配器
 */
public class MoreAppAdapter extends BaseAdapter {
	private List<App> Apps;
	private Context context;

	public MoreAppAdapter(Context context, List<App> apps) {
		this.context = context;
		this.Apps = apps;
	}

	@Override
	public int getCount() {
		// Row count is the list size, so the list passed to the constructor must not be null.
		return Apps.size();
	}

	@Override
	public Object getItem(int i) {
		return Apps.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The id is just the position, so an item's id changes if the list is reordered.
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {

		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.more_app_item_layout, null);
		}
		ImageView imageIcon = (ImageView) view
				.findViewById(R.id.imgMoreAppItemIcon);
		TextView textName = (TextView) view
				.findViewById(R.id.txvMoreAppItemName);
		TextView textNote = (TextView) view
				.findViewById(R.id.txvMoreAppItemNote);
		Button btnDown = (Button) view
				.findViewById(R.id.btnMoreAppItemDown);
		TextView txvWebView = (TextView) view
				.findViewById(R.id.txvMoreAppItemWebView);
		// A new loader is made for every bound row. The URL goes into the view's tag before
		// execute because the loader is handed only the view. If either step throws, the catch
		// shows the default head drawable instead.
		AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
		try {
			imageIcon.setTag(Apps.get(position).getIconURL());// 图片资源
			asyncImageLoader.execute(imageIcon);
		} catch (Exception e) {

			imageIcon.setImageResource(R.drawable.event_messy_head);// 设置默认图片

		}
		String appName = Apps.get(position).getAppName();
		textName.setText(appName);
		textNote.setText(Apps.get(position).getReleaseNote());
		// The "downloaded" label depends only on whether this path exists. For an app named
		// "x" the path is <external storage>/x/x.apk, where AutoUpdate saves it.
		File file = new File(Environment.getExternalStorageDirectory() + File.separator+appName+"/"+appName+".apk");
		if(!file.exists()){
		     txvWebView.setText("未下载");
		}else{
			txvWebView.setText("已下载");
		}
		btnDown.setOnClickListener(new MoreAppClickListener(MoreAppAdapter.this, position, txvWebView));

		return view;
	}

	public static Context getContext(MoreAppAdapter moreAppAdapter) {
		return moreAppAdapter.context;
	}

	public static List getApps(MoreAppAdapter moreAppAdapter) {
		return moreAppAdapter.Apps;
	}
}
