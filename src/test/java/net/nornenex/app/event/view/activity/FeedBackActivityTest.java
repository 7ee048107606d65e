/*
 * Submits feedback twice. Whitespace-only content is refused at once with the input prompt, and no
 * server wait is needed. Real text is sent, and the field is emptied with a success toast.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    @Before
    public void setUp() {
        TestServer.reset();
    }

    @Test
    public void feedbackIsSentAndBlankOneRefused() throws Exception {
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        EditText text = feedback.findViewById(R.id.feedback_content);
        text.setText("  ");
        feedback.findViewById(R.id.submit).performClick();
        // The refusal is synchronous, so the toast can be read with no idling.
        assertEquals(feedback.getString(R.string.input_attension), ShadowToast.getTextOfLatestToast());

        text.setText("希望能按难度筛选活动");
        feedback.findViewById(R.id.submit).performClick();
        // An emptied field marks that the send finished.
        TestServer.idleUntil(() -> text.length() == 0);
        assertEquals(feedback.getString(R.string.suggestion_success), ShadowToast.getTextOfLatestToast());
    }
}
