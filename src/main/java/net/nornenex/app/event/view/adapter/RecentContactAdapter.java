/*
 * Shows Member records as contact rows with an avatar and a user name. On first use a row is
 * inflated, and its two views are cached in a RecentContactViewHolder stored as the view's tag;
 * recycled rows read it back. Each avatar gets a ContactClickListener carrying this adapter and
 * the member's id, name and face value.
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

import unnamed.ContactClickListener;
import unnamed.RecentContactViewHolder;

/**
 * 聊天选择联系人的适配器
 */
public class RecentContactAdapter extends BaseAdapter {

    private Context context;
    private List<Member> members;

    public RecentContactAdapter(Context context, List<Member> members) {
        this.context = context;
        this.members = members;

    }

    @Override
    public int getCount() {
        return members.size();
    }

    @Override
    public Object getItem(int i) {
        return members.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        // Fetched once, so the same member feeds the image, the name and the listener.
        final Member member = (Member) getItem(i);
        if (view == null) {
            viewHolder = new RecentContactViewHolder(this, null);
            view = LayoutInflater.from(context).inflate(
                    R.layout.recent_contacts_item_layout, null);

            viewHolder.avatar = (ImageView) view
                    .findViewById(R.id.face);
            viewHolder.name = (TextView) view
                    .findViewById(R.id.name);
            view.setTag(viewHolder);
        } else {
            viewHolder = (RecentContactViewHolder) view.getTag();
        }
        // The face value is turned into a URL by StringUtils.getMidelImageUrl, and the image loads
        // with event_messy_head as the fallback drawable.
        BitmapUtils.BitmapLoader(
                StringUtils.getMidelImageUrl(member.getFace()),
                R.drawable.event_messy_head, viewHolder.avatar);

        viewHolder.name.setText(member.getUserName());
        viewHolder.avatar.setOnClickListener(new ContactClickListener(this,
                member.getUserID(), member.getUserName(), member.getFace()));
        return view;
    }

    /**
     * Static, so it is shared by every instance and rewritten on each getView call.
     */
    private static RecentContactViewHolder viewHolder;

    public static Context getContext(RecentContactAdapter recentContactAdapter) {
        return recentContactAdapter.context;
    }
}
