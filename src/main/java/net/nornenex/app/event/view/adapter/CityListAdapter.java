/*
 * Shows a list of cities under letter headers. Each row's header is the first letter of its name's
 * pinyin, and it appears only when it differs from the previous row's letter. A name starting with
 * '#' at row 0 and one starting with '&' at row 1 get fixed labels instead, and the marker
 * character is stripped before the name is displayed. getPositionForSection finds the first row
 * whose uppercased first letter equals a given character code, and converterToFirstSpell does the
 * letter conversion for all of these.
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

import unnamed.NameLabelHolder;

public class CityListAdapter extends BaseAdapter implements SectionIndexer
{
	/**
	 * Held by reference; setCities swaps it without notifying, so the caller must call
	 * notifyDataSetChanged.
	 */
	private List<City> cities;

	private Context context;
	
	public CityListAdapter(Context context,List<City> cities){
		this.context = context;
		this.cities = cities;
	}
	public List<City> getCities() {
		return cities;
	}
	public void setCities(List<City> cities) {
		this.cities = cities;
	}
	
	public int getCount() {
		return cities.size();
	}
	@Override
	public Object getItem(int position) {
		return cities.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		City city = cities.get(position);
		String name = city.getName();
		NameLabelHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_name_label, null);
			viewHolder = new NameLabelHolder();
			viewHolder.firstText = (TextView) convertView.findViewById(R.id.txt_first);
			viewHolder.secondText = (TextView) convertView.findViewById(R.id.txt_second);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (NameLabelHolder)convertView.getTag();
		}
		
		// Each name needs at least one convertible character; otherwise substring(0,1) throws on
		// the empty result.
		String first = converterToFirstSpell(name).substring(0,1);
		// The labels apply only at these two fixed positions; a '#' or '&' name anywhere else
		// shows the marker itself as its header.
		if (first.equals("#")&&position==0) {
			first = "定位城市";
		}else if (first.equals("&")&&position==1) {
			first = "热门城市";
		}
		
		if (position == 0) {
			viewHolder.firstText.setVisibility(View.VISIBLE);
			viewHolder.firstText.setText(first);
		}else {
			// The previous row's letter is taken raw, without the label swap. For rows "&A" at 1
			// and "&B" at 2, row 2's '&' equals row 1's raw '&', so row 2 shows no header.
			String preName = cities.get(position-1).getName();
			String preFirst = converterToFirstSpell(preName).substring(0,1);
			if (first.equals(preFirst)) {
				viewHolder.firstText.setVisibility(View.GONE);
			}else {
				viewHolder.firstText.setVisibility(View.VISIBLE);
				viewHolder.firstText.setText(first);
			}
		}
		
		// The marker only drives the header and is removed from the visible name.
		if (name.startsWith("#") || name.startsWith("&")) {
			name = name.substring(1, name.length());
		}
		
			
		viewHolder.secondText.setText(name);
		
		return convertView;
	}
	
	
	@Override
	public int getPositionForSection(int sectionIndex) 
	{
		// Linear scan that recomputes pinyin for every row and returns the first match, or -1. For
		// example sectionIndex 66 ('B') matches the first row whose name converts to "B...".
		for(int i = 0;i<cities.size();i++)
		{
			String name = cities.get(i).getName();
			
			String firstSpell = converterToFirstSpell(name).substring(0, 1).toUpperCase();
			//取第一个字符的首字母
			char first = firstSpell.charAt(0);
			if(first == sectionIndex)
			{
				return i;
			}
		}
		return -1;
	}
	@Override
	public int getSectionForPosition(int arg0) {
		return 0;
	}
	
	public Object[] getSections() {
		return null;
	}
	
	
	
	/**
	 * 汉字转换为汉语拼音首字母，英文字符不变
	 * @param chines 汉字
	 * @return 拼音
	 */
	public  String converterToFirstSpell(String chines){                
	    // Builds the result one character at a time, using uppercase, toneless pinyin output.
	    String pinyinName = "";                
	    char[] nameChar = chines.toCharArray();                
	    HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();                
	    defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);                
	    defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);                
	    for (int i = 0; i < nameChar.length; i++) {                
	        // Characters above code 128 are replaced by the first letter of their first pinyin
	        // reading; others, such as ASCII letters, '#' and '&', are copied unchanged.
	        if (nameChar[i] > 128) {                
	            try {                
	                // Any exception for a character, such as a null array for a character with no
	                // reading, is printed and that character is dropped, so the result can be
	                // shorter than the input.
	                pinyinName += PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat)[0].charAt(0);                
	            } catch (BadHanyuPinyinOutputFormatCombination e) {                
	                e.printStackTrace();                
	            }catch (Exception e1) {
	            	e1.printStackTrace();
				}
	        }else{                
	            pinyinName += nameChar[i];                
	        }                
	    }                
	    return pinyinName;                
	}  
}
