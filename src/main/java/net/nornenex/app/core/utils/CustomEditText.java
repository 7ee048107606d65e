/*
 * EditText subclass inflated from layout XML through its two-argument constructor, which sets
 * borderPaint up as a blue stroke paint.
 */
package net.nornenex.app.core.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 编辑框自定义类
 * 
 * 
 */
public class CustomEditText extends EditText {

    private Paint borderPaint = new Paint();

    public CustomEditText(Context context, AttributeSet attrs) {

        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.BLUE);
    }

}
