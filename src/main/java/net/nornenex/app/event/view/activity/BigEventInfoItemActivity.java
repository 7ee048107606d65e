/*
 * Shows one info item from its intent extras: the sender, the title, and a body built by turning
 * "HtmlContent" into views with StringUtils.generateViewByHtml. Text views are padded and added in
 * order. Image views are centered, capped in size, loaded through BitmapUtils with a default
 * picture and given a click listener. The back button finishes the activity.
 */
package net.nornenex.app.event.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.List;

import net.nornenex.app.core.utils.BitmapUtils;
import net.nornenex.app.core.utils.StringUtils;

import unnamed.BigEventInfoImageClickListener;
import net.nornenex.app.event.R;

public class BigEventInfoItemActivity extends Activity implements
		View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.onError(this);
		setContentView(R.layout.big_event_info_item);

		TextView name = (TextView) findViewById(R.id.info_byscrollview_name);
		// A null "userName" falls back to a fixed sender label.
		if (getIntent().getStringExtra("userName") != null) {
			name.setText("来自 ：" + getIntent().getStringExtra("userName"));
		} else {
			name.setText("来自 ：示例组委");
		}

		findViewById(R.id.top_back).setOnClickListener(this);

		ScrollView scrollView = (ScrollView) findViewById(R.id.big_event_info_sc);
		TextView title = (TextView) findViewById(R.id.title_infor);

		// Only an empty title gets the placeholder; any other value, null included, goes to
		// setText.
		if ("".equals(getIntent().getStringExtra("Title"))) {
			title.setText("标题");
		} else {
			title.setText(getIntent().getStringExtra("Title"));
		}

		String htmlString = getIntent().getStringExtra("HtmlContent");

		if (htmlString != "") {
			List<View> views = StringUtils.generateViewByHtml(
					BigEventInfoItemActivity.this, htmlString);
			Display d = getWindowManager().getDefaultDisplay();
			// The size cap is the display width minus 320 px; for example, a 720-px display caps
			// images at 400 px in both directions.
			int imageMaxWidth = d.getWidth() - 320;

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			layoutParams.setMargins(0, 0, 0, 0);

			LinearLayout linear = new LinearLayout(this);
			linear.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			linear.setOrientation(LinearLayout.VERTICAL);
			for (View view : views) {
				// Views that are neither TextView nor ImageView are dropped.
				if (view instanceof TextView) {
					view.setPadding(10, 5, 10, 0);
					linear.addView(view);
				}
				if (view instanceof ImageView) {
					ImageView imageView = (ImageView) view;
					imageView.setLayoutParams(layoutParams);
					imageView.setAdjustViewBounds(true);
					imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
					imageView.setMaxHeight(imageMaxWidth);
					imageView.setMaxWidth(imageMaxWidth);
					imageView.setPadding(0, 0, 0, 0);
					linear.addView(imageView);
					// The image's tag supplies the source for BitmapLoader, and the default
					// drawable is shown until it loads.
					BitmapUtils.BitmapLoader(imageView.getTag().toString(),
							R.drawable.bg_picture_default, imageView);
					imageView.setOnClickListener(new BigEventInfoImageClickListener(BigEventInfoItemActivity.this,imageView));
				}
			}
			// A ScrollView takes one child only, so the whole body goes in this single vertical
			// layout.
			scrollView.addView(linear);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		// Only the back button is handled; other clicks do nothing.
		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		default:
			break;
		}
	}

}
