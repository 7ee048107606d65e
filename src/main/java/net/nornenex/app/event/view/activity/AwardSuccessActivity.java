/*
 * Shows the event title passed in the "bigEventTitle" extra, plus a postcard reward line chosen
 * from the count in "getAWardNum". It slides in and out with the same animations as the other
 * screens and reports resume and pause to Umeng analytics.
 */
package net.nornenex.app.event.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.R;

public class AwardSuccessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobclickAgent.onError(this);
        setContentView(R.layout.activity_award_success);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        // 获取通过intent传过来的活动标题信息
        TextView bigEventTitle = (TextView) findViewById(R.id.bigeventTitlt);
        bigEventTitle
                .setText(getIntent().getExtras().getString("bigEventTitle"));
        // 根据获取的明信片数量来显示相应的内容
        TextView awardCount = (TextView) findViewById(R.id.awardCount);
        // A missing count reads as 0.
        int awardCountNum = getIntent().getExtras().getInt("getAWardNum");
        // A count of 1 to 3 earns a single postcard, so 2 gives one card; a count above 3, for
        // example 4, earns a set. A count of 0 or less leaves the layout's own text.
        if (awardCountNum > 0 && awardCountNum <= 3) {
            awardCount.setText("您可获磨房明信片一张");
        } else if (awardCountNum > 3) {
            awardCount.setText("您可获磨房明信片一套");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        CommonUtils.checkHomeKey(keyCode, event, this);
        return super.onKeyDown(keyCode, event);
    }

}
