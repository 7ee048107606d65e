/*
 * Refresh handler for topic results. It resets paging to page 1 with page size 10, hides the
 * load-more footer, and starts the connection task with code 0 and no progress text.
 */
package unnamed;

import net.nornenex.app.event.view.activity.TopicResultActivity;
import net.nornenex.app.event.view.activity.widget.BaseListView;

public class TopicRefreshListener implements BaseListView.OnRefreshListener
{
    final TopicResultActivity topicResultActivity;

    public TopicRefreshListener( TopicResultActivity activity )
    {
        topicResultActivity = activity;
    }

    public void onRefresh()
    {
        TopicResultActivity.setPageNo( topicResultActivity, 1 );
        TopicResultActivity.setPageSize( topicResultActivity, 10 );
        TopicResultActivity.getListView( topicResultActivity ).setFootViewVisible( false );
        TopicResultActivity.getConnectionTask( topicResultActivity ).connection( 0, false, null );
    }
}
