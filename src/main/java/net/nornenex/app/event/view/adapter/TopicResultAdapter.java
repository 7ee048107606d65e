/*
 * Adapts a list of Topic objects to list rows. The count and the items come straight from the list
 * given to the constructor, and getView fills each row with the poster's face, name, formatted
 * post time and post content.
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
import net.nornenex.app.event.model.result.Topic;

/**
 * 活动话题列表，显示已加载的全部页
 */
public class TopicResultAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Held by reference, so changes the caller makes to this list show once the adapter is told
	 * the data changed.
	 */
	private List<Topic> topics;

	public TopicResultAdapter(Context context, List<Topic> topics, int pageNo, int pageSize) {
		this.context = context;
		this.topics = topics;
	}

	@Override
	public int getCount() {
		return topics.size();
	}

	@Override
	public Object getItem(int position) {
		return topics.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow rows rather than topics.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and every view below is set again, so nothing from its
		// previous topic remains.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.topicresult_item, null);
		}
		Topic topic = topics.get(position);
		BitmapUtils.BitmapLoader(topic.getFace(), R.drawable.pic_empty225,
				(ImageView) convertView.findViewById(R.id.userface));
		((TextView) convertView.findViewById(R.id.name)).setText(topic.getUserName());
		((TextView) convertView.findViewById(R.id.postdate)).setText(StringUtils
				.getLongTime2Date2(topic.getPostTime() + ""));
		((TextView) convertView.findViewById(R.id.postcontent)).setText(topic.getPostContent());
		return convertView;
	}
}
