/*
 * Binds a live feed of event posts to a list. Each row shows the poster's avatar and name, the
 * post time with a pin when the post is pinned, the text with smileys replaced, an attachment mark
 * when there is an image, and where the post came from. Rows are recycled through a view holder
 * kept in the view's tag. Tap targets get listeners that carry the row index, and the static
 * accessors let those listeners and the image callback reach items, context and listView. setData
 * swaps the backing list without notifying observers.
 */
package net.nornenex.app.event.view.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.utils.AsyncBitmapLoader;
import net.nornenex.app.core.utils.BitmapUtils;
import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.result.BigEventLive;
import net.nornenex.app.event.view.activity.SmileyParser;
import net.nornenex.app.event.view.activity.widget.BaseListView;

import unnamed.BigEventLiveClickListener;
import unnamed.BigEventLiveImageCallback;
import unnamed.BigEventLiveImageClickListener;
import unnamed.BigEventLiveViewHolder;

/**
 * 活动团队直播列表的显示
 */
public class BigEventLiveAdapter extends BaseAdapter
{
    private List<BigEventLive> items = new ArrayList<BigEventLive>();
    private Context context;
    private LinearLayout.LayoutParams itemParams;
    private SmileyParser smileyParser;
    /**
     * Static, so every instance shares it; getView assigns it from the inflated or recycled view
     * before each use.
     */
    static BigEventLiveViewHolder viewHolder;
    private int total;
    private BaseListView listView;

    /* 供列表项监听和回调访问 */
    public static List getItems(BigEventLiveAdapter adapter)
    {
        return adapter.items;
    }

    public static Context getContext(BigEventLiveAdapter adapter)
    {
        return adapter.context;
    }

    public static BaseListView getListView(BigEventLiveAdapter adapter)
    {
        return adapter.listView;
    }

    public BigEventLiveAdapter(Context context)
    {
        this.context = context;
    }

    public BigEventLiveAdapter(Context context, List<BigEventLive> items, BaseListView listView)
    {
        this.context = context;
        this.items = items;
        itemParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        itemParams.gravity = Gravity.CENTER_HORIZONTAL;
        itemParams.setMargins(0, 0, 0, 0);
        smileyParser = new SmileyParser(context);
        this.listView = listView;
    }

    public void setData(List<BigEventLive> items)
    {
        this.items = items;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int arg0)
    {
        return items.get(arg0);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    public int getTotal()
    {
        return total;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.listview_item_bigevent_live, null, true);
            // The holder is built only for a newly inflated view and stored as its tag; recycled
            // views hand it back through getTag.
            viewHolder = new BigEventLiveViewHolder(this, null);
            viewHolder.image = (ImageView) view.findViewById(R.id.image);
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.subtitle = (TextView) view.findViewById(R.id.subtitle);
            viewHolder.detail = (TextView) view.findViewById(R.id.detail);
            viewHolder.badge = (ImageView) view.findViewById(R.id.badge);
            viewHolder.status = (TextView) view.findViewById(R.id.status);
            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (BigEventLiveViewHolder) view.getTag();
        }

        // A row whose item is null stays as inflated or as last bound.
        if (items != null && items.get(i) != null)
        {
            String userName;

            // The real name is used when the name is non-empty and the user ID is non-zero, or
            // when the anonymous ID is 0. Otherwise the row reads '匿名用户 ' plus the ID, e.g. ID 7
            // gives '匿名用户 7'.
            if ((!items.get(i).getUserName().equals("") && items.get(i).getUserID() != 0)
                    || items.get(i).getAnonymousID() == 0)
            {
                userName = items.get(i).getUserName();
                viewHolder.title.setText(userName);
            }
            else
            {// 匿名用户
                userName = "匿名用户 " + items.get(i).getAnonymousID();
                viewHolder.title.setText(userName);
            }
            if (items.get(i).getAnonymousID() != 0)// 判断是不是匿名
            {
                // This rewrites the face in the item itself, so it also applies to a named post
                // whose anonymous ID is non-zero.
                items.get(i).setFace("http://static.hiking-app.example/files/faces/none_header.gif");// 如果是匿名用户使用默认图片
            }
            BitmapUtils.BitmapLoader(items.get(i).getFace(), R.drawable.ic_header, viewHolder.image);
            // The resolved name, the anonymous label included, goes to the avatar's listener
            // together with the row index.
            viewHolder.image.setOnClickListener(new BigEventLiveClickListener(this, i, userName));
            viewHolder.subtitle.setText(StringUtils.getBriefTimeIsNotDiv(items.get(i).getMsgTime()));

            // Both branches set the subtitle drawable, so a recycled row never keeps a pin from
            // another post.
            if (items.get(i).getTop() == 0)// top是否置顶（0：不置顶、1：置顶）
            {
                viewHolder.subtitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            else
            {
                viewHolder.subtitle.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_pushcell_linepin, 0, 0);
            }
            String text = items.get(i).getTextMsg();
            if (items.get(i).getImgMsg() == null || "".equals(items.get(i).getImgMsg()))
            {
                viewHolder.detail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                // A recycled row may still hold an earlier image listener; turning clickable off
                // keeps taps from reaching it.
                viewHolder.detail.setClickable(false);
                viewHolder.detail.invalidate();
            }
            else
            {
                viewHolder.detail.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_attach);
                // The tag keeps the full image reference, while the loader fetches the URL
                // returned by getMidelImageUrl.
                viewHolder.detail.setTag(items.get(i).getImgMsg());

                AsyncBitmapLoader asyncBitmapLoader = new AsyncBitmapLoader();
                asyncBitmapLoader.loadDrawable(StringUtils.getMidelImageUrl(items.get(i).getImgMsg()),
                        new BigEventLiveImageCallback(this));
                viewHolder.detail.setOnClickListener(new BigEventLiveImageClickListener(this, i));
            }
            viewHolder.detail.setText(smileyParser.replace(text));

            // A null source hides the status line, and 'web' and 'android' each get their own
            // label.
            if (items.get(i).getSourceType() != null)
            {
                viewHolder.status.setVisibility(View.VISIBLE);
                if (items.get(i).getSourceType().equals("web"))
                {
                    viewHolder.status.setText("来自：山野网");
                }
                else if (items.get(i).getSourceType().equals("android"))
                {
                    viewHolder.status.setText("来自：山野活动" + " " + "\u2022" + " " + "Android");
                }
            }
            else
            {
                viewHolder.status.setVisibility(View.GONE);
            }
        }
        return view;
    }

}
