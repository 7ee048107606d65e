/*
 * Shows one notice received as a serializable extra: a shortened title in the header and the
 * notice body rendered as HTML in a WebView. The notice is read in onCreate before initViews,
 * which depends on it. The back button and the back key both finish the activity.
 */
package net.nornenex.app.event.view.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import net.nornenex.app.core.view.activity.BaseActivity;
import net.nornenex.app.event.model.result.Notice;
import net.nornenex.app.event.R;

/**
 * 显示消息内容activity
 * 
 */
public class NoticeContentActivity extends BaseActivity implements View.OnClickListener
{
    /*
     * 显示的通知
     */
    private Notice notice;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        MobclickAgent.onError(this);
        setContentView(R.layout.activity_noticecontent);
        Bundle b = this.getIntent().getExtras();
        // The Notice must be present under the key newnotice, because initViews reads its title
        // directly.
        notice = (Notice) b.getSerializable("newnotice");

        initViews();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event)
    {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            this.finish();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化
     */
    private void initViews()
    {
        Button backBtn = (Button) findViewById(R.id.request_get_back);
        backBtn.setOnClickListener(this);
        TextView tvContentTitle = (TextView) findViewById(R.id.notice_content_activity_title);
        String temp;
        // Titles longer than 9 characters keep their first 8 plus an ellipsis, so a 12-character
        // title shows 8 characters and "..."; a 9-character title is shown whole.
        if (notice.getMsgTitle().length() > 9)
        {
            temp = notice.getMsgTitle().substring(0, 8) + "...";
        }
        else
        {
            temp = notice.getMsgTitle();
        }
        tvContentTitle.setText(temp);
        WebView webViewContent = (WebView) findViewById(R.id.notice_webview);
        // Null or empty content falls back to the title text. Either one is loaded as HTML in
        // UTF-8 with about:blank as the base URL.
        if (notice.getMsgContent() != null && !notice.getMsgContent().equals(""))
        {
            webViewContent.loadDataWithBaseURL("about:blank", notice.getMsgContent(), "text/html", "UTF-8", "");
        }
        else
        {
            webViewContent.loadDataWithBaseURL("about:blank", notice.getMsgTitle(), "text/html", "UTF-8", "");
        }
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        // 返回
        case R.id.request_get_back:
            NoticeContentActivity.this.finish();
            break;
        default:
            break;
        }
    }
}
