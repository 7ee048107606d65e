/*
 * Lists events in a ListView, each row showing the user's avatar and name, the title, the route
 * and the joined/limit count. addAll replaces the contents of the adapter's own list with the
 * given events. getView rebinds every field on each call, so a recycled row shows only the current
 * event.
 */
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

import net.nornenex.app.core.utils.AsyncImageLoader;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.result.Event;

import org.apache.log4j.Logger;

/**
 * 匿名活动的适配器
 */
public class AnonymousEventAdapter extends BaseAdapter
{

    private static final Logger logger = Logger.getLogger(AnonymousEventAdapter.class);
    private Context context;
    private List<Event> events;

    public AnonymousEventAdapter(Context context)
    {
        super();
        this.context = context;
        // Starts empty, so getCount is 0 until addAll runs.
        this.events = new ArrayList<Event>();
    }

    /**
     * 清空后将event的列表全部添加到events里
     * 
     * @param datas
     *            一堆活动
     */
    public void addAll(List<Event> datas)
    {
        logger.debug("addAll(List<Event> datas)开始 ");
        // Clearing first makes addAll a replacement, not an append. The given events are copied
        // into the adapter's own list, so later adds or removals on the caller's list do not reach
        // it.
        events.clear();
        events.addAll(datas);
        logger.debug("addAll(List<Event> datas)结束 ");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        Event event = getItem(position);
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_event, null);
        }

        ImageView image = (ImageView) convertView.findViewById(R.id.event_item_face);// 图标
        TextView userName = (TextView) convertView.findViewById(R.id.event_item_userName);// 用户名
        TextView title = (TextView) convertView.findViewById(R.id.event_item_title);// 标题
        TextView dest = (TextView) convertView.findViewById(R.id.event_item_dest);// 主要路线
        TextView numberLimit = (TextView) convertView.findViewById(R.id.event_item_numberLimit);// 人员限制

        /* 异步加载头像 */
        AsyncImageLoader asyncloader = new AsyncImageLoader();

        // The face URL travels as the ImageView's tag into a fresh AsyncImageLoader for each bind.
        image.setTag(event.getFace());
        try
        {
            asyncloader.execute(image);
        }
        catch (Exception e)
        {
            // If starting the load throws, the default header image is shown instead.
            image.setImageResource(R.drawable.ic_header);
        }

        userName.setText(event.getUserName());
        title.setText(event.getEventTitle());
        dest.setText(event.getDest());// 路线
        // Shows current members over the limit, e.g. 3/10.
        numberLimit.setText(event.getMemberNum() + "/" + event.getMemberLimit());// 已加入人数

        return convertView;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public Event getItem(int position)
    {
        return events.get(position);
    }

    @Override
    public int getCount()
    {
        return events.size();
    }
}
