/*
 * Supplies a list view with one row per DowloadElement, showing its name, size in megabytes,
 * percent progress and a status label. The adapter starts with its own empty list, and
 * setDownloadOfflinePackages swaps in the caller's list object, so rows read whatever that list
 * holds when the view next asks for them.
 */
package net.nornenex.app.event.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.utils.download.DowloadElement;
import net.nornenex.app.event.R;

public class DownLoadManageAdapter extends BaseAdapter {

	/**
	 * Replaced wholesale by the setter, so after that call the adapter reads the caller's list
	 * reference directly.
	 */
	private List<DowloadElement> downloadElements;
	private Context context;
	
	public DownLoadManageAdapter(Context context){
		
		this.context = context;
		downloadElements = new ArrayList<DowloadElement>();
	}
	
	@Override
	public int getCount() {
		return downloadElements.size();
	}

	@Override
	public Object getItem(int position) {
		return downloadElements.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DowloadElement element = downloadElements.get(position);
		// A fresh row is inflated on every call and convertView is ignored, so each row starts
		// from the layout's defaults.
		convertView = LayoutInflater.from(context).inflate(R.layout.download_manage_element_item_layout, null);
		TextView tv_name = (TextView)convertView.findViewById(R.id.tv_name);
		TextView tv_size = (TextView)convertView.findViewById(R.id.tv_size);
		TextView tv_ratio = (TextView)convertView.findViewById(R.id.tv_ratio);
		TextView tv_status = (TextView)convertView.findViewById(R.id.tv_status);
		ProgressBar progressBar = (ProgressBar)convertView.findViewById(R.id.mprogress);
		
		tv_name.setText(element.getName());
		// Size is divided by one million and printed with two decimals, so 2,500,000 becomes
		// "2.50MB".
		tv_size.setText(String.format("%.2f", element.size/(1000.0*1000.0))+"MB");
		tv_ratio.setText(element.ratio+"%");
		// Progress is set before the maximum of 100, and ratio is treated as a whole percent: 42
		// shows "42%" and a bar at 42 of 100.
		progressBar.setProgress(element.ratio);
		progressBar.setMax(100);
		
		// Each status code from 0 to 6 picks one fixed label. With no default branch, any other
		// code leaves tv_status as the freshly inflated layout sets it.
		switch(element.status){
		case 0: tv_status.setText("未找到数据包");break;
		case 1: tv_status.setText("下载中");break;
		case 2: tv_status.setText("等待中");break;
		case 3: tv_status.setText("暂停");break;
		case 4: tv_status.setText("已完成");break;
		case 5: tv_status.setText("下载失败");break;
		case 6: tv_status.setText("安装中");break;
		}
		
		return convertView;
	}

	public List<DowloadElement> getDownloadOfflinePackages() {
		return downloadElements;
	}

	public void setDownloadOfflinePackages(
			List<DowloadElement> downloadElements) {
		this.downloadElements = downloadElements;
	}

}
