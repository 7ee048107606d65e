/*
 * Returns a chosen smiley to the calling screen. The tapped position picks a text from the smiley
 * string array and the activity records it. The text goes back as the "emotion" extra with result
 * code 4, and then the activity closes.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.nornenex.app.event.view.activity.EmotionActivity;
import net.nornenex.app.event.R;

public class EmotionItemClickListener implements AdapterView.OnItemClickListener
{
	final EmotionActivity emotionActivity;

	public EmotionItemClickListener(EmotionActivity emotionActivity)
	{
		this.emotionActivity = emotionActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> a, View v, int position, long id)
	{
		// 获取Resources , 可以去xml文件获取相对应的字符串数组

		String emotion = EmotionActivity.setInputText(emotionActivity, emotionActivity.getResources().getStringArray(R.array.default_smiley_texts)[position]);
		// 把选中的表情文字交回调用的界面
		emotionActivity.setResult(4, new Intent().putExtra("emotion", emotion));
		emotionActivity.finish();
	}
}
