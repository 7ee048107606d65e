/*
 * Shows event evaluations one per row, with the reviewer's face, name, time, three rating bars and
 * a memo, and can show them page by page. The full list passed in is kept as allEvaluates, and
 * evaluates is the part currently shown. setPageCountAndSize cuts it to the first
 * pageCount*pageSize entries and refreshes the list. Rows recycle through a view holder kept in
 * each row's tag and referenced from a static field.
 */
package net.nornenex.app.event.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import net.nornenex.app.core.utils.BitmapUtils;
import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.result.Evaluate;
import net.nornenex.app.event.model.result.EventEvaluateResult;

public class EventEvaluateAdapter extends BaseAdapter {
	private Context context;
	private List<Evaluate> evaluates;
	private EventEvaluateResult result;
	private int pageCount;
	private int pageSize;
	
	/**
	 * Assigned only in the constructor, so it stays the caller's full list; evaluates is either
	 * this same list or a prefix view of it.
	 */
	private List<Evaluate> allEvaluates; 

	public EventEvaluateAdapter(Context context, List<Evaluate> evaluates, int pageCount, int pageSize) {
		this.context = context;
		this.evaluates = evaluates;
		this.allEvaluates = evaluates;
		this.pageCount = pageCount;
		this.pageSize = pageSize;
	}

	public void setPageCountAndSize(int pageCountNum, int pageSizeNum) {
		pageCount = pageCountNum;
		pageSize = pageSizeNum;
		// Example with 25 evaluations: page 2 of size 10 gives 20 ≤ 25, so the first 20 are shown.
		// Page 3 gives 30 > 25, so all 25 are shown and the toast string appears.
		if (pageCount*pageSize <= allEvaluates.size()) {
			// subList returns a view backed by allEvaluates. Under the List contract, structural
			// changes to the backing list make this view's behaviour undefined.
			evaluates = allEvaluates.subList(0, pageCount*pageSize);
		}else {
			evaluates = allEvaluates;
			Toast.makeText(context, R.string.string_toast_evaluate_no_apply, Toast.LENGTH_SHORT).show();
		}
		// Runs in both branches so the list view rereads getCount after evaluates changes.
		notifyDataSetChanged();
		
	}
	
	@Override
	public int getCount() {
		return evaluates.size();
	}

	@Override
	public Object getItem(int position) {
		return evaluates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.evaluate_list_item_layout, null);
			viewHolder = new EventEvaluateViewHolder();
			viewHolder.face = (ImageView)convertView.findViewById(R.id.detail_evaluate_face);
			viewHolder.name = (TextView)convertView.findViewById(R.id.detail_evaluate_name);
			viewHolder.time = (TextView)convertView.findViewById(R.id.detail_evaluate_time);
			viewHolder.safeBar = (RatingBar)convertView.findViewById(R.id.detail_evaluate_safe_bar);
			viewHolder.financeBar = (RatingBar)convertView.findViewById(R.id.detail_evaluate_finance_bar);
			viewHolder.environmentBar = (RatingBar)convertView.findViewById(R.id.detail_evaluate_environment_bar);
			viewHolder.memo = (TextView)convertView.findViewById(R.id.detail_evaluate_memo);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (EventEvaluateViewHolder) convertView.getTag();
		}
		
		BitmapUtils.BitmapLoader(evaluates.get(position).getFace(), R.drawable.pic_empty225, viewHolder.face);
		
		viewHolder.name.setText(evaluates.get(position).getUserName());
		viewHolder.time.setText(StringUtils.getLongTime2Date2(evaluates.get(position).getEvaluateTime()+""));
		// setNumStars receives each level, so the number of stars drawn equals the level itself.
		viewHolder.safeBar.setNumStars(evaluates.get(position).getSafeLevel());
		viewHolder.financeBar.setNumStars(evaluates.get(position).getFinanceLevel());
		viewHolder.environmentBar.setNumStars(evaluates.get(position).getEviromentLevel());
		viewHolder.memo.setText(evaluates.get(position).getMemo());
		
		return convertView;
	}

	/**
	 * Static and shared by all instances; getView reassigns it before every use.
	 */
	static EventEvaluateViewHolder viewHolder;
	

	/**
	 * Plain holder of a row's child views, stored in the row's tag so the lookups run once per
	 * inflated row.
	 */
	static class EventEvaluateViewHolder{
			ImageView face;
			TextView name;
			TextView time;
			RatingBar safeBar;
			RatingBar financeBar;
			RatingBar environmentBar;
			TextView memo;
		}
}
