/*
 * Draws a vertical strip of '#', '&' and A to Z and, on a press or drag, scrolls a ListView to the
 * first row filed under the touched character. setListView must run first: it takes the list's
 * adapter as the SectionIndexer and sets sectionHeight, the band height that both the touch
 * mapping and the drawing use.
 */
package net.nornenex.app.event.view.activity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

// 右侧字母导航栏
public class SideBar extends View {

	private char[] letters;
	private int sectionHeight;
	private ListView listView;
	private TextView textView;
	private SectionIndexer sectionIndexer = null;
	private Context context;
	private int listHeight;

	public SideBar(Context context) {
		super(context);
		this.context = context;
		letterInitData();
	}

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		letterInitData();
	}

	public SideBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		letterInitData();
	}

	/**
	 * 初始化每个字母
	 */
	private void letterInitData() {
		letters = new char[] { '#', '&', 'A', 'B', 'C', 'D', 'E', 'F', 'G',
				'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
				'U', 'V', 'W', 'X', 'Y', 'Z' };
	}

	public void setListView(ListView _list,final int _listHeight) {
		listView = _list;
		sectionIndexer = (SectionIndexer) listView.getAdapter();
		this.listHeight = _listHeight;
		// 高度按 31 等分
		this.sectionHeight = listHeight / 31;
	}

	public void setTextView(TextView mTextDialog) {
		this.textView = mTextDialog;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);

		// The cast applies to getY before the integer division: with bands of 20 px, y = 95.7
		// gives 95 / 20 = 4, which is 'C'.
		int i = (int) event.getY() / sectionHeight;
		if (i >= letters.length)
			i = letters.length - 1;
		if (i < 0)
			i = 0;

		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			if (sectionIndexer == null) {
				sectionIndexer = (SectionIndexer) listView.getAdapter();
			}
			// The char is passed as its code, e.g. 'C' as 67, which AddCityAdapter compares with
			// the upper-cased initial of each row.
			int position = sectionIndexer.getPositionForSection(letters[i]);
			// -1 表示字母不存在
			if (position != -1) {
				listView.setSelection(position);
			}
		}

		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) 
	{
		 Paint paint = new Paint();
		 paint.setColor(0xFF595C61);
		 paint.setTextSize(16);
		 paint.setTextAlign(Paint.Align.CENTER);
		 float widthCenter = getMeasuredWidth() / 2;
		 for (int i = 0; i < letters.length; i++) 
		  {
			 // Character i's baseline is the bottom of band i, so with bands of 20 px 'A' (index
			 // 2) is drawn at y = 60.
			 canvas.drawText(String.valueOf(letters[i]), widthCenter, sectionHeight+sectionHeight*i, paint);
		  }
		 super.onDraw(canvas);
		}
}
