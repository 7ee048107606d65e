/*
 * Lists Notice records as rows with a formatted time and the notice title. getView inflates a
 * fresh row on every call instead of reusing the recycled view, so no holder or tag is needed. The
 * page values and the total passed to the constructor are stored, and getTotal returns that total.
 */
package net.nornenex.app.event.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.result.Notice;

/**
 * 公告列表ListView的适配器
 */
public class MyNoticeAdapter extends BaseAdapter {

	private Context context;
	private List<Notice> notices;

	private int pageCount;
	private int pageSize;
	private int total;

	public void setPageCountAndSize(int pageCount, int pageSize) {
		this.pageCount = pageCount;
		this.pageSize = pageSize;

	}

	public MyNoticeAdapter(Context context, List<Notice> data, int pageCount,
			int pageSize, int total) {
		this.context = context;
		this.notices = data;
		this.pageCount = pageCount;
		this.pageSize = pageSize;
		this.total = total;

	}

	@Override
	public int getCount() {
		return notices.size();
	}

	@Override
	public Object getItem(int i) {
		return notices.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	public int getTotal() {
		return total;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		// The convertView argument is overwritten, so every bind inflates the layout again.
		view = LayoutInflater.from(context).inflate(
				R.layout.sysmsg_item_layout, null);
		TextView txvSysItemTime = (TextView) view
				.findViewById(R.id.txvSysItemTime);
		TextView txvSysItemContent = (TextView) view
				.findViewById(R.id.txvSysItemContent);
		// The time is made into text by concatenation and formatted with
		// StringUtils.getLongTime2Date2.
		String date = notices.get(i).getMsgTime() + "";
		txvSysItemTime.setText(StringUtils
				.getLongTime2Date2("" + date));
		txvSysItemContent.setText(notices.get(i).getMsgTitle());
		return view;
	}
}
