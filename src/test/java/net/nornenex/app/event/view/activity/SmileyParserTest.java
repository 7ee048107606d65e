/*
 * Checks that SmileyParser keeps the text unchanged and puts one ImageSpan on each smiley text
 * from R.array.default_smiley_texts. Each span must sit at that text's offset and be made from the
 * resource at the same index of DEFAULT_SMILEY_RES_IDS.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ImageSpan;

import net.nornenex.app.event.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmileyParserTest {

    /** 每个表情文字（表情框交回的那组）都换成与它同序号的图片，其余文字不变 */
    @Test
    public void everySmileyTextBecomesItsOwnImage() {
        Context context = RuntimeEnvironment.getApplication();
        String[] texts = context.getResources().getStringArray(R.array.default_smiley_texts);
        // The smileys are joined by single spaces between a leading and a trailing character, so
        // their offsets can be computed: the first starts at 1.
        String text = "早" + String.join(" ", texts) + "好";
        Spanned parsed = (Spanned) new SmileyParser(context).replace(text);

        assertEquals(text, parsed.toString());
        ImageSpan[] spans = parsed.getSpans(0, parsed.length(), ImageSpan.class);
        assertEquals(texts.length, spans.length);
        // `at` moves past each text plus its one separating space; with the texts ":)" and ":-("
        // it is 1, then 1 + 2 + 1 = 4.
        for (int i = 0, at = 1; i < texts.length; at += texts[i++].length() + 1) {
            assertEquals(texts[i], at, parsed.getSpanStart(spans[i]));
            assertEquals(texts[i], SmileyParser.DEFAULT_SMILEY_RES_IDS[i],
                    shadowOf(spans[i].getDrawable()).getCreatedFromResId());
        }
    }
}
