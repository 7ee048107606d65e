/*
 * Click handler that finishes the held PopImage, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import net.nornenex.app.event.view.activity.widget.PopImage;

public class PopImageCloseListener implements View.OnClickListener{
	final PopImage popImage;
	
	public PopImageCloseListener(PopImage image)
	{
		popImage = image;
	}
	
	public void onClick(View v) 
	{
		popImage.finish();
	}
}
