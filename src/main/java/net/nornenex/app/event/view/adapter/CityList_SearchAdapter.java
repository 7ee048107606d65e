/*
 * Search-result city list with letter headers. It uses the same row layout and pinyin conversion
 * as the main city list but handles a leading '#' or '&' differently: the header letter comes from
 * the character after the marker instead of a fixed label. A header is hidden when the row's
 * letter equals either the previous row's letter or lastSection, the letter recorded when row 0
 * was last bound. Markers are stripped from the displayed name, and getPositionForSection maps a
 * letter code to the first row whose raw first character matches.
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

import unnamed.CaptionHolder;

public class CityList_SearchAdapter extends BaseAdapter implements SectionIndexer {
	
	private List<City> cities;
	/**
	 * Letter of row 0, set whenever row 0 is bound and never cleared. Other rows hide their header
	 * when they match it, so the result depends on the order in which rows are bound.
	 */
	private String lastSection;
	private Context context;
	
	public CityList_SearchAdapter(Context context,List<City> cities){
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
		CaptionHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_name_label, null);
			viewHolder = new CaptionHolder();
			viewHolder.firstText = (TextView) convertView.findViewById(R.id.txt_first);
			viewHolder.secondText = (TextView) convertView.findViewById(R.id.txt_second);
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (CaptionHolder)convertView.getTag();
		}
		
		String firstSpell = converterToFirstSpell(name).substring(0,1);
		/** 遇到"#"或"&"符号的处理 */
		if (firstSpell.equals("#") || firstSpell.equals("&")) {
			// For example "#Beijing" converts to "#Beijing", and substring(1,2) gives "B". A
			// marked name needs a second convertible character, or this substring throws.
			firstSpell = converterToFirstSpell(name).substring(1,2);
		}
		if (position == 0) {
			viewHolder.firstText.setVisibility(View.VISIBLE);
			viewHolder.firstText.setText(firstSpell);
			lastSection = firstSpell;
		} else {
			String preName = cities.get(position-1).getName();
			String preFirstSpell = converterToFirstSpell(preName).substring(0,1);
			if (preFirstSpell.equals("#") || preFirstSpell.equals("&")) {
				preFirstSpell = converterToFirstSpell(preName).substring(1,2);
			}
			// The previous row's letter is taken the same way, skipping a leading '#' or '&'. A row
			// after a marked row shows no header if its letter matches.
			if (firstSpell.equals(preFirstSpell)||firstSpell.equals(lastSection)) {
				viewHolder.firstText.setVisibility(View.GONE);
			}else {
				viewHolder.firstText.setVisibility(View.VISIBLE);
				viewHolder.firstText.setText(firstSpell);
			}
		}
		
		// The marker is removed from the visible name only after the header letter has been
		// chosen.
		if (name.startsWith("#") || name.startsWith("&")) {
			name = name.substring(1, name.length());
		}
		
			
		viewHolder.secondText.setText(name);
		
		return convertView;
	}
	
	
	@Override
	public int getPositionForSection(int sectionIndex) 
	{
		for(int i = 0;i<cities.size();i++)
		{
			String name = cities.get(i).getName();
			
			// Unlike getView, this does not skip markers, so marked rows match only the character
			// codes of '#' or '&'.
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
	    // Accumulates one output character per convertible input character, in uppercase without
	    // tones.
	    String pinyinName = "";                
	    char[] nameChar = chines.toCharArray();                
	    HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();                
	    defaultFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);                
	    defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);                
	    for (int i = 0; i < nameChar.length; i++) {                
	        // Characters with codes up to 128 are copied as they are; higher ones become the first
	        // letter of their first pinyin reading.
	        if (nameChar[i] > 128) {                
	            try {                
	                // When a lookup throws, for instance because a character has no reading and
	                // the array is null, the trace is printed and nothing is appended for that
	                // character.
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
