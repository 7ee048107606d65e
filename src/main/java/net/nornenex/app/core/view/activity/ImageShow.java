/*
 * Full-screen viewer for one picture whose location arrives in the "imgSrc" extra. onCreate
 * rewrites the address to its "_b." variant, shows a progress bar and asks an AsyncBitmapLoader
 * for the bitmap. A bitmap returned at once is shown directly. Otherwise an ImageShowCallback,
 * built with this activity and the url, is handed the later load, and the static accessors give it
 * the view, progress bar and status text. A tap on the image or the back key closes the screen
 * with a slide-out animation.
 */
package net.nornenex.app.core.view.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import net.nornenex.app.event.R;
import net.nornenex.app.core.utils.AsyncBitmapLoader;
import net.nornenex.app.core.view.widget.TouchImageView;

import unnamed.ImageShowCallback;

public class ImageShow extends Activity implements View.OnClickListener {

    private ImageView imageView;
    private ProgressBar progressBar;
    private TextView statusText;

    public static ProgressBar getProgressBar(ImageShow show) {
        return show.progressBar;
    }

    public static TextView getStatusText(ImageShow show) {
        return show.statusText;
    }

    public static ImageView getImageView(ImageShow show) {
        return show.imageView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 去除title
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.image_show);
        Bundle b = getIntent().getExtras();

        String url = b.getString("imgSrc");
        // Every "_m." and "_s." is replaced, not just the last one, so pic_s.jpg becomes
        // pic_b.jpg.
        url = url.replace("_m.", "_b.");
        url = url.replace("_s.", "_b.");

        imageView = (TouchImageView) findViewById(R.id.single_image);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        statusText = (TextView) findViewById(R.id.text_status);
        progressBar.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);

        // 被加载的图必须有路径
        if (!(url.startsWith("http://") || url.startsWith("https://")
                || url.startsWith("/mnt/sdcard/"))) {
            Toast.makeText(this, "图片加载失败", Toast.LENGTH_SHORT).show();
        }

        imageView.setImageResource(R.drawable.defaultbackimg);
        imageView.setTag(url);
        imageView.setVisibility(View.GONE);

        AsyncBitmapLoader loader = new AsyncBitmapLoader();
        Bitmap bitmap = loader.loadBitmap(imageView, url,
                new ImageShowCallback(this, url));

        // A bitmap returned at once is shown immediately, without the progress bar. Otherwise the
        // view stays hidden behind the progress bar.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            progressBar.setVisibility(View.GONE);
            statusText.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
        }
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
        overridePendingTransition(R.anim.slide_in_none, R.anim.slide_out_bottom);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // True is returned for every key event, so all keys are consumed. Only back on key-down
        // has an effect, closing the screen with the same animation as a tap.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(R.anim.slide_in_none,
                    R.anim.slide_out_bottom);
        }
        return true;
    }
}
