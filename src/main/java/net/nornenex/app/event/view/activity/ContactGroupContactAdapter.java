/*
 * Adapts a list of ContactEvent to rows showing an icon, the event name and its member count. The
 * list starts empty and grows only through addAll; getView recycles row views with a
 * ContactViewHolder kept in the view tag.
 */
package net.nornenex.app.event.view.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.event.R;
import net.nornenex.app.event.model.result.ContactEvent;

import unnamed.ContactEventClickListener;
import unnamed.ContactViewHolder;

/**
 * 活动群聊列表的适配器：每行一个活动，点击进入该活动的群聊
 */
public class ContactGroupContactAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Starts empty, so getCount is 0 and BaseAdapter.isEmpty is true, which makes the owning
	 * activity load on resume.
	 */
	private List<ContactEvent> events = new ArrayList<ContactEvent>();

	public ContactGroupContactAdapter(Context context) {
		this.context = context;
	}

	public static Context getContext(ContactGroupContactAdapter adapter) {
		return adapter.context;
	}

	/**
	 * Appends a loaded page; the caller refreshes the view.
	 */
	public void addAll(List<ContactEvent> page) {
		events.addAll(page);
	}

	@Override
	public int getCount() {
		return events.size();
	}

	@Override
	public Object getItem(int position) {
		return events.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids change when the list is rebuilt.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactViewHolder holder;
		// Inflating only when nothing is recycled means each row view looks up its children once;
		// later binds read them from the holder.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_group_chat, null);
			holder = new ContactViewHolder();
			holder.rowLayout = (RelativeLayout) convertView.findViewById(R.id.layout_group_row);
			holder.iconView = (ImageView) convertView.findViewById(R.id.img_group_icon);
			holder.titleView = (TextView) convertView.findViewById(R.id.txt_group_name);
			holder.detailView = (TextView) convertView.findViewById(R.id.txt_group_member_count);
			convertView.setTag(holder);
		} else {
			holder = (ContactViewHolder) convertView.getTag();
		}
		ContactEvent event = events.get(position);
		holder.iconView.setImageResource(R.drawable.note_meeting_logo);
		holder.titleView.setText(event.getName());
		// An event with 12 members shows "(12人)"; getMembers() must not return null here.
		holder.detailView.setText("(" + event.getMembers().size() + "人)");
		// A new listener per bind, so a recycled row opens the group it currently shows.
		holder.rowLayout.setOnClickListener(new ContactEventClickListener(this, event));
		return convertView;
	}
}
