/*
 * Shows a short toast saying the image failed to load, using the callback's ImageShow as context;
 * it is meant to be posted on the UI thread.
 */
package unnamed;

import android.widget.Toast;

class ImageLoadFailToast implements Runnable {

    final ImageShowCallback owner;

    ImageLoadFailToast(ImageShowCallback c) {
        owner = c;
    }		
	
	@Override
    public void run() {
        Toast.makeText(owner.show, "图片加载失败", Toast.LENGTH_SHORT).show();
    }
}
