/*
 * Renders a group chat list, drawing a record on the right when its sender id equals the logged-in
 * user's id from SesionModel and on the left otherwise. Records live in an internal list.
 * addData2List adds them one at a time and refreshes, while reLoadDataList replaces them all
 * without refreshing. Each row shows its timestamp only when more than 50 seconds passed since the
 * previous record. Each row also loads the sender's face and any attached image, and sizes the
 * text view to its measured width, capped at half of maxWidth. The public uploadProgress drives
 * the progress bar on the last own message.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.core.utils.BitmapUtils;
import net.nornenex.app.core.utils.StringUtils;
import net.nornenex.app.event.R;
import net.nornenex.app.event.model.ChatMessageRecord;
import net.nornenex.app.event.model.SesionModel;

import unnamed.GroupChatAvatarClickListener;
import unnamed.GroupChatHandler;
import unnamed.GroupChatImageClickListener;
import unnamed.GroupChatViewHolder;

public class GroupChatContentAdapter extends BaseAdapter {

	public static final String MEMBERINFO_TO_DETAILPERINFOACTIVITY = "memberInfo";
	
	private List<ChatMessageRecord> records;
	private Context context;
	/**
	 * Kept as fields and reused on every bind when measuring message text.
	 */
	private Rect textBounds = new Rect();
	private Paint paint = new Paint();
	
	static GroupChatViewHolder viewHolder;
	/**
	 * Upload percentage. Any value other than 0 and 100 shows the bar on the last row when that
	 * row is the user's own message. The list must be refreshed for a change to appear.
	 */
	public int uploadProgress = 0;
	/**
	 * Pixel width the text views are capped against; half of it is the largest width getView sets.
	 */
	private int maxWidth;
	/**
	 * 50 seconds in milliseconds. A row's time is shown only when its gap to the previous record
	 * exceeds this.
	 */
	private final long timeInterval = 50*1000l;//时间间隔阈值
	
	public static Context getContext(GroupChatContentAdapter adapter) {
		return adapter.context;
	}
	
	public GroupChatContentAdapter(Context context, int maxWidth) {
		this.context = context;
		this.maxWidth = maxWidth;
		
		this.records = new ArrayList<ChatMessageRecord>();
	}
	
	/**
	 * Created with this adapter during field initialisation and exposed through getHandler.
	 */
	private Handler handler = new GroupChatHandler(this);
	public Handler getHandler(){
		return handler;
	}
	
	public void addData2List(ChatMessageRecord chatMessageRecord){
		records.add(chatMessageRecord);
		notifyDataSetChanged();
	}
	
	/**
	 * Clears the internal list and then copies the given records into it. Unlike addData2List it
	 * does not call notifyDataSetChanged, so the caller has to.
	 */
	public void reLoadDataList(List<ChatMessageRecord> records){
		clearData();
		this.records.addAll(records);
	}
	
	/**
	 * Empties the internal list in place and keeps the same list object.
	 */
	public void clearData(){
		if(records != null){
			records.clear();
		}
	}
	
	@Override
	public int getCount() {
		
		return records.size();
	}

	@Override
	public Object getItem(int position) {
		
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ChatMessageRecord record = records.get(position);
		
		// The first row has no predecessor, so its previous time is 0 and any own time above 50
		// seconds counts as a gap and is shown.
		long previousTimeInMs = 0;
		if (position <= 0) {
			previousTimeInMs = 0;
		}else {
			// msgTime is parsed as a possibly fractional number and scaled by 1000, so
			// "1400000000.5" becomes 1400000000500. A non-numeric string makes Double.valueOf
			// throw NumberFormatException.
			previousTimeInMs = (long) (Double.valueOf(records.get(position - 1).getMsgTime())*1000);
		}
		// Values above this bound are divided by 1000 once. The current record's time gets the
		// same treatment below, so both sides of the gap are compared alike.
		if (previousTimeInMs > 253405004268369l) {
			previousTimeInMs = previousTimeInMs/1000;
		}
		
		final String sourceUrl = record.getImgMsg();
		
		// Child views are looked up only when a row is inflated. Recycled rows take the holder
		// from the tag, and the static field then points at that holder.
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.chat_list_row_layout, null);
			viewHolder = new GroupChatViewHolder(null);
			//设置左边图标
			viewHolder.leftContainer = (RelativeLayout)convertView.findViewById(R.id.chat_row_left_view);
			viewHolder.nameText = (TextView)convertView.findViewById(R.id.chat_name);
			viewHolder.leftAvatar = (ImageView)convertView.findViewById(R.id.chat_left_avatar);
			viewHolder.extraText = (TextView)convertView.findViewById(R.id.chat_time);
			viewHolder.contentText = (TextView)convertView.findViewById(R.id.chat_left_time);
			viewHolder.imageView = (ImageView)convertView.findViewById(R.id.openchat_listrow_leftimage);
			
			//设置右边图标
			viewHolder.rightContainer = (RelativeLayout)convertView.findViewById(R.id.chat_row_right_view);
			viewHolder.centerContainer = (LinearLayout)convertView.findViewById(R.id.chat_row_center_view);
			viewHolder.timeText = (TextView)convertView.findViewById(R.id.chat_content);
			viewHolder.rightAvatar = (ImageView)convertView.findViewById(R.id.chat_right_avatar);
			viewHolder.sizeText = (TextView)convertView.findViewById(R.id.chat_right_message);
			viewHolder.statusText = (TextView)convertView.findViewById(R.id.chat_right_time);
			viewHolder.thumbView = (ImageView)convertView.findViewById(R.id.openchat_listrow_thumbimage);
			viewHolder.progressBar = (ProgressBar)convertView.findViewById(R.id.empty_progress);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder = (GroupChatViewHolder) convertView.getTag();
		}
		
		// The left photo view and the left name view share one listener carrying the sender's id.
		int userId = record.getFromUserID();
		GroupChatAvatarClickListener chatAvatarClickListener = new GroupChatAvatarClickListener(this, userId);
		viewHolder.imageView.setOnClickListener(chatAvatarClickListener);
		viewHolder.extraText.setOnClickListener(chatAvatarClickListener);
		
		//图片点击事件
		GroupChatImageClickListener chatImageListener = new GroupChatImageClickListener(this, sourceUrl);
		
		//设置图片-------------------------------------------------------------------------------------------------
		//如果别人id是自己 显示在右
		if(record.getFromUserID() == SesionModel.getSesionModel().getData().getUser().getUserID()){
			//显示发图之前那个progressBar
			if (uploadProgress != 0 && uploadProgress != 100 && position == getCount() - 1) {
				viewHolder.progressBar.setVisibility(View.VISIBLE);
			}else {
				viewHolder.progressBar.setVisibility(View.GONE);
			}
			viewHolder.progressBar.setProgress(uploadProgress);
			
			viewHolder.leftContainer.setVisibility(View.GONE);
			viewHolder.rightContainer.setVisibility(View.VISIBLE);
			
			// On the right, timeText carries the message body and is hidden when the body is
			// empty; toDBC converts it before display.
			String nameString = record.getTextMsg().toString();
			if (nameString.equals("")) {
				viewHolder.timeText.setVisibility(View.GONE);
			}else {
				viewHolder.timeText.setVisibility(View.VISIBLE);
				viewHolder.timeText.setText(StringUtils.toDBC(nameString));
			}
			
			//评论图片(用户上传图片)
			if (record.getImgMsg() == null || record.getImgMsg().equals("")) {
				// An empty URL is set to null on the record itself. The image view is cleared so a
				// recycled row shows no stale picture.
				record.setImgMsg(null);
				viewHolder.rightAvatar.setImageBitmap(null);
				viewHolder.rightAvatar.setVisibility(View.GONE);
			}else {
				viewHolder.rightAvatar.setVisibility(View.VISIBLE);
				BitmapUtils.BitmapLoader(record.getImgMsg(), R.drawable.pic_empty120, viewHolder.rightAvatar);
				viewHolder.rightAvatar.setOnClickListener(chatImageListener);
			}
			
			//设置发送时间------------------------------------------------时间点考虑
			long timeInMs = (long) (Double.valueOf(record.getMsgTime())*1000);
			if (timeInMs > 253405004268369l) {
				timeInMs = timeInMs/1000;
			}
			
			// On the right the formatted time goes to statusText. It is hidden as INVISIBLE rather
			// than GONE, so it keeps its layout space.
			viewHolder.statusText.setText(StringUtils.getLongTime2Date2(String.valueOf(timeInMs)));
			int visibility = timeInMs - previousTimeInMs > timeInterval ? View.VISIBLE : View.INVISIBLE;
			viewHolder.statusText.setVisibility(visibility);
			
			viewHolder.contentText.setVisibility(View.GONE);
			
			viewHolder.sizeText.setText(record.getFromUserName());
			viewHolder.statusText.setVisibility(visibility);
			
			//设置图像
			BitmapUtils.BitmapLoader(record.getFromUserFace(), R.drawable.pic_empty225, viewHolder.thumbView);
			
			//设置宽度限定
			String text = viewHolder.timeText.getText().toString();
			paint.setTextSize(viewHolder.timeText.getTextSize());
			paint.getTextBounds(text, 0, text.length(), textBounds);
			
			int width = getTextWidth(paint, text) + 5;
			
			if (width >= maxWidth * 0.5) {
				viewHolder.timeText.setWidth((int)(maxWidth * 0.5f));
			}else {
				viewHolder.timeText.setWidth(width);
			}
			
		}else {
			viewHolder.rightContainer.setVisibility(View.GONE);
			viewHolder.leftContainer.setVisibility(View.VISIBLE);
		
			// The left side mirrors the right: nameText holds the body, contentText the time and
			// extraText the sender's name.
			String nameString = record.getTextMsg().toString();
			if (nameString.equals("")) {
				viewHolder.nameText.setVisibility(View.GONE);
			}else {
				viewHolder.nameText.setVisibility(View.VISIBLE);
				viewHolder.nameText.setText(StringUtils.toDBC(nameString));
			}
			
			//评论图片(用户上传图片)
			if (record.getImgMsg() == null || record.getImgMsg().equals("")) {
				record.setImgMsg(null);
				viewHolder.leftAvatar.setImageBitmap(null);
				viewHolder.leftAvatar.setVisibility(View.GONE);
			}else {
				viewHolder.leftAvatar.setVisibility(View.VISIBLE);
				if (!record.getImgMsg().equals("")) {
					BitmapUtils.BitmapLoader(record.getImgMsg(), R.drawable.pic_empty120, viewHolder.leftAvatar);
					viewHolder.leftAvatar.setOnClickListener(chatImageListener);
				}
			}
			
			//设置发送时间------------------------------------------------时间点考虑
			long timeInMs = (long) (Double.valueOf(record.getMsgTime())*1000);
			if (timeInMs > 253405004268369l) {
				timeInMs = timeInMs/1000;
			}
			
			viewHolder.contentText.setText(StringUtils.getLongTime2Date2(String.valueOf(timeInMs)));
			int visibility = timeInMs - previousTimeInMs > timeInterval ? View.VISIBLE : View.INVISIBLE;
			viewHolder.contentText.setVisibility(visibility);
			
			// Hidden so that a recycled row last drawn on the right does not keep showing its
			// time.
			viewHolder.statusText.setVisibility(View.GONE);
			
			viewHolder.extraText.setText(record.getFromUserName());
			
			//设置图像
			BitmapUtils.BitmapLoader(record.getFromUserFace(), R.drawable.pic_empty225, viewHolder.imageView);
			
			//设置宽度限定
			String text = viewHolder.nameText.getText().toString();
			paint.setTextSize(viewHolder.nameText.getTextSize());
			paint.getTextBounds(text, 0, text.length(), textBounds);
			paint.setTextSize(viewHolder.nameText.getTextSize());
			paint.getTextBounds(text, 0, text.length(), textBounds);
			
			int width = getTextWidth(paint, text) + 5;
			
			if (width >= maxWidth * 0.5) {
				viewHolder.nameText.setWidth((int)(maxWidth * 0.5f));
			}else {
				viewHolder.nameText.setWidth(width);
			}
		}
		
		
		
		return convertView;
	}
	
	
	/**
     * 获得指定文字的宽度：像素为单位
     */
     public static int getTextWidth(Paint paint, String str) {
         // Each character's advance is rounded up before adding, so widths of 3.2 and 4.1 give 4 +
         // 5 = 9. Null or empty text yields 0.
         int iRet = 0;
         if (str != null && str.length() > 0) {
             int len = str.length();
             float[] widths = new float[len];
             paint.getTextWidths(str, widths);
             for (int  j = 0; j < len; j++) {
                 iRet += (int) Math.ceil(widths[j]);
             }
         }
         return iRet;
     }
}
