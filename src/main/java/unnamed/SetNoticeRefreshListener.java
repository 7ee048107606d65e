/*
 * Refresh handler for the notice screen. It reloads the notices from the local database through
 * the common service and stores them on the activity. If the load returns null, it shows the
 * no_notice_in_device message; otherwise it hides that message.
 */
package unnamed;

import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.Set_NoticeActivity;
import net.nornenex.app.event.view.activity.widget.BaseListView;

public class SetNoticeRefreshListener implements BaseListView.OnRefreshListener
{
    final Set_NoticeActivity noticeActivity;

    public SetNoticeRefreshListener(Set_NoticeActivity activity)
    {
        noticeActivity = activity;
    }
    
    public void onRefresh()
    {
        Set_NoticeActivity.setNotices( noticeActivity, Set_NoticeActivity.getCommonService( noticeActivity )
                .getNoticeFromDB() );
        // Only null counts as empty here; an empty list still hides the message.
        if ( Set_NoticeActivity.getNotices( noticeActivity ) == null )
        {
            Set_NoticeActivity.invokeShowEmptyMessage( noticeActivity, noticeActivity
                    .getString( R.string.no_notice_in_device ) );
        }
        else
        {
            Set_NoticeActivity.invokeHideEmptyMessage( noticeActivity );
        }
    }
}
