/*
 * Posted by FocusScrollListener. It scrolls the message activity's scroll view fully in direction
 * 130, the value of View.FOCUS_DOWN, which brings it to the bottom.
 */
package unnamed;

import net.nornenex.app.event.view.activity.Write_MessageActivity;

class ScrollToBottomRunnable implements Runnable
{
    final FocusScrollListener listener;

    ScrollToBottomRunnable(FocusScrollListener listener)
    {
        this.listener = listener;
    }

    public void run()
    {
        Write_MessageActivity.getScrollView( listener.writeMessageActivity ).fullScroll( 130 );
    }
}
