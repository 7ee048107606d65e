/*
 * Lists chat history records, one item_list_chat_history row per ChatMessageRecord, showing the
 * sender name, message text, formatted time and an optional image. setDatas replaces the contents
 * without notifying, so the caller has to call notifyDataSetChanged before the list redraws. Times
 * are read as seconds and scaled to ms unless the result passes a fixed bound.
 */
package net.nornenex.app.event.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.utils.BitmapUtils;
import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.ChatMessageRecord;

import unnamed.ChatHistoryImageClickListener;
import unnamed.ChatHistoryViewHolder;

public class ChatHistoryAdapter extends BaseAdapter
{
	private Context context;
	public ChatHistoryAdapter(Context ctx){
		this.context = ctx;
	}
	
	/**
	 * Initialised at declaration, so it is never null and setDatas can clear it directly.
	 */
	private List<ChatMessageRecord> records=new ArrayList<ChatMessageRecord>();
	
	public static Context getContext(ChatHistoryAdapter adapter) {
		return adapter.context;
	}
	
	/**
	 * Copies the given elements; a null list would make addAll throw after the old data was
	 * already cleared.
	 */
	public void setDatas(List<ChatMessageRecord> datas){
		records.clear();
		records.addAll(datas);
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Static slot shared by all instances and refreshed on every getView call.
	 */
	private static ChatHistoryViewHolder viewHolder;

	  @Override
	  public View getView(int position, View convertView, ViewGroup parent)
	  {
		if (convertView == null)
		{
		  viewHolder = new ChatHistoryViewHolder(this, null);
		  convertView = LayoutInflater.from(context).inflate(R.layout.item_list_chat_history, null);
		  viewHolder.title = (TextView) convertView.findViewById(R.id.txt_title);
		  viewHolder.subtitle = (TextView) convertView.findViewById(R.id.txt_subtitle);
		  viewHolder.timeText = (TextView) convertView.findViewById(R.id.txt_time);
		  viewHolder.avatar = (ImageView) convertView.findViewById(R.id.img_msg);
		  
		  convertView.setTag(viewHolder);
		}
		else
		{
		  viewHolder = (ChatHistoryViewHolder) convertView.getTag();
		}
		ChatMessageRecord record = (ChatMessageRecord) getItem(position);
		viewHolder.title.setText(record.getFromUserName());
		double nowTime = Double.valueOf(record.getMsgTime());
		// For example "1400000000" becomes 1400000000000 ms; results above the bound are divided
		// by 1000 once.
		long longTime = (long) (nowTime * 1000);
		if (longTime > 253405004268369L) {
			longTime = longTime/1000;
		}
		String content = StringUtils.getLongTime2Date2(String.valueOf(longTime));
		viewHolder.subtitle.setText(record.getTextMsg());
		viewHolder.timeText.setText(content);


			if (record.getImgMsg() != null && !record.getImgMsg().equals(""))
			{
				viewHolder.avatar.setVisibility(View.VISIBLE);
				if (!record.getImgMsg().equals(""))
				{
					BitmapUtils.BitmapLoader(record.getImgMsg(),
							R.drawable.icon_unload, viewHolder.avatar);
					
					// A listener is created on each bind, so it carries this record's URL even
					// when rows are recycled.
					viewHolder.avatar.setOnClickListener(new ChatHistoryImageClickListener(this,record.getImgMsg()));
				}

			}
			else
			{
				// An empty URL is normalised to null on the record, and the recycled image view is
				// cleared and hidden.
				record.setImgMsg(null);
				viewHolder.avatar.setImageBitmap(null);
				viewHolder.avatar.setVisibility(View.GONE);
			}
		return convertView;
	}
}
