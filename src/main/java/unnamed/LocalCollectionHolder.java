/*
 * Caches the title, date, state, post and action-button views of one saved-favorite row, plus its
 * adapter.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import net.nornenex.app.event.view.adapter.LocalCollectionAdapter;

public class LocalCollectionHolder {

    public TextView titleText;
    public TextView dateText;
    public TextView stateText;
    public TextView postText;
    public Button actionButton;
    final LocalCollectionAdapter adapter;

    public LocalCollectionHolder(final LocalCollectionAdapter adapter) {
        this.adapter = adapter;
    }
}
