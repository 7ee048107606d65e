/*
 * Opens BigEventInfoItemActivity for a tapped event info row, passing the row's author name, HTML
 * content and title as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.nornenex.app.event.view.activity.BigEventInfoActivity;
import net.nornenex.app.event.view.activity.BigEventInfoItemActivity;

public class BigEventInfoItemClickListener implements AdapterView.OnItemClickListener {
    final BigEventInfoActivity activity;

    public BigEventInfoItemClickListener(BigEventInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    // List positions are one ahead of the item list, so a tap at position 1 reads item 0 and
    // position 5 reads item 4.
    activity.startActivity(new Intent(activity, BigEventInfoItemActivity.class)
        .putExtra("userName", BigEventInfoActivity.getEventInfos(activity).get(i - 1).getUserName())
        .putExtra("HtmlContent", BigEventInfoActivity.getEventInfos(activity).get(i - 1).getContent())
        .putExtra("Title", BigEventInfoActivity.getEventInfos(activity).get(i - 1).getTitle()));
    }
}
