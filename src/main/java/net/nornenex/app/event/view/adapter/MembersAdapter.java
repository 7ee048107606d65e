/*
 * Lists the members of an event with avatar, sex icon, name, role label and join date. A tap on
 * the avatar is wired according to the mode passed at construction. Modes 0, 3, 4, 5, 6 and 9
 * attach a MemberAvatarClickListener, and modes 1 and 2 attach a MemberInviteListener. The static
 * accessors and selectItem expose the members, mode, context and selected index to code outside,
 * and both listeners are built from this adapter and the row position. Rows recycle through a
 * holder kept in each row's tag.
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
import net.nornenex.app.event.model.result.Member;
import net.nornenex.app.event.view.activity.MembersActivity;

import unnamed.MemberInviteListener;
import unnamed.MemberViewHolder;
import unnamed.MemberAvatarClickListener;

public class MembersAdapter extends BaseAdapter{
	private Context context;
	private List<Member> members;
	private int mode;
	/**
	 * Index of the selected member, set through setItemSelected or the static selectItem; getView
	 * does not read it.
	 */
	private int itemSelected;
	
	public int getItemSelected() {
		return itemSelected;
	}

	public void setItemSelected(int itemSelected) {
		this.itemSelected = itemSelected;
	}

	public MembersAdapter(Context context, List<Member> members, int mode) {
		this.context = context;
		this.members = members;
		this.mode = mode;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		
		if (convertView == null) {
			// The holder is built with this adapter, filled once per inflated row, and then stored
			// as the tag.
			viewHolder = new MemberViewHolder(this, null);
			convertView = LayoutInflater.from(context).inflate(R.layout.member_list_row_layout, null);
			viewHolder.nameText = (TextView)convertView.findViewById(R.id.associate_row_title);
			viewHolder.avatar = (ImageView)convertView.findViewById(R.id.associate_row_head_image);
			viewHolder.roleText = (TextView)convertView.findViewById(R.id.associate_row_detail);
			viewHolder.joinDateText = (TextView)convertView.findViewById(R.id.associate_row_time);
			viewHolder.sexIcon = (ImageView)convertView.findViewById(R.id.associate_row_sex_img);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (MemberViewHolder) convertView.getTag();
		}
		
		// Only "male" and "female" set an icon. Any other value clears the icon.
		if ("male".equals(members.get(position).getSex())) {
			viewHolder.sexIcon.setImageResource(R.drawable.avatar_male);
		}else if ("female".equals(members.get(position).getSex())){
			viewHolder.sexIcon.setImageResource(R.drawable.avatar_female);
		}else {
			viewHolder.sexIcon.setImageDrawable(null);
		}
		
		// The face URL passes through getMidelImageUrl before loading, with pic_empty225 as the
		// placeholder.
		BitmapUtils.BitmapLoader(StringUtils.getMidelImageUrl(members.get(position).getFace()), R.drawable.pic_empty225, viewHolder.avatar);
		
		members.get(position).getUserID();
		
		viewHolder.nameText.setText(members.get(position).getUserName());
		
		// Role 9 with leader approval but no member approval shows the invited label. Every other
		// member shows roleNameStrings indexed by role, so the role must be a valid index into
		// that array.
		if(members.get(position).getRole() == 9 && 
				members.get(position).getLeaderAuthed() && 
				!members.get(position).getMemberAuthed()){
			viewHolder.roleText.setText("已邀请");
		}else{
			viewHolder.roleText.setText(MembersActivity.roleNameStrings[members.get(position).getRole()]);
		}
		
		String dateString = "";
		// A join date that formats as 1970-01-01 is shown as the unknown label. Otherwise the date
		// is formatted a second time for display.
		if (StringUtils.getStringFromTime(members.get(position).getJoinDate()+"").equals("1970-01-01")) {
			dateString = "未知";
		}else {
			dateString = StringUtils.getStringFromTime(members.get(position).getJoinDate()+"");
		}
		viewHolder.joinDateText.setText(dateString);
		
		// mode is fixed per adapter, so every row of one adapter gets the same kind of avatar
		// listener, rebuilt for its current position.
		switch(mode){
		case 0:
		case 3:
		case 4:
		case 5:
		case 6:
		case 9:
			viewHolder.avatar.setOnClickListener(new MemberAvatarClickListener(this, position));
			break;
		case 1:
		case 2:
			viewHolder.avatar.setOnClickListener(new MemberInviteListener(this, position));
			break;
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Per-instance holder field, reassigned at the start of each getView.
	 */
	MemberViewHolder viewHolder;
	
	/**
	 * Sets the selected index and returns it unchanged, so a caller can assign and use it in one
	 * expression.
	 */
	public static int selectItem(MembersAdapter membersAdapter, int index) {
		membersAdapter.itemSelected = index;
		return index;
	}
	public static List getMembers(MembersAdapter membersAdapter) {
		return membersAdapter.members;
	}
	public static int getMode(MembersAdapter membersAdapter) {
		return membersAdapter.mode;
	}
	public static Context getContext(MembersAdapter membersAdapter) {
		return membersAdapter.context;
	}
	
	
}
