/*
 * Focus listener for a Write_MessageActivity view. When the view gains focus, it posts a
 * ScrollToBottomRunnable to the activity's handler with a 100 ms delay; losing focus does nothing.
 */
package unnamed;

import android.view.View;

import net.nornenex.app.event.view.activity.Write_MessageActivity;

public class FocusScrollListener implements View.OnFocusChangeListener
{
    final Write_MessageActivity writeMessageActivity;

    public FocusScrollListener(Write_MessageActivity activity)
    {
        writeMessageActivity = activity;
    }

    public void onFocusChange( View view, boolean hasFocus )
    {
        if ( hasFocus )
        {
            Write_MessageActivity.getActivityHandler( writeMessageActivity ).postDelayed(
                    new ScrollToBottomRunnable( this ), 100L );
        }
    }
}
