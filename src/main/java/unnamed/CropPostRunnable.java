/*
 * Posted by CropSetupRunnable after it captures the image matrix. It adds the default highlight
 * and redraws the crop view, and when exactly one highlight exists it makes that the activity's
 * focused highlight.
 */
package unnamed;

import net.nornenex.app.core.view.activity.CropImageActivity;

class CropPostRunnable implements Runnable {
    final CropSetupRunnable owner;

    CropPostRunnable(CropSetupRunnable r) {
       owner = r; 
    }

	@Override
    public void run(){
        owner.initHighlightView();
        CropImageActivity.getCropImageView(owner.activity).invalidate();
        // With zero or several highlights, the activity's highlightView is left as it was.
        if (CropImageActivity.getCropImageView(owner.activity).highlightViews.size() == 1) {
        	owner.activity.highlightView = CropImageActivity.getCropImageView(owner.activity).highlightViews.get(0);
        	owner.activity.highlightView.setFocus(true);
        }
    }
}
