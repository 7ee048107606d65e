/*
 * Turns smiley text codes in a string into inline images. The constructor loads the code strings
 * from the resource array and pairs them by index with DEFAULT_SMILEY_RES_IDS into smileyMap.
 * replace then finds the codes with a fixed regular expression and covers each match with an
 * ImageSpan of the mapped drawable.
 */
package net.nornenex.app.event.view.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.nornenex.app.event.R;

/**
 * 表情类
 */
public class SmileyParser {
	private Context context;
	private String[] smileyTexts;
	private HashMap<String, Integer> smileyMap;

	/**
	 * Constructor.
	 */
	public SmileyParser(Context context) {
		this.context = context;
		smileyTexts = this.context.getResources().getStringArray(DEFAULT_SMILEY_TEXTS);
		smileyMap = buildSmileyMap();
	}

	/**
	 * Builds the hashtable we use for mapping the string version of a smiley
	 * (e.g. ":-)") to a resource ID for the icon version.
	 */
	private HashMap<String, Integer> buildSmileyMap() {
		int len = DEFAULT_SMILEY_RES_IDS.length;
		// Pairing is by position, so the string array must match the 19 drawable ids in length and
		// order; a length mismatch stops construction.
		if (len != smileyTexts.length) {
			throw new IllegalStateException("Smiley resource ID/text mismatch");
		}

		HashMap<String, Integer> smileyToRes = new HashMap<String, Integer>(len);
		for (int i = 0; i < len; i++) {
			smileyToRes.put(smileyTexts[i], DEFAULT_SMILEY_RES_IDS[i]);
		}

		return smileyToRes;
	}

	/**
	 * 替换表情
	 */
	public CharSequence replace(String text) {
		SpannableStringBuilder builder = new SpannableStringBuilder(text);

		// The pattern has nineteen escaped alternatives. Each one must appear verbatim in the text
		// array, because a match missing from smileyMap makes get return null.
		String pstr = ":\\)|:D|8D|:I|:P|:\\}\\)|;\\)|:o\\)|B\\)|:\\(|:8\\)|:O\\)|:!\\(|xx\\(|\\|\\)|:X|:\\^\\)|:~\\)|:\\?\\)";

		Pattern pattern = Pattern.compile(pstr);
		Matcher matcher = pattern.matcher(text);
		// 过滤出text中的emoij组成的字符串，对比一致即进行表情转化

		while (matcher.find()) {
			int id = smileyMap.get(matcher.group()).intValue();
			Drawable d = context.getResources().getDrawable(id);
			// Each icon is drawn at half its intrinsic size, so a 48×48 drawable shows as 24×24.
			d.setBounds(0, 0, d.getIntrinsicWidth() / 2, d.getIntrinsicHeight() / 2);
			ImageSpan span = new ImageSpan(d);
			// The span covers exactly the matched characters, so the text stays in the builder and
			// only its display changes; EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
			// outside the span.
			builder.setSpan(span, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return builder;
	}

	/**
	 * 表情总数组
	 */
	public static final int DEFAULT_SMILEY_TEXTS = R.array.default_smiley_texts;
	public static final int[] DEFAULT_SMILEY_RES_IDS = { R.drawable.ic_mood_smile, R.drawable.ic_mood_grin,
			R.drawable.ic_mood_cool, R.drawable.ic_mood_laugh, R.drawable.ic_mood_wink, R.drawable.ic_mood_surprise,
			R.drawable.ic_mood_tongue, R.drawable.ic_mood_colmly, R.drawable.ic_mood_beauty, R.drawable.ic_mood_hehe,
			R.drawable.ic_mood_morepressure, R.drawable.ic_mood_cry, R.drawable.ic_mood_diss, R.drawable.ic_mood_plump,
			R.drawable.ic_mood_grumble, R.drawable.ic_mood_drink, R.drawable.ic_mood_upset, R.drawable.ic_mood_arrogant,
			R.drawable.ic_mood_crazy1, };
}
