/*
 * Opens the full-screen image viewer for one image. The image source comes from the image view's
 * tag and is passed as "imgSrc", with a fade between screens.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import net.nornenex.app.core.view.activity.ImageShow;
import net.nornenex.app.event.view.activity.DetailActivity;
import net.nornenex.app.event.R;

public class ImageClickListener implements android.view.View.OnClickListener
{

	final DetailActivity activity;
	final ImageView imageView;
	
	public ImageClickListener(DetailActivity detailActivity, ImageView imageView)
	{
		activity = detailActivity;
		this.imageView=imageView;
	}
	
	@Override
	public void onClick(View v)
	{
    	// 展示单个图片
        Intent i = new Intent(activity, ImageShow.class);
    	// The tag must be set before a click, because a null tag makes toString throw.
    	i.putExtra("imgSrc", this.imageView.getTag().toString());
        activity.startActivity(i);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		
	}

}
