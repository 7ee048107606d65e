/*
 * Lists locally saved favourite events with title, destination, member count over limit and post
 * count. Each row carries a delete button and an open-on-tap handler, both built from this adapter
 * and the row position. The static getContext and getFavorites accessors give those listeners the
 * adapter's context and backing list. Rows recycle through a holder kept in each row's tag and
 * referenced from a static field.
 */
package net.nornenex.app.event.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

import net.nornenex.app.event.R;
import net.nornenex.app.event.model.FavoriteEvent;

import unnamed.LocalCollectionDeleteListener;
import unnamed.LocalCollectionHolder;
import unnamed.LocalCollectionOpenClickListener;

public class LocalCollectionAdapter extends BaseAdapter {

	private Context context;
	private List<FavoriteEvent> favorites;
	
	public LocalCollectionAdapter(Context context, List<FavoriteEvent> favorites) {
		this.context = context;
		this.favorites = favorites;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.local_collection_row_layout, null);
			// The holder is constructed with this adapter and filled with the row's views once per
			// inflation.
			viewHolder = new LocalCollectionHolder(this);
			viewHolder.titleText = (TextView)convertView.findViewById(R.id.collection_row_title);
			viewHolder.stateText = (TextView)convertView.findViewById(R.id.collection_row_detail);
			viewHolder.dateText = (TextView)convertView.findViewById(R.id.collection_row_time);
			viewHolder.postText = (TextView)convertView.findViewById(R.id.collection_row_extraMsg);
			viewHolder.actionButton = (Button)convertView.findViewById(R.id.collection_row_delete_button);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (LocalCollectionHolder) convertView.getTag();
		}
		
		viewHolder.titleText.setText(favorites.get(position).getEventTitle());
		viewHolder.postText.setText(favorites.get(position).getDest());
		// dateText shows the member count over the limit, for example "4/12", while stateText
		// below gets the post count.
		viewHolder.dateText.setText(favorites.get(position).getMemberNum()+"/"+favorites.get(position).getMemberLimit());
		viewHolder.stateText.setText(favorites.get(position).getPostNum()+"");
		
		// Listeners are rebuilt on every bind, so a recycled row acts on its current position
		// rather than the one it was first made for.
		viewHolder.actionButton.setOnClickListener(new LocalCollectionDeleteListener(this, position));
		
		LocalCollectionOpenClickListener openClickListener = new LocalCollectionOpenClickListener(this, position);
		convertView.setOnClickListener(openClickListener);
		
		
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return favorites.get(position);
	}

	@Override
	public int getCount() {
		return favorites.size();
	}

	static LocalCollectionHolder viewHolder;
	
	public static Context getContext(LocalCollectionAdapter localCollectionAdapter) {
		return localCollectionAdapter.context;
	}
	/**
	 * Returns the adapter's own list reference as a raw List, so changes made through it appear in
	 * getCount and getItem after the next refresh.
	 */
	public static List getFavorites(LocalCollectionAdapter localCollectionAdapter) {
		return localCollectionAdapter.favorites;
	}
}
