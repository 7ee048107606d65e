package unnamed;

import android.view.View;
import android.widget.AdapterView;

import net.nornenex.app.event.view.activity.EmotionActivity;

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

		EmotionActivity.setInputText(emotionActivity, emotionActivity.getResources().getStringArray(2131099648)[position]);
	}
}
