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
import net.nornenex.app.event.model.Notify;

import unnamed.NoteClickListener;
import unnamed.NoteViewHolder;

public class MyNoteAdapter extends BaseAdapter {
    private Context context;
    /**
     * The adapter owns this list. setData copies items into it, so later changes to the caller's
     * list do not reach the rows.
     */
    private List<Notify> notifies;

    public MyNoteAdapter(Context context) {
        this.context = context;
        this.notifies = new ArrayList<Notify>();
    }

    @Override
    public int getCount() {
        return notifies.size();
    }

    /**
     * The list is cleared before adding. A null argument throws after the old items are already
     * gone.
     */
    public void setData(List<Notify> notifies) {
        this.notifies.clear();
        this.notifies.addAll(notifies);
    }

    @Override
    public Object getItem(int i) {
        return notifies.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final Notify notify = (Notify) getItem(i);

        // Both start empty, so a type with no case below gets a blank title.
        String stringTime = "";
        String title = "";
        if (view == null) {
            viewHolder = new NoteViewHolder(this, null);
            view = LayoutInflater.from(context).inflate(
                    R.layout.note_item_layout, null);
            viewHolder.avatar = (ImageView) view
                    .findViewById(R.id.face);
            viewHolder.title = (TextView) view
                    .findViewById(R.id.title);
            viewHolder.content = (TextView) view
                    .findViewById(R.id.txvNoteItemContext);
            viewHolder.time = (TextView) view.findViewById(R.id.txvNoteTime);
            view.setTag(viewHolder);
        } else {
            viewHolder = (NoteViewHolder) view.getTag();
        }

        switch (notify.getType()) {
            case CHAT_MSG:
                // A chat counts as one-to-one when any group field is missing: null type, null
                // name, or id 0. Otherwise it is a group chat.
                if (notify.getGroupType() == null || notify.getGroupName() == null || notify.getGroupID() == 0) {
                    BitmapUtils.BitmapLoader(
                            StringUtils.getMidelImageUrl(notify.getFace()),
                            R.drawable.event_messy_head, viewHolder.avatar);

                    // A non-zero unread count is appended, so 3 unread shows "name(+3)".
                    title = notify.getUnReadCount() == 0 ? notify.getUserName()
                            : notify.getUserName() + "(+"
                            + notify.getUnReadCount() + ")";
					/*
					 *
					 * 判断是需要转换为毫秒
					 */
                    long time = (long) (Double.valueOf(notify.getTime()) * 1000);
                    // The time string is parsed as a double and multiplied by 1000. A product
                    // above this bound is divided back by 1000; anything else is passed on as is.
                    // For "1400000000" the product 1400000000000 is below the bound and is used
                    // unchanged. A null or non-numeric time throws.
                    long value = 253405004268369L;
                    stringTime = StringUtils.getLongTime2Date2("" + ((time > value) ? (time / 1000) : time));

                    viewHolder.content.setText(notify.getMsg());
                    viewHolder.time.setText(stringTime);
                } else {
                    viewHolder.avatar.setImageResource(R.drawable.note_meeting_logo);
                    String temp = notify.getGroupName();
                    // Names under 14 characters are kept whole. A 15-character name shows its
                    // first 10 characters plus "...".
                    String groupName = temp.length() < 14 ? temp : temp.substring(0, 10) + "...";
                    title = notify.getUnReadCount() == 0 ? groupName
                            : groupName + "(+"
                            + notify.getUnReadCount() + ")";
					/*
					 *
					 * 判断是需要转换为毫秒
					 */
                    long time = (long) (Double.valueOf(notify.getTime()) * 1000);
                    long value = 253405004268369L;
                    stringTime = StringUtils.getLongTime2Date2("" + ((time > value) ? (time / 1000) : time));

                    viewHolder.content.setText(notify.getMsg());
                    viewHolder.time.setText(stringTime);
                }
                // The user id arrives as a string. A non-numeric value throws
                // NumberFormatException before the listener is set.
                final int uid = Integer.valueOf(notify.getUserID());
                viewHolder.avatar.setOnClickListener(new NoteClickListener(
                        MyNoteAdapter.this, notify, uid));
                break;
            case NOTICE:
                viewHolder.avatar.setImageResource(R.drawable.note_tz_head);
                title = "公告";
                String time = "";
                // A null or empty time leaves the label blank. A notice time goes straight to
                // getLongTime2Date2, without the seconds bound used for chats.
                if (notify.getTime() != null && !notify.getTime().equals("")) {
                    time = StringUtils.getLongTime2Date2(notify.getTime());
                }
                // Content is set only for a non-empty message. Otherwise the view keeps the text
                // it already had.
                if (notify.getMsg() != null && !notify.getMsg().equals("")) {
                    viewHolder.content.setText(notify.getMsg());
                }
                viewHolder.time.setText(time);
                break;
            case MSG:
                viewHolder.avatar.setImageResource(R.drawable.note_sys_msg);
                // The unread count is appended the same way, for example "悄悄话(+2)".
                title = notify.getUnReadCount() == 0 ? "悄悄话"
                        : "悄悄话(+" + notify.getUnReadCount() + ")";
                String time1 = "";
                if (notify.getTime() != null && !notify.getTime().equals("")) {
                    time1 = StringUtils.getLongTime2Date2(notify.getTime());
                }
                if (notify.getMsg() != null && !notify.getMsg().equals("")) {
                    viewHolder.content.setText(notify.getMsg());
                }
                viewHolder.time.setText(time1);
                break;
        }
        // The title is set once here, after the switch, for every type.
        viewHolder.title.setText(title);
        return view;
    }

    /**
     * This holder is static and shared by all instances. getView assigns it before each use.
     */
    private static NoteViewHolder viewHolder;

    public static Context getContext(MyNoteAdapter myNoteAdapter) {
        return myNoteAdapter.context;
    }
}
