/*
 * Binds a list of Event records to rows showing the organiser's avatar and name, a title with a
 * status prefix, the destination, the member count and the date. getView inflates the row and
 * fills an ActivityViewHolder on first use, then keeps it in the view's tag so recycled rows skip
 * the lookups. The title prefix depends on the event state and on whether the leader and member
 * flags both equal 1, as checked by isBothAuthed. Tapping the avatar hands the organiser's user id
 * to an ActivityUserClickListener.
 */
package net.nornenex.app.event.view.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import net.nornenex.app.event.model.EventState;
import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.view.activity.EventPiazzaActivity;

import org.apache.log4j.Logger;

import unnamed.ActivityUserClickListener;
import unnamed.ActivityViewHolder;

/**
 * 主界面的输出适配器
 * 
 */
public class MyActivityAdapter extends BaseAdapter {

	private Context context;
	private List<Event> events;
	private int pageCount;
	private int pageSize;
	private int total;
	private static final Logger logger = Logger
			.getLogger(EventPiazzaActivity.class);
	/**
	 * Static, so all instances share one slot. getView reassigns it before every use, so it only
	 * holds the holder of the row being bound.
	 */
	private static ActivityViewHolder viewHolder;

	public void setPageCountAndSize(int pageCount, int pageSize) {
		this.pageCount = pageCount;
		this.pageSize = pageSize;
	}


	public MyActivityAdapter(Context context, List<Event> data, int pageCount,
			int pageSize, int total) {
		this.context = context;
		this.events = data;
		this.pageCount = pageCount;
		this.pageSize = pageSize;
		this.total = total;
		// Logs the list at debug level. Calling toString here means data must not be null.
		Log.d("求差", data.toString());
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
        // This local is a single Event, and inside this method it hides the events list field.
        final  Event events = (Event) getItem(i);
        
        
		
		if (view == null) {
			viewHolder = new ActivityViewHolder(this, null);
			view = LayoutInflater.from(context).inflate(
					R.layout.my_activity_item_layout, null);
			viewHolder.avatar = (ImageView) view
					.findViewById(R.id.face);
			viewHolder.userName = (TextView) view
					.findViewById(R.id.txvMyActivityItemUserName);
			viewHolder.eventTitle = (TextView) view
					.findViewById(R.id.title);
			viewHolder.dest = (TextView) view
					.findViewById(R.id.txvMyActivityItemContent);
			viewHolder.memberNum = (TextView) view
					.findViewById(R.id.txvMyActivityItemMember);
			viewHolder.eventDate = (TextView) view
					.findViewById(R.id.txvEventItemTime);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ActivityViewHolder) view.getTag();
		}

        BitmapUtils.BitmapLoader(
        		StringUtils.getMidelImageUrl(events.getFace()),
                R.drawable.event_messy_head, viewHolder.avatar);

		final int uid = events.getUserID();
		viewHolder.avatar
				.setOnClickListener(new ActivityUserClickListener(
						MyActivityAdapter.this, uid));
		viewHolder.userName.setText(events.getUserName());

		// 活动状态
		if (events.getEventState().toString().equals(EventState.plan.toString())
				&& !isBothAuthed(events.getLeaderAuthed(),events.getMemberAuthed())) {
            // A planned event not confirmed by both sides gets a red prefix. The span runs from 0
            // to 5, covering the five characters of the bracketed tag but not the space at index
            // 5. The title appended after that space therefore stays uncoloured.
            String str = "[未确认] ";

            SpannableStringBuilder style=new SpannableStringBuilder(str);
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)),
                0,5,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            style.append(events.getEventTitle());
             
            viewHolder.eventTitle.setText(style,TextView.BufferType.SPANNABLE);
		} else if (events.getEventState().toString()
				.equals(EventState.plan.toString())&& isBothAuthed(events.getLeaderAuthed(),events.getMemberAuthed())) {
			// Same layout for a planned event where both flags are 1, with the tag painted green.
			String str = "[已确认] "; 
			SpannableStringBuilder style=new SpannableStringBuilder(str);
            style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.green_highlight)),
                0,5,Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            style.append(events.getEventTitle());
             
            viewHolder.eventTitle.setText(style,TextView.BufferType.SPANNABLE);
		} else {
			// Any other state shows its toString in plain brackets before the title, with no
			// colour span.
			viewHolder.eventTitle.setText("[" + events.getEventState().toString()
					+ "]" + events.getEventTitle());
		}
		
		viewHolder.dest.setText(events.getDest());
		// Shows the joined count over the limit, e.g. 3 and 10 give 3/10.
		viewHolder.memberNum.setText(events.getMemberNum() + "/"
				+ events.getMemberLimit());
		viewHolder.eventDate.setText(StringUtils.getDate2LongTime(String
				.valueOf(events.geteventDate())));

		return view;
	}
    /**
     * True only when both values are exactly 1. For example, (1, 0) or (2, 1) give false.
     */
    private boolean isBothAuthed(int a, int b)
    {
        return a == 1 && b == 1;
    }

	/**
	 * Static accessor that exposes the private context of the adapter passed in.
	 */
	public static Context getContext(MyActivityAdapter myActivityAdapter) {
		return myActivityAdapter.context;
	}

}
