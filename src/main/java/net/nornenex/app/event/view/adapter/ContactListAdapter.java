/*
 * Feeds an expandable list where each ContactEvent is a group and its ContactMembers are the
 * children. A group row shows an expanded or collapsed indicator, the event name cut to 14
 * characters plus "..." when it is longer than 15, and the member count. A child row shows a
 * member's name, signature and avatar, and a click on the avatar goes to a listener built with
 * that member's ID, name and face. setEvents swaps the list without notifying, so the caller has
 * to refresh the view, and each group's member list must be non-null for counting and binding.
 */
package net.nornenex.app.event.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.nornenex.app.core.utils.BitmapUtils;
import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.ContactMembers;
import net.nornenex.app.event.model.result.ContactEvent;

import unnamed.ContactListClickListener;
import unnamed.ContactRowHolder;
import unnamed.ContactListViewHolder;

public class ContactListAdapter extends BaseExpandableListAdapter {

	/**
	 * Only getGroupCount tolerates null here; getGroup, getChild and getChildrenCount index it
	 * directly.
	 */
	private List<ContactEvent> events;
	private Context context;

	public ContactListAdapter(Context context, List<ContactEvent> events) {
		this.context = context;
		this.events = events;
	}

	public void setEvents(List<ContactEvent> events) {
		this.events = events;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {

		List<ContactMembers> members = events.get(groupPosition).getMembers();
		return members.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		return childPosition;
	}

	/**
	 * Static holder slot shared across instances and reassigned on every child bind.
	 */
	static ContactListViewHolder childViewHolder;

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		ContactMembers member = (ContactMembers) getChild(groupPosition,
				childPosition);

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_contact2, null);
			childViewHolder = new ContactListViewHolder(null);
			childViewHolder.avatar = (ImageView) convertView
					.findViewById(R.id.img_avatar);
			childViewHolder.nameText = (TextView) convertView
					.findViewById(R.id.txt_name);
			childViewHolder.detailText = (TextView) convertView
					.findViewById(R.id.txt_detail);
			convertView.setTag(childViewHolder);
		} else {
			childViewHolder = (ContactListViewHolder) convertView.getTag();
		}

		childViewHolder.nameText.setText(member.getUserName());
		childViewHolder.detailText.setText(member.getSignature());

		// The avatar is loaded from the URL that StringUtils.getMidelImageUrl derives from the
		// face value, with a default avatar as placeholder.
		String url = StringUtils.getMidelImageUrl(member.getFace());
		BitmapUtils.BitmapLoader(url, R.drawable.user_default_avatar,
				childViewHolder.avatar);

		// A new listener on each bind, so a recycled row reports the member it currently shows; it
		// receives the raw face value, not the derived URL.
		ContactListClickListener clickListener = new ContactListClickListener(
				this, member.getUserID(), member.getUserName(),
				member.getFace());

		childViewHolder.avatar.setOnClickListener(clickListener);

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return events.get(groupPosition).getMembers().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return events.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		// Null events count as zero groups, so the list can be bound before any data is set.
		return events == null ? 0 : events.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Static group holder slot, likewise shared and reassigned on every group bind.
	 */
	static ContactRowHolder groupViewHolder;

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		ContactEvent event = (ContactEvent) getGroup(groupPosition);

		if (convertView == null) {
			groupViewHolder = new ContactRowHolder(null);

			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_contact, null);
			groupViewHolder.nameText = (TextView) convertView
					.findViewById(R.id.txt_event_name);

			groupViewHolder.avatar = (ImageView) convertView
					.findViewById(R.id.img_indicator);

			groupViewHolder.detailText = (TextView) convertView
					.findViewById(R.id.txt_member_count);
			convertView.setTag(groupViewHolder);
		} else {
			groupViewHolder = (ContactRowHolder) convertView
					.getTag();
		}

		// The indicator follows isExpanded on every bind, because recycled group rows keep their
		// previous image.
		int resourceId = isExpanded ? R.drawable.expanded
				: R.drawable.collapsed;
		groupViewHolder.avatar.setImageResource(resourceId);

		String name = event.getName();
		// For example a 20-character name becomes its first 14 characters plus "...", 17 in all; a
		// name of exactly 15 characters is kept whole.
		if (name.length() > 15) {
			name = name.substring(0, 14) + "...";
		}
		groupViewHolder.nameText.setText(name);
		// The count is the current size of the member list, shown in parentheses with the 人
		// suffix.
		groupViewHolder.detailText.setText("(" + event.getMembers().size() + "人)");
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int arg0, int arg1) {
		return true;
	}

	@Override
	public void onGroupCollapsed(int groupPosition) {

		super.onGroupCollapsed(groupPosition);
	}

	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
	}

	public static Context getContext(ContactListAdapter adapter) {
		return adapter.context;
	}
}
