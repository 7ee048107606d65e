/*
 * Inserts a tapped smiley into the group chat text box. The position picks the smiley text and the
 * activity caches it. A SmileyParser then converts the cached text for display before it is added.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import net.nornenex.app.event.view.activity.GroupChatSentActivity;
import net.nornenex.app.event.view.activity.SmileyParser;
import net.nornenex.app.event.R;

public class GroupChatEmotionListener implements AdapterView.OnItemClickListener
{

	final GroupChatSentActivity activity;

	public GroupChatEmotionListener(GroupChatSentActivity groupChatSentActivity)
	{
		activity = groupChatSentActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id)
	{
		// 获取Resources , 可以去xml文件获取相对应的字符串数组
		GroupChatSentActivity.setCachedText(activity,activity.getResources().getStringArray(R.array.default_smiley_texts)[position]);
		SmileyParser parser = new SmileyParser(GroupChatSentActivity.getActivityContext(activity));
		// append adds the converted smiley after the existing text rather than at the cursor.
		GroupChatSentActivity.getContentEdit(activity).append(parser.replace(GroupChatSentActivity.getCachedText(activity)));
	}
}
