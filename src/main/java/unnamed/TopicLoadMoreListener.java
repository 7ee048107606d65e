/*
 * Load-more click handler for the topic results list. When online and the adapter holds fewer
 * items than the total count, it advances the page and starts the connection task with code 1 and
 * a loading message. When all items are already loaded, it shows the no-more toast and hides the
 * footer. When offline, it shows a network toast.
 */
package unnamed;

import android.view.View;

import net.nornenex.app.core.utils.CommonUtils;
import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.TopicResultActivity;

public class TopicLoadMoreListener implements View.OnClickListener
{
    final TopicResultActivity topicResultActivity;

    public TopicLoadMoreListener( TopicResultActivity activity )
    {
        topicResultActivity = activity;
    }

    public void onClick( View view )
    {
        if ( CommonUtils.isNetworkAvailable( topicResultActivity ) )
        {
            // For example, with 20 items shown and a total of 20, the else branch runs and the
            // footer is hidden.
            if ( TopicResultActivity.getTopicAdapter( topicResultActivity ).getCount() < TopicResultActivity
                    .getTotalCount( topicResultActivity ) )
            {
                TopicResultActivity.nextPage( topicResultActivity );
                TopicResultActivity.getConnectionTask( topicResultActivity ).connection( 1, true, "正在加载..." );
            }
            else
            {
                topicResultActivity.makeTextShort(topicResultActivity.getString(R.string.search_nomore));
                TopicResultActivity.getListView( topicResultActivity ).setFootViewVisible( false );
            }
        }
        else
        {
            CommonUtils.ToastMsg( topicResultActivity, R.string.network_not_be_used );
        }
    }
}
