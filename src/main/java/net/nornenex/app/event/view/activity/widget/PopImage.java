package net.nornenex.app.event.view.activity.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.R;

import unnamed.PopImageCloseListener;
import unnamed.PopImageWebViewClient;

/**
 * 显示一张图片
 * 
 */
public class PopImage extends Activity {

    /* 值为图片的URL,显示在WebView上 */
    public static final String IMGURL = "img";
    private ImageView imageView;
    private String url = "";

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // The layout must be set before loadPage runs, because loadPage looks up the WebView
        // inside it.
        initViews();
        url = this.getIntent().getStringExtra(IMGURL);
        loadPage(url);
    }

    private void initViews() {
        setContentView(R.layout.pic_browser);
        imageView = (ImageView) findViewById(R.id.btn_pic_closed);
        imageView.setOnClickListener(new PopImageCloseListener(this));
    }

    private void loadPage( String url ) {
        WebView wvImg = (WebView) findViewById(R.id.img_webview);
        wvImg.setHorizontalScrollBarEnabled(true);
        wvImg.setVerticalScrollBarEnabled(true);
        wvImg.getSettings().setBuiltInZoomControls(true);
        wvImg.getSettings().setSupportZoom(true);
        wvImg.setWebViewClient(new PopImageWebViewClient(this));
        if (isValidUrl(url)) {
            wvImg.loadUrl(url);
        } else {
            wvImg.setVisibility(View.GONE);
            CommonUtils.ToastMsg(this, R.string.invalid_URL);
        }
    }

    private boolean isValidUrl( String url ) {
        return url.startsWith("http://") || url.startsWith("https://");
    }
}
