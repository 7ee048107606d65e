/*
 * Flat search-result list of ContactMembers that uses the same row layout as the contact children.
 * Each row shows the member's name, signature and avatar, and a click on the avatar goes to a
 * listener carrying the member's ID, name and face. The list passed to the constructor is held by
 * reference and never replaced, so results change only through that list followed by
 * notifyDataSetChanged.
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
import net.nornenex.app.event.model.ContactMembers;

import unnamed.ContactMembersSearchClickListener;
import unnamed.ContactSearchViewHolder;

public class ContactMembersSearchAdapter extends BaseAdapter {

	private List<ContactMembers> members;
	private Context context;

	public ContactMembersSearchAdapter(Context context,
			List<ContactMembers> members) {
		super();
		this.context = context;
		this.members = members;
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Static slot shared by every instance and overwritten on each getView call.
	 */
	private static ContactSearchViewHolder viewHolder;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ContactMembers contact = (ContactMembers) getItem(position);

		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_contact2, null);
			viewHolder = new ContactSearchViewHolder(null);
			
			viewHolder.avatar = (ImageView) convertView
					.findViewById(R.id.img_avatar);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.txt_name);
			viewHolder.detailText = (TextView) convertView
					.findViewById(R.id.txt_detail);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ContactSearchViewHolder) convertView.getTag();
		}

		viewHolder.nameText.setText(contact.getUserName());

		viewHolder.detailText.setText(contact.getSignature());

		
		// The avatar URL is derived from the face value by StringUtils.getMidelImageUrl, and the
		// default avatar shows until it loads.
		String url = StringUtils.getMidelImageUrl(contact.getFace());
		BitmapUtils.BitmapLoader(url, R.drawable.user_default_avatar,
				viewHolder.avatar);

		// Created on every bind so a recycled row's click refers to the member it currently
		// displays.
		ContactMembersSearchClickListener contactClickListener = new ContactMembersSearchClickListener(
				this, contact.getUserID(), contact.getUserName(),
				contact.getFace());

		viewHolder.avatar.setOnClickListener(contactClickListener);

		return convertView;
	}

	

	/**
	 * Static accessor exposing the private context to code that holds an adapter reference.
	 */
	public static Context getContext(ContactMembersSearchAdapter contactListAdapter) {
		return contactListAdapter.context;
	}

}
