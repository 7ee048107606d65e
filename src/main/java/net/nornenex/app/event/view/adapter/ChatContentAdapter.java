/*
 * Renders a chat conversation. Each ChatMessageRecord becomes one item_show_talk row, laid out in
 * the right container when its sender ID matches the session user and in the left container
 * otherwise. The adapter owns the record list: reLoadDataList replaces it, addData2List appends
 * one record, and both call notifyDataSetChanged so the list redraws. The public progress field is
 * read while binding the last own row to drive its progress bar, and a handler created with this
 * adapter is handed out by getHandler. A row shows its timestamp only when more than interval ms
 * passed since the previous record, and text bubbles are capped at half of maxWidth.
 */
package net.nornenex.app.event.view.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.utils.BitmapUtils;
import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.ChatMessageRecord;
import net.nornenex.app.event.model.SesionModel;
import net.nornenex.app.event.model.result.Member;

import unnamed.ChatContentAvatarClickListener;
import unnamed.ChatContentHandler;
import unnamed.ChatContentImageClickListener;
import unnamed.ChatContentViewHolder;

public class ChatContentAdapter extends BaseAdapter
{
	/**
	 * Backing list, created empty by the constructor and never reassigned, so clearData,
	 * addData2List and reLoadDataList all work on the same instance.
	 */
	private List<ChatMessageRecord> records;
	
	/**
	 * Written from outside and read in getView; a new value reaches the screen only when the last
	 * row is bound again, for example after notifyDataSetChanged.
	 */
	public int progress=0;//进度条的进度值
	private Context context;
	private Member member;
	public static final String MEMBERINFO_TO_DETAILPERINFOACTIVITY = "memberInfo";
	
	/**
	 * Width in pixels used to cap text bubbles at one half; for example 720 gives a cap of 360.
	 */
	private int maxWidth;
	
	/**
	 * Created once per adapter with a reference back to it and handed out unchanged by getHandler.
	 */
	private Handler handler = new ChatContentHandler(this);
	
	  /**
	   * Static, so one slot is shared by every instance; getView stores the holder of the row
	   * currently being bound here before filling it.
	   */
	  static ChatContentViewHolder viewHolder;
	  
	  /**
	   * Static accessors that give code holding an adapter reference read access to the private
	   * member and context fields.
	   */
	  public static Member getMember(ChatContentAdapter adapter)
	  {
	    return adapter.member;
	  }
	  
	  public static Context getContext(ChatContentAdapter adapter)
	  {
	    return adapter.context;
	  }
	  
	  public Handler getHandler()
	  {
	    return this.handler;
	  }
	  
	  /**
	   * Appends at the end and then notifies, so the new record becomes the last row, which is the
	   * only row that can show the progress bar.
	   */
	  public void addData2List(ChatMessageRecord record)
	  {
	    this.records.add(record);
	    notifyDataSetChanged();
	  }
	  
	  /**
	   * Starts with an empty list; rows appear only after reLoadDataList or addData2List.
	   */
	  public ChatContentAdapter(Context context, Member member, int maxWidth)
	  {
	    this.context = context;
	    this.maxWidth = maxWidth;
	    this.member = member;
	    this.records = new ArrayList();
	  }
	
	/**
	 * Clears first, then copies the given elements into the adapter's own list, so the caller's
	 * list is not kept; a null argument would make addAll throw after the old rows are already
	 * gone.
	 */
	public void reLoadDataList(List<ChatMessageRecord> messages) {
		clearData();
		records.addAll(messages);
		notifyDataSetChanged();
	}
	  
	/**
	 * Minimum gap in ms (50 s) between a record and its predecessor before the row shows its
	 * timestamp.
	 */
	private final long interval = 50000;
	/**
	 * Reused across getView calls so that measuring a bubble allocates no new Paint or Rect.
	 */
	private Rect textBounds = new Rect();
	private Paint paint = new Paint();

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ChatMessageRecord record = records.get(position);

		// Stays 0 for the first row, so that row's gap is its whole time value.
		long lastTime = 0;
		if (position > 0) {// 得到前一条消息的时间
			// Received times are seconds in a string; for example "1400000000.5" becomes
			// 1400000000500 ms. Sent times are already ms, so their scaled value is divided back.
			lastTime = (long) (Double.valueOf(records.get(position - 1)
					.getMsgTime()) * 1000);
		}
		// Previous-record times that end up above this bound are divided by 1000 once, so both
		// kinds of stored time are compared in ms.
		if (lastTime > 253405004268369l) {
			lastTime = lastTime/1000;
		}
		// Read before binding, because the image branches below may reset an empty URL to null on
		// the record.
		String imgUrl = record.getImgMsg();

