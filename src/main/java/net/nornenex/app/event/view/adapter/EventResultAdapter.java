/*
 * Lists events as rows showing the organiser's face, user name, event title, destination, and
 * member count against the limit. The event list is supplied at construction and read directly by
 * the standard adapter methods. Rows are recycled through a MemberRowHolder stored in each row's
 * tag and referenced from a static field.
 */
package net.nornenex.app.event.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.nornenex.app.core.utils.BitmapUtils;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.view.activity.EventPiazzaActivity;

import org.apache.log4j.Logger;

import unnamed.MemberRowHolder;

public class EventResultAdapter extends BaseAdapter {
	/**
	 * The logger is keyed by EventPiazzaActivity's class, so its output appears under that name.
	 */
	private static final Logger logger = Logger
			.getLogger(EventPiazzaActivity.class);
	private List<Event> events;
	private Context context;

	public EventResultAdapter(Context context, List<Event> events) {
		this.context = context;
		this.events = events;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return events.get(position);
	}

	@Override
	public int getCount() {
		return events.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holder lookups run only when a row is first inflated; recycled rows reuse the holder
		// from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.event_piazza_list_row_layout, null);
			viewHolder = new MemberRowHolder(null);
			viewHolder.image = (ImageView)convertView.findViewById(R.id.event_piazza_head_image);
			viewHolder.nameText = (TextView)convertView.findViewById(R.id.event_piazza_row_title);
			viewHolder.detailText = (TextView)convertView.findViewById(R.id.event_piazza_row_detail);
			viewHolder.timeText = (TextView)convertView.findViewById(R.id.event_piazza_row_time);
			viewHolder.extraText = (TextView)convertView.findViewById(R.id.event_piazza_row_extraMsg);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (MemberRowHolder) convertView.getTag();
		}
		
		BitmapUtils.BitmapLoader(events.get(position).getFace(), R.drawable.error_rect_gray, viewHolder.image);
		viewHolder.nameText.setText(events.get(position).getUserName());
		viewHolder.detailText.setText(events.get(position).getEventTitle());
		// timeText shows the destination, not a time.
		viewHolder.timeText.setText(events.get(position).getDest());
		// Shown as current over limit, so 3 members out of a limit of 10 reads "3/10".
		viewHolder.extraText.setText(events.get(position).getMemberNum()+"/"+events.get(position).getMemberLimit());
		
		return convertView;
	}

	/**定义viewholder */
	static MemberRowHolder viewHolder;
}
