/*
 * Inserts a smiley into the message being written. The tapped grid position selects a text code
 * from default_smiley_texts, which is stored as the activity's pending text. SmileyParser then
 * converts that text, and the result is appended to the content field.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import net.nornenex.app.event.R;
import net.nornenex.app.event.view.activity.SmileyParser;
import net.nornenex.app.event.view.activity.Write_MessageActivity;

public class SmileyItemClickListener implements AdapterView.OnItemClickListener
{
    final Write_MessageActivity writeMessageActivity;

    public SmileyItemClickListener(Write_MessageActivity activity)
    {
        writeMessageActivity = activity;
    }
    
    public void onItemClick( AdapterView<?> parent, View view, int position, long id )
    {
        // The grid position indexes the default_smiley_texts array, so the grid order must match
        // the array. A position past its end throws.
        Write_MessageActivity.setPendingText( writeMessageActivity,  //表情字符串
                writeMessageActivity.getResources().getStringArray( R.array.default_smiley_texts )[position] );
        // A new parser is built on every tap, using the activity's context.
        SmileyParser parser = new SmileyParser( Write_MessageActivity.getActivityContext( writeMessageActivity ) );
        // append adds the smiley at the end of the existing text, not at the cursor position.
        Write_MessageActivity.getContentEdit( writeMessageActivity ).append(
                parser.replace( Write_MessageActivity.getPendingText( writeMessageActivity ) ) );       
    }
}
