/*
 * Click listener for the crop screen's cancel control. It sets RESULT_CANCELED before finishing,
 * so the activity that started the crop sees a cancelled result.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import net.nornenex.app.core.view.activity.CropImageActivity;

public class CropCancelListener implements View.OnClickListener {
		final CropImageActivity activity;
        public CropCancelListener(CropImageActivity a) {
        	activity = a;
        }
        public void onClick(View v) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
        }
    }
