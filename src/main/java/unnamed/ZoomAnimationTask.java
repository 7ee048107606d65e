/*
 * Runnable that animates ImageViewTouchBase's zoom, posting itself again on view.mHandler until
 * durationMs has passed since startTime. scaleDelta is a per-millisecond rate: with start 1.0,
 * delta 0.002 and duration 250, the view zooms to 1.2 at 100 ms and stops at 1.5.
 */
package unnamed;

import net.nornenex.app.core.view.widget.ImageViewTouchBase;

public class ZoomAnimationTask implements Runnable {

	final ImageViewTouchBase view;
	final float durationMs;
	final long startTime;
	final float startScale;
	final float scaleDelta;
	final float centerX;
	final float centerY;

	public ZoomAnimationTask(ImageViewTouchBase view, float durationMs,
			long startTime, float startScale, float scaleDelta, float centerX,
			float centerY) {
		this.view = view;
		this.durationMs = durationMs;
		this.startTime = startTime;
		this.startScale = startScale;
		this.scaleDelta = scaleDelta;
		this.centerX = centerX;
		this.centerY = centerY;

	}

	@Override
	public void run() {
		long now = System.currentTimeMillis();
		float currentMs = Math.min(durationMs, now - startTime);
		float currentScale = startScale + scaleDelta * currentMs;
		view.zoomTo(currentScale, centerX, centerY);
		if (currentMs < durationMs) {
			view.mHandler.post(this);
		}
	}
}
