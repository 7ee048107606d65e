/*
 * Supplies inline images for Html.fromHtml by mapping the last path segment of each img source to
 * one of 19 bundled emoticon drawables. getDrawable resolves synchronously: a known name returns
 * the drawable drawn at half its intrinsic size, and anything else returns a 10×10 placeholder.
 * The nested deprecated task resolves a bare file name from the same static map off the main
 * thread, puts the result into an HtmlImageDrawable and invalidates the getter's TextView so it
 * redraws.
 */
package net.nornenex.app.core.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;
import net.nornenex.app.event.R;

/**
 * Html.fromHtml 的 ImageGetter 实现，表情组件：根据图片路径中的文件名返回本地表情图片
 * 
 */
public class HtmlImageGetter implements Html.ImageGetter {
    /**
     * Read only by ImageGetterAsyncTask, which invalidates it once an image arrives.
     */
    TextView textView;
    Context context;
    /**
     * Keys are bare file names and matching is case-sensitive, e.g. "smile.gif" matches but
     * "Smile.GIF" gets the placeholder.
     */
    static Map<String, Integer> imageResources = new HashMap<String, Integer>();
    static {

        imageResources.put("smile.gif", R.drawable.smile);
        imageResources.put("smile_big.gif", R.drawable.smile_big);
        imageResources.put("smile_cool.gif", R.drawable.smile_cool);
        imageResources.put("smile_blush.gif", R.drawable.smile_blush);
        imageResources.put("smile_tongue.gif", R.drawable.smile_tongue);
        imageResources.put("smile_evil.gif", R.drawable.smile_evil);
        imageResources.put("smile_wink.gif", R.drawable.smile_wink);
        imageResources.put("smile_clown.gif", R.drawable.smile_clown);
        imageResources.put("smile_blackeye.gif", R.drawable.smile_blackeye);
        imageResources.put("smile_sad.gif", R.drawable.smile_sad);
        imageResources.put("smile_shy.gif", R.drawable.smile_shy);
        imageResources.put("smile_shock.gif", R.drawable.smile_shock);
        imageResources.put("smile_angry.gif", R.drawable.smile_angry);
        imageResources.put("smile_dead.gif", R.drawable.smile_dead);
        imageResources.put("smile_sleepy.gif", R.drawable.smile_sleepy);
        imageResources.put("smile_kisses.gif", R.drawable.smile_kisses);
        imageResources.put("smile_approve.gif", R.drawable.smile_approve);
        imageResources.put("smile_disapprove.gif", R.drawable.smile_disapprove);
        imageResources.put("smile_question.gif", R.drawable.smile_question);
    }

    public HtmlImageGetter(TextView t, Context context) {
        textView = t;
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {
        System.out.println(imageResources.get(source.split("/")[source
                .split("/").length - 1]));
        Drawable drawable = null;
        // For a source like "emoticons/smile_wink.gif", splitting on "/" leaves "smile_wink.gif"
        // as the last element; a source without a slash is used whole.
        if (imageResources.get(source.split("/")[source.split("/").length - 1]) != null) {
            drawable = context.getResources().getDrawable(
                    imageResources.get(source.split("/")[source.split("/").length - 1]));
            // Bounds are half the intrinsic size, e.g. a 40×40 image is drawn at 20×20.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2,
                    drawable.getIntrinsicHeight() / 2);
        } else {
            drawable = context.getResources().getDrawable(
                    R.drawable.img_none_small);
            drawable.setBounds(0, 0, 10, 10);
        }
        return drawable;
    }

    /**
     * 从本地资源异步获取表情图片
     * 
     */
    @Deprecated
    public static class ImageGetterAsyncTask extends AsyncTask<String, Void, Drawable> {
        final HtmlImageGetter getter;
        HtmlImageDrawable imageDrawable;

        public ImageGetterAsyncTask(HtmlImageGetter factory, HtmlImageDrawable init) {
            super();
            getter = factory;
            imageDrawable = init;
        }

        @Override
        protected void onPostExecute(Drawable result) {
            // Runs on the main thread; a null result leaves the HtmlImageDrawable unchanged.
            if (result != null) {
                int h = result.getIntrinsicHeight();
                int w = result.getIntrinsicWidth();
                imageDrawable.setBounds(0, 0, 0 + w, 0 + h);
                imageDrawable.drawable = result;
                // The new drawable and bounds only appear once the TextView redraws, so the
                // invalidate must come after both are set.
                getter.textView.invalidate();
            }
        }

        @Override
        protected Drawable doInBackground(String... params) {
            return getDrawableFromRes(params[0]);
        }

        /**
         * key must be the bare map key, not a path; an unknown key makes get return null, unboxing
         * it throws, and the catch turns that into a null result.
         */
        public Drawable getDrawableFromRes(String key) {
            Drawable drawable = null;
            try {
                drawable = getter.context.getResources().getDrawable(
                        HtmlImageGetter.imageResources.get(key));
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                        drawable.getIntrinsicHeight());
            } catch (Exception e) {
                // 资源不存在时返回 null
            }
            return drawable;
        }

    }

}
