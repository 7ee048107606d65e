/*
 * Shows Notice records from the model package as rows with a formatted time and the title,
 * inflating a new row on every getView call instead of reusing the recycled one.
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
import net.nornenex.app.event.model.Notice;

public class Set_NoticeAdapter extends BaseAdapter{

	private Context context;
	private List<Notice> notices;
	
	public Set_NoticeAdapter(Context context, List<Notice> notices) 
	{
		this.context = context;
		this.notices = notices;
	}

	@Override
	public int getCount() {
		// The count follows the list given to the constructor. The field holds that same object,
		// so later changes to it show up here.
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

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
	   view = LayoutInflater.from(context).inflate(R.layout.sysmsg_item_layout, null);
	   TextView txvSysItemTime = (TextView) view.findViewById(R.id.txvEventItemTime);
	   TextView txvSysItemContent = (TextView) view.findViewById(R.id.content);
       // The time is turned into text by concatenation and formatted by
       // StringUtils.getLongTime2Date2, and the title is set unchanged.
       String date = notices.get(i).getMsgTime()+""; 
	   txvSysItemTime.setText(StringUtils.getLongTime2Date2(""+date));
	   txvSysItemContent.setText(notices.get(i).getMsgTitle());
	   return view;
	}

}
