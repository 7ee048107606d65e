/*
 * Adapter observer for a WheelView: a data change calls invalidateWheel(false), and an
 * invalidation calls invalidateWheel(true).
 */
package unnamed;

import android.database.DataSetObserver;

import net.nornenex.app.core.view.widget.wheel.WheelView;

public class WheelDataObserver extends DataSetObserver {
	final WheelView view;

	public WheelDataObserver(WheelView view) {
		this.view = view;
	}

	public void onChanged() {
		view.invalidateWheel(false);
	}

	public void onInvalidated() {
		view.invalidateWheel(true);
	}
}
