/*
 * Binds group chat messages to broadcast rows holding an avatar, the sender name, a formatted
 * time, an optional image and the message text after smiley replacement. Rows are recycled through
 * a view holder stored in each row's tag, and the holder reference is kept in a static field
 * shared by every instance of this adapter. The paging values and total are stored for callers,
 * but getCount follows only the message list's size. The static getContext accessor gives the
 * imported image click listener access to this adapter's context.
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
import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.result.GroupChatMessage;
import net.nornenex.app.event.view.activity.SmileyParser;

import unnamed.EventBroadcastImageClickListener;
import unnamed.EventBroadcastViewHolder;

public class EventBroadcastAdapter extends BaseAdapter{
	private List<GroupChatMessage> messages;
	private Context context;
	private int total;
	private int pageCount;
	private int pageSize;
	/**
	 * Static, so it holds the holder of whichever row was last bound by any instance of this
	 * adapter.
	 */
	static EventBroadcastViewHolder viewHolder;
	
	public static Context getContext(EventBroadcastAdapter adapter) {
		return adapter.context;
	}
	
	public EventBroadcastAdapter(Context context, List<GroupChatMessage> messages, int pageCount, int pageSize, int total){
		this.context = context;
		this.messages = messages;
		this.pageCount = pageCount;
		this.pageSize = pageSize;
		this.total = total;
	}
	
	public void setPageCountAndSize(int count,int size){
		pageCount = count;
		pageSize = size;
	}
	
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public int getTotal() {
		return total;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A new row gets its holder built once and stored as the tag, and a recycled row gets it
		// back from the tag, so findViewById runs only on inflation.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.broadcast_list_row_layout, null);
			viewHolder = new EventBroadcastViewHolder(null);
			viewHolder.avatar = (ImageView)convertView.findViewById(R.id.broadcast_row_avatar);
			viewHolder.titleText = (TextView)convertView.findViewById(R.id.broadcast_row_title);
			viewHolder.subtitleText = (TextView)convertView.findViewById(R.id.broadcast_row_subtitle);
			viewHolder.timeText = (TextView)convertView.findViewById(R.id.broadcast_row_time);
			viewHolder.imageView = (ImageView)convertView.findViewById(R.id.broadcast_image);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (EventBroadcastViewHolder) convertView.getTag();
		}
		
		BitmapUtils.BitmapLoader(messages.get(position).getFace(), R.drawable.pic_empty225, viewHolder.avatar);
		
		final String sourceUrl = messages.get(position).getImgMsg();
		// The image view is shown only for a non-null, non-empty URL. Otherwise it is set GONE so
		// a recycled row does not keep the previous message's picture.
		if (sourceUrl != null && sourceUrl.equals("") == false) {
			viewHolder.imageView.setVisibility(View.VISIBLE);
			BitmapUtils.BitmapLoader(messages.get(position).getImgMsg(), R.drawable.pic_empty120, viewHolder.imageView);
			// A new listener carrying this message's URL replaces the previous one on each bind.
			viewHolder.imageView.setOnClickListener(new EventBroadcastImageClickListener(this, sourceUrl));
		}else {
			viewHolder.imageView.setVisibility(View.GONE);
		}
		
		viewHolder.titleText.setText(messages.get(position).getUserName());
		// The numeric message time is turned into a string before formatting.
		viewHolder.subtitleText.setText(StringUtils.getLongTime2Date2(messages.get(position).getMsgTime() + ""));

		final SmileyParser parser = new SmileyParser(context);
		CharSequence charSequence = parser.replace(messages.get(position).getTextMsg());
		// A text that comes out as exactly "0" after smiley replacement is shown as empty.
		if ("0".equals(charSequence.toString())) {
			charSequence = "";
		}
		// Despite its name, timeText receives the message body here, while subtitleText above
		// holds the formatted time.
		viewHolder.timeText.setText(charSequence);
		
		return convertView;
	}
	
}
