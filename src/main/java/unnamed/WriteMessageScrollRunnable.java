/*
 * Runnable that scrolls Write_MessageActivity's scroll view in direction 130, View.FOCUS_DOWN, to
 * its bottom. It does the same as ScrollToBottomRunnable but holds the activity directly.
 */
package unnamed;

import net.nornenex.app.event.view.activity.Write_MessageActivity;

public class WriteMessageScrollRunnable implements Runnable
{
    final Write_MessageActivity writeMessageActivity;

    public WriteMessageScrollRunnable(Write_MessageActivity active)
    {
        writeMessageActivity = active;
    }

    public void run()
    {
        Write_MessageActivity.getScrollView( writeMessageActivity ).fullScroll( 130 );
    }
}
