/*
 * Draws only the drawable field once it is set, and nothing before then, in place of
 * BitmapDrawable's own bitmap.
 */
package net.nornenex.app.core.utils;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 先占位、图片取到后再画出的Drawable，由ImageGetterAsyncTask填入drawable
 */
public class HtmlImageDrawable extends BitmapDrawable {

	protected Drawable drawable;

	@Override
	public void draw(Canvas canvas) {
		if (drawable != null) {
			drawable.draw(canvas);
		}
	}
}
