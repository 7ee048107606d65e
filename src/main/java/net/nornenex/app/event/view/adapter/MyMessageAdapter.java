/*
 * Shows a list of Message records, each row with a sender name, a formatted time, a shortened
 * title and a read or unread icon. Rows are inflated once, and their views are cached in a
 * MessageViewHolder kept in the view's tag, then refilled for each position. Unread state shows
 * both as the icon and as bold sender text. setData swaps the list the adapter reads from.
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

import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.result.Message;

import unnamed.MessageViewHolder;

/**
 * 历史信息里面的listView的适配器
 */
public class MyMessageAdapter extends BaseAdapter {
	private Context context;
	private List<Message> messages;
	private int total;
	/**
	 * Instance field that getView reassigns on every call, so it holds the holder of the row last
	 * bound.
	 */
	private MessageViewHolder viewHolder;

	public void setPageCountAndSize(int pageCount, int pageSize) {
	}

	public MyMessageAdapter(Context context, List<Message> messages,
			int pageCount, int pageSize) {
		this.context = context;
		this.messages = messages;
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int i) {
		return messages.get(i);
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

		if (view == null) {
			view = LayoutInflater.from(context).inflate(
					R.layout.message_item_layout, null);
			viewHolder = new MessageViewHolder(this, null);
			viewHolder.sendName = (TextView) view
					.findViewById(R.id.name);
			viewHolder.sendName.getPaint().setFakeBoldText(true); // 加粗
			viewHolder.msgTime = (TextView) view
					.findViewById(R.id.txvMessageItemTime);
			viewHolder.msgTitle = (TextView) view
					.findViewById(R.id.content);
			viewHolder.readIcon = (ImageView) view
					.findViewById(R.id.imgMessageItemRead);
			view.setTag(viewHolder);
		} else {
			viewHolder = (MessageViewHolder) view.getTag();
		}
		// A sender name equal to the empty string is shown as the system-message label.
		// getSendName must not return null, or equals throws.
		if (messages.get(i).getSendName().equals("")) {
			viewHolder.sendName.setText("系统消息");
			viewHolder.sendName.getPaint().setFakeBoldText(true);
		} else {
			viewHolder.sendName.setText(messages.get(i).getSendName());
		}
		// The time value is turned into text by concatenation and then formatted by
		// StringUtils.getLongTime2Date2.
		String date = messages.get(i).getMsgTime() + "";
		viewHolder.msgTime
				.setText(StringUtils.getLongTime2Date2("" + date));
		// Titles longer than 18 characters become the first 18 plus "...". A 20-character title
		// shows 18 and "...", while one of exactly 18 is shown whole.
		viewHolder.msgTitle
				.setText(messages.get(i).getMsgTitle().length() > 18 ? (messages
						.get(i).getMsgTitle().substring(0, 18) + "...")
						: messages.get(i).getMsgTitle());
		// This runs after the name is set, so it overrides the bold set earlier for new or system
		// rows. Only rows whose read flag is 1 get normal weight and the open icon. Any other
		// value shows the new-message icon and bold text.
		if (messages.get(i).getMsgRead() == 1) {// 表示已阅读
			viewHolder.readIcon.setBackgroundResource(R.drawable.msg_open);
			viewHolder.sendName.getPaint().setFakeBoldText(false);
		} else {
			viewHolder.readIcon.setBackgroundResource(R.drawable.new_msg);
			viewHolder.sendName.getPaint().setFakeBoldText(true);
		}
		return view;
	}

	public List<Message> getData() {
		return messages;
	}

	/**
	 * Only swaps the list reference. Observers are not notified here.
	 */
	public void setData(List<Message> data) {
		this.messages = data;
	}
}