		// Inflate and look up child views only for a fresh row; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_show_talk, null);
			viewHolder = new ChatContentViewHolder(null);
			viewHolder.leftContainer = (LinearLayout) convertView
					.findViewById(R.id.layout_left_container);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.text_left_name);
			viewHolder.leftAvatar = (ImageView) convertView
					.findViewById(R.id.image_left_portrait);
			viewHolder.extraText = (TextView) convertView
					.findViewById(R.id.text_chat_extra);
			viewHolder.statusText = (TextView) convertView
					.findViewById(R.id.text_left_time);
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.image_left_avatar);
			// One listener per inflated row, bound to the adapter rather than to a record, is
			// shared by the left avatar and the left name text.
			ChatContentAvatarClickListener listener1 = new ChatContentAvatarClickListener(
					this);
			viewHolder.imageView.setOnClickListener(listener1);
			viewHolder.extraText.setOnClickListener(listener1);
			viewHolder.rightContainer = (LinearLayout) convertView
					.findViewById(R.id.layout_right_container);
			viewHolder.centerContainer = (LinearLayout) convertView
					.findViewById(R.id.layout_center_container);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.text_right_name);
			viewHolder.rightAvatar = (ImageView) convertView
					.findViewById(R.id.image_right_portrait);
			viewHolder.sizeText = (TextView) convertView
					.findViewById(R.id.text_right_time);
			viewHolder.contentText = (TextView) convertView
					.findViewById(R.id.text_center_time);
			viewHolder.thumbView = (ImageView) convertView
					.findViewById(R.id.image_right_avatar);
			viewHolder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.progress_right_bar);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ChatContentViewHolder) convertView.getTag();
		}

		// Built on every bind, so the click handler carries this record's image URL even when the
		// row view is recycled.
		ChatContentImageClickListener imageClickListener = new ChatContentImageClickListener(this,
				imgUrl);
		
		// Only one of the two containers is visible per row; the other is set to GONE in each
		// branch.
		if (record.getFromUserID() == SesionModel.getSesionModel().getData()
				.getUser().getUserID()) {
			
			// Visibility is decided from the current progress value before it is set on the bar.
			// The bar shows only on the last row while progress lies strictly between 0 and 100.
			if (progress == 0
					|| progress == 100
					|| position != getCount() - 1)
				viewHolder.progressBar.setVisibility(View.GONE);
			else
				viewHolder.progressBar.setVisibility(View.VISIBLE);
			// Set after the visibility check, so a hidden bar still holds the current value.
			viewHolder.progressBar.setProgress(progress);

			viewHolder.leftContainer.setVisibility(View.GONE);
			viewHolder.rightContainer.setVisibility(View.VISIBLE);

			// An empty message hides the text view; otherwise the view is shown with the message.
			String str = record.getTextMsg().toString();
			if (str.equals("")) {
				viewHolder.timeText.setVisibility(View.GONE);
			} else {
				viewHolder.timeText.setVisibility(View.VISIBLE);
				viewHolder.timeText.setText(str);
			}
			// A non-empty image URL is loaded with icon_unload as placeholder, and the per-bind
			// image click listener is attached.
			if (record.getImgMsg() != null && !record.getImgMsg().equals("")) {
				viewHolder.rightAvatar.setVisibility(View.VISIBLE);
				BitmapUtils.BitmapLoader(record.getImgMsg(),
						R.drawable.icon_unload, viewHolder.rightAvatar);
				viewHolder.rightAvatar
						.setOnClickListener(imageClickListener);
			} else {
				// Normalises an empty URL to null on the record and clears any bitmap a recycled
				// row still shows.
				record.setImgMsg(null);
				viewHolder.rightAvatar.setImageBitmap(null);
				viewHolder.rightAvatar.setVisibility(View.GONE);
			}

			// Own records are taken as already in ms and only truncated; for example
			// "1400000000500.0" becomes 1400000000500.
			double myTime = Double.valueOf(record.getMsgTime())*1;
			long nowTime = (long)myTime;
			viewHolder.contentText.setText(StringUtils.getLongTime2Date2(String.valueOf(nowTime)));

			// Example: previous 1400000000000, this 1400000030000 gives a gap of 30000, which is
			// not above 50000, so the time is INVISIBLE; unlike GONE, that keeps its space in the
			// layout.
			if (nowTime - lastTime > interval) {

				viewHolder.contentText.setVisibility(View.VISIBLE);
			} else {

				viewHolder.contentText.setVisibility(View.INVISIBLE);
			}

			viewHolder.sizeText.setText(record.getFromUserName());
			BitmapUtils.BitmapLoader(record.getFromUserFace(),
					R.drawable.user_default_avatar, viewHolder.thumbView);
			
			//气泡宽度不超过最大宽度的一半
			
			String myString = viewHolder.timeText.getText().toString();
			// Measure with the TextView's own text size so the computed width matches the rendered
			// text.
			paint.setTextSize(viewHolder.timeText.getTextSize());
			paint.getTextBounds(myString,0,myString.length(), textBounds);
			
			// Width is the summed per-character width plus 5 px, capped at half of maxWidth:
			// maxWidth 720 with text measuring 200 gives 205, while text measuring 400 gives 360.
			// The width is set on every bind because a recycled view keeps the previous row's
			// width.
			int textWidth = getTextWidth(paint,myString) + 5;
			if (textWidth >= (0.5 * maxWidth)) {
				
				viewHolder.timeText.setWidth((int) (0.5 * maxWidth));
			}else {
				
				viewHolder.timeText.setWidth(textWidth);
			}
	

		} else {

			// The left branch mirrors the right one but reads message times as seconds.
			viewHolder.rightContainer.setVisibility(View.GONE);
			viewHolder.leftContainer.setVisibility(View.VISIBLE);

			String str = record.getTextMsg().toString();
			if (str.equals("")) {
				viewHolder.nameText.setVisibility(View.GONE);
			} else {
				viewHolder.nameText.setVisibility(View.VISIBLE);
				viewHolder.nameText.setText(str);
			}
			if (record.getImgMsg() != null && !record.getImgMsg().equals("")) {
				viewHolder.leftAvatar.setVisibility(View.VISIBLE);
				if (!record.getImgMsg().equals("")) {
					BitmapUtils.BitmapLoader(record.getImgMsg(),
							R.drawable.icon_unload, viewHolder.leftAvatar);
					viewHolder.leftAvatar
							.setOnClickListener(imageClickListener);
				}

			} else {
				record.setImgMsg(null);
				viewHolder.leftAvatar.setImageBitmap(null);
				viewHolder.leftAvatar.setVisibility(View.GONE);
			}

			/********************* 时间戳由秒转换成毫秒 *********************/
			
			double myTime = Double.valueOf(record.getMsgTime())*1000;
			// For example "1400000000.5" seconds gives 1400000000500 ms, the same unit as
			// lastTime.
			long nowTime = (long)myTime;
			viewHolder.statusText.setText(StringUtils.getLongTime2Date2(String.valueOf(nowTime)));

			// Same 50 s rule as for own rows; the first row compares against 0.
			if (nowTime - lastTime > interval) {

				viewHolder.statusText.setVisibility(View.VISIBLE);
			} else {

				viewHolder.statusText.setVisibility(View.INVISIBLE);
			}

			
			// Sender name and avatar, with the default avatar as placeholder while loading.
			viewHolder.extraText.setText(record.getFromUserName());
			BitmapUtils
					.BitmapLoader(record.getFromUserFace(),
							R.drawable.user_default_avatar, viewHolder.imageView);
		

			//气泡宽度不超过最大宽度的一半
						
			String myString = viewHolder.nameText.getText().toString();
			paint.setTextSize(viewHolder.nameText.getTextSize());
			paint.getTextBounds(myString,0,myString.length(), textBounds);
			paint.setTextSize(viewHolder.nameText.getTextSize());
			paint.getTextBounds(myString,0,myString.length(), textBounds);
			
			// Same half-width cap as for own rows, applied to the left text view.
			int textWidth = getTextWidth(paint,myString) + 5;
			if (textWidth >= (0.5 * maxWidth)) {
				
				viewHolder.nameText.setWidth((int) (0.5 * maxWidth));
			}else {
				
				viewHolder.nameText.setWidth(textWidth);
			}
		}
		return convertView;
	}

	/**
	 * Sums each character's width rounded up; for example 10.2 and 10.7 give 11 + 11 = 22. A null
	 * or empty string gives 0.
	 */
	public static int getTextWidth(Paint paint, String str) {
		int iRet = 0;
		if (str != null && str.length() > 0) {
			int len = str.length();
			float[] widths = new float[len];
			paint.getTextWidths(str, widths);
			for (int j = 0; j < len; j++) {
				iRet += (int) Math.ceil(widths[j]);
			}
		}
		return iRet;
	}
	
	public int getCount() {
		return this.records.size();
	}
	
	public Object getItem(int position)
	{
		return this.records.get(position);
	}
	/**
	 * Ids are simply row positions.
	 */
	public long getItemId(int position)
	{
		return position;
	}
	
	/**
	 * Does not notify; callers other than reLoadDataList must call notifyDataSetChanged
	 * themselves.
	 */
	public void clearData() {
		if (records != null) {
			records.clear();
		}

	}
	
  
}
