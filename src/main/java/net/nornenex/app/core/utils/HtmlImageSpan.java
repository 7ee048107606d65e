/*
 * Clickable span that builds an ImageSpan from the given drawable and source; the empty overrides
 * suppress the default link underline and colour and make clicks do nothing.
 */
package net.nornenex.app.core.utils;

import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

/**
 * 持有一个 ImageSpan 的可点击 span，点击与绘制状态均不做处理
 * 
 */
public class HtmlImageSpan extends ClickableSpan {

    ImageSpan imageSpan;
    String source;

    public HtmlImageSpan(Drawable drawable, String source) {

        this.source = source;
        imageSpan = new ImageSpan(drawable, source);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
    }

    @Override
    public void onClick(View widget) {
    }
}
