/*
 * Click listener that starts the crop of the given activity by calling
 * CropImageActivity.performCrop on every click.
 */
package unnamed;

import android.view.View;

import net.nornenex.app.core.view.activity.CropImageActivity;

public class CropConfirmListener implements View.OnClickListener {
		final CropImageActivity activity;
        public CropConfirmListener(CropImageActivity a) {
        	activity = a;
        }
        public void onClick(View v) {
            CropImageActivity.performCrop(activity);
        }
    }
