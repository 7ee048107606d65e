package net.nornenex.app.event.view.adapter;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Caches a row's views so findViewById runs once per inflated row.
 */
public class EventEvaluateAdapter$EventEvaluateViewHolder{
		ImageView face;
		TextView name;
		TextView time;
		RatingBar safeBar;
		RatingBar financeBar;
		RatingBar environmentBar;
		TextView memo;
	}
