/*
 * List adapter for the event info screen that reads the activity's shared item list on every call,
 * so counts and rows follow its current contents. Rows use a view holder: a new row inflates the
 * item layout and keeps its holder in the row tag, while a recycled row takes the holder back from
 * its tag. The holder passes through a static slot on the activity, so each getView call
 * overwrites that slot before filling the row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.BigEventInfoActivity;

public class BigEventInfoAdapter extends BaseAdapter {
    final BigEventInfoActivity activity;

    private BigEventInfoAdapter(BigEventInfoActivity activity)
    {
        this.activity = activity;
    }

    public BigEventInfoAdapter(BigEventInfoActivity activity, BigEventInfoRefreshListener bigEventInfoRefreshListener)
    {
        this(activity);
    }

    @Override
    public int getCount() {
        return BigEventInfoActivity.getEventInfos(activity).size();
    }

    @Override
    public Object getItem(int i) {
        return BigEventInfoActivity.getEventInfos(activity).get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        // A null convertView means no recycled row is available, so the three text views are
        // looked up once here and cached in the holder.
        if (convertView == null) {
            BigEventInfoActivity.setItemListener(new BigEventInfoViewHolder(activity));
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_bigeventinfo, null);

            BigEventInfoActivity.getItemListener().titleView = (TextView) convertView.findViewById(R.id.eventInfoTitle);
            BigEventInfoActivity.getItemListener().timeView = (TextView) convertView.findViewById(R.id.eventInfoTime);
            BigEventInfoActivity.getItemListener().userView = (TextView) convertView.findViewById(R.id.eventInfoUser);
            convertView.setTag(BigEventInfoActivity.getItemListener());

        } else {
            BigEventInfoActivity.setItemListener((BigEventInfoViewHolder) convertView.getTag());
        }

        BigEventInfoActivity.getItemListener().titleView.setText(BigEventInfoActivity.getEventInfos(activity).get(i).getTitle());
        // The post time is shortened by StringUtils.getBriefTime before it is shown.
        BigEventInfoActivity.getItemListener().timeView.setText(StringUtils.getBriefTime(BigEventInfoActivity.getEventInfos(activity).get(i).getPostTime()));
        BigEventInfoActivity.getItemListener().userView.setText(BigEventInfoActivity.getEventInfos(activity).get(i).getUserName());
        // A top value of 0 clears the title's left icon, and any other value sets the top header
        // drawable on the left. Both branches set the icon because a recycled row still shows the
        // icon of the item it last displayed.
        if (BigEventInfoActivity.getEventInfos(activity).get(i).getTop() == 0) {
            BigEventInfoActivity.getItemListener().titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            BigEventInfoActivity.getItemListener().titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topheader, 0, 0, 0);
        }


        return convertView;
    }
}
