/*
 * Backs the city picker list. Each row shows a city name under a group header, the first pinyin
 * initial of the name, and SideBar jumps through the list via getPositionForSection. A leading '#'
 * or '&' marks a special group. Without hasSpecialHeaders, a '#' row at position 0 and a '&' row
 * at position 1 get fixed labels; with it, such rows group by the initial of the rest of the name.
 * A header shows only when a row's group differs from the row above, and the marker is cut from
 * the shown name.
 */
package net.nornenex.app.event.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

import net.nornenex.app.event.R;
import net.nornenex.app.event.model.City;
import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import unnamed.ValueLabelHolder;

/**
 * 城市选择的列表适配器
 */
public class AddCityAdapter extends BaseAdapter implements SectionIndexer
{
    private Context context;
    private List<City> cities;
    private boolean hasSpecialHeaders;

    public AddCityAdapter(Context context, List<City> cities)
    {
        super();
        this.context = context;
        this.cities = cities;
    }

    public List<City> getCities()
    {
        return cities;
    }

    /**
     * Replaces the list reference without notifying observers, so the shown rows change only once
     * the adapter is notified.
     */
    public void setCities(final List<City> cities, boolean hasSpecialHeaders)
    {
        this.cities = cities;
        this.hasSpecialHeaders = hasSpecialHeaders;
    }

    @Override
    public int getCount()
    {
        return cities.size();
    }

    @Override
    public Object getItem(int position)
    {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ValueLabelHolder holder = null;
        String item = cities.get(position).getName();
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_amd, null);
            holder = new ValueLabelHolder();
            holder.firstText = (TextView) convertView.findViewById(R.id.amd_key);
            holder.secondText = (TextView) convertView.findViewById(R.id.amd_value);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ValueLabelHolder) convertView.getTag();
        }
        // For '北京' the initials are 'BJ', so the group is 'B'; for '#北京' they are '#BJ' and the
        // group is '#'.
        String firstArctic = converterToFirstSpell(item).substring(0, 1);
        if (hasSpecialHeaders && (firstArctic.equals("#") || firstArctic.equals("&")))
        {
            // With hasSpecialHeaders set, '#北京' is grouped under 'B' instead of '#'.
            firstArctic = converterToFirstSpell(item).substring(1, 2);
        }
        // Only a '#' row at the top and a '&' row in second place get a label; '#' or '&' rows
        // further down keep the bare character.
        if (firstArctic.equals("#") && position == 0)
        {
            firstArctic = "定位城市";
        }
        else if (firstArctic.equals("&") && position == 1)
        {
            firstArctic = "热门城市";
        }
        // 判断，当前城市和前一个城市是否同属于一个大写字母，如果是，不设置分组栏可见
        // 否则 分组栏可见
        if (position == 0)
        {
            holder.firstText.setVisibility(View.VISIBLE);
            holder.firstText.setText(firstArctic);
        }
        else
        {
            // The previous row is compared by its first character, after the same special-header
            // step as above.
            String prevSpell = converterToFirstSpell(cities.get(position - 1).getName());
            String firstArcticTemp = prevSpell.substring(0, 1);
            if (hasSpecialHeaders && (firstArcticTemp.equals("#") || firstArcticTemp.equals("&")))
            {
                firstArcticTemp = prevSpell.substring(1, 2);
            }

            // The row above is compared by its raw character, never by a label. A labelled row
            // therefore always shows its header, and a '&' row after the labelled one hides its
            // header.
            if (firstArctic.equals(firstArcticTemp))
            {
                holder.firstText.setVisibility(View.GONE);
            }
            else
            {
                holder.firstText.setVisibility(View.VISIBLE);
                holder.firstText.setText(firstArctic);
            }
        }

        String result = item;
        // The marker is kept for grouping but not shown: '#北京' displays as '北京'.
        if ((item.startsWith("#") || item.startsWith("&")))
            result = item.substring(1, item.length());

        holder.secondText.setText(result);
        holder.secondText.setTextColor(context.getResources().getColor(R.color.black));
        return convertView;
    }

    @Override
    public int getPositionForSection(int section)
    {
        for (int i = 0; i < cities.size(); i++)
        {
            // Rows are scanned from the top and the first match wins, so each section maps to the
            // first row of its group.
            String l = converterToFirstSpell(cities.get(i).getName()).substring(0, 1);
            // Upper-casing lets a lower-case ASCII name match its capital; hasSpecialHeaders is
            // not applied, so '#' rows match the '#' section.
            char firstChar = l.toUpperCase().charAt(0);
            if (firstChar == section)
            {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int arg0)
    {
        // SideBar calls only getPositionForSection, so it relies on neither this fixed 0 nor the
        // null sections below.
        return 0;
    }

    @Override
    public Object[] getSections()
    {
        return null;
    }

    /**
     * 把输入的汉字转换成拼音首字母
     * 
     * @param chines
     *            汉字
     * @return 拼音首字母
     */
    public String converterToFirstSpell(String chines)
    {
        String pinyinName = "";
        char[] nameChar = chines.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++)
        {
            // Characters above 128 are looked up in pinyin4j; ASCII characters, including '#', '&'
            // and digits, are copied unchanged.
            if (nameChar[i] > 128)
            {
                try
                {
                    // Only the first letter of the first reading the library lists is kept, in
                    // upper case and without tone.
                    pinyinName += PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat)[0].charAt(0);
                }
                catch (BadHanyuPinyinOutputFormatCombination e)
                {
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                    // Any failure in the lookup is printed, and that character adds nothing to the
                    // result.
                    e.printStackTrace();
                }
            }
            else
            {
                pinyinName += nameChar[i];
            }
        }
        return pinyinName;
    }
}
