/*
 * Shows search results as Event rows with the organiser's name and avatar, the event title, the
 * destination, the member count and the date. Row views are cached in a SearchViewHolder stored in
 * each view's tag. getDatas hands out the live list and clearDatas empties it in place. getTotal
 * returns the total passed to the constructor.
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
import net.nornenex.app.event.model.result.Event;

import unnamed.SearchUserClickListener;
import unnamed.SearchViewHolder;

/**
 * 搜索活动界面的返回结果列表的适配器
 */
public class SearchEventAdapter extends BaseAdapter {

	private List<Event> events;
	private Context context;
	private int pageCount;
	private int pageSize;
	private int total;
	/**
	 * Package-private and static, so all instances share it. getView reassigns it before reading
	 * it.
	 */
	static SearchViewHolder viewHolder;

	public void setPageCountAndSize(int pageCount, int pageSize) {
		this.pageCount = pageCount;
		this.pageSize = pageSize;
	}

	public SearchEventAdapter(Context context, List<Event> data,
			int pageCount, int pageSize, int total) {
		this.context = context;
		this.events = data;
		this.pageCount = pageCount;
		this.pageSize = pageSize;
		this.total = total;

	}

	@Override
	public int getCount() {
		return events.size();
	}

	@Override
	public Object getItem(int i) {
		return events.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {

		if (view == null) {
			viewHolder = new SearchViewHolder(null);
			view = LayoutInflater.from(context).inflate(
					R.layout.search_item_layout, null);
			viewHolder.userName = (TextView) view
					.findViewById(R.id.txvSearchItemUserName);
			viewHolder.avatar = (ImageView) view
					.findViewById(R.id.imgSearchItemAvatar);
			viewHolder.eventTitle = (TextView) view
					.findViewById(R.id.txvSearchItemTitle);
			viewHolder.dest = (TextView) view
					.findViewById(R.id.txvSearchItemContent);
			viewHolder.memberNum = (TextView) view
					.findViewById(R.id.txvSearchItemMember);
			viewHolder.eventDate = (TextView) view
					.findViewById(R.id.txvSearchItemTime);
			view.setTag(viewHolder);
		} else {
			viewHolder = (SearchViewHolder) view.getTag();
		}

		// Concatenating with the empty string means a null name appears as the text null.
		viewHolder.userName.setText("" + events.get(i).getUserName());
		BitmapUtils.BitmapLoader(
        		StringUtils.getMidelImageUrl(events.get(i).getFace()),
                 R.drawable.event_messy_head, viewHolder.avatar );
		
		// The organiser's id is read once and given, with this adapter, to a
		// SearchUserClickListener on the avatar.
		final int uid = events.get(i).getUserID();
		viewHolder.avatar
				.setOnClickListener(new SearchUserClickListener(
						SearchEventAdapter.this, uid));

		viewHolder.eventTitle.setText(events.get(i).getEventTitle());
		viewHolder.dest.setText(events.get(i).getDest());
		// The count has spaces around the slash, e.g. 3 and 10 give 3 / 10.
		viewHolder.memberNum.setText(events.get(i).getMemberNum() + " / "
				+ events.get(i).getMemberLimit());
		viewHolder.eventDate.setText(StringUtils.getDate2LongTime(String
				.valueOf(events.get(i).geteventDate())));
		return view;
	}

	/**
	 * Returns the same list object the adapter reads, so changes made through it change what the
	 * adapter returns.
	 */
	public List<Event> getDatas() {
		return events;
	}

	/**
	 * Clears the very list passed to the constructor, since the field holds that reference, so the
	 * caller's list is emptied too.
	 */
	public void clearDatas() {
		this.events.clear();
	}

	public static Context getContext(SearchEventAdapter searchEventAdapter) {
		return searchEventAdapter.context;
	}

	public int getTotal() {
		return total;
	}
}
