/*
 * Starts the ImageShow activity for a tapped image, passing the image view's tag as the imgSrc
 * extra with the in_column animations. The tag must be set before a click, since toString is
 * called on it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import net.nornenex.app.core.view.activity.ImageShow;
import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.BigEventInfoItemActivity;

public class BigEventInfoImageClickListener implements View.OnClickListener {
    final BigEventInfoItemActivity activity;
    final ImageView imageView;

    public BigEventInfoImageClickListener(BigEventInfoItemActivity activity, ImageView imageView)
    {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(activity, ImageShow.class);
        intent.putExtra("imgSrc", imageView.getTag().toString());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.in_column, R.anim.in_column_close);
    }
}
