/*
 * Inflates the city-picking layout, wires its SideBar to a ListView whose adapter is a
 * SectionIndexer, and feeds touches at chosen heights. The test records the row the bar selects
 * through an overridden setSelection. It checks that a letter band selects the first row of that
 * letter, and that a letter with no rows leaves the selection unchanged.
 */
package net.nornenex.app.event.view.activity.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import org.robolectric.RuntimeEnvironment;

import net.nornenex.app.event.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SideBarTest {

    /** Rows whose first letter is the section; a letter with no row answers -1. */
    static class LetterAdapter extends ArrayAdapter<String> implements SectionIndexer {
        LetterAdapter(Context c, String... rows) {
            super(c, android.R.layout.simple_list_item_1, rows);
        }

        public Object[] getSections() {
            return null;
        }

        public int getPositionForSection(int section) {
            for (int i = 0; i < getCount(); i++) {
                // The section number is compared as a character code, so 'B' (66) matches
                // "Beijing"; getSections() and getSectionForPosition() are not used by this
                // lookup.
                if (getItem(i).charAt(0) == section) {
                    return i;
                }
            }
            return -1;
        }

        public int getSectionForPosition(int position) {
            return 0;
        }
    }

    @Test
    public void touchOnLetterBandSelectsFirstRowOfThatLetter() {
        Context context = RuntimeEnvironment.getApplication();
        View root = LayoutInflater.from(context).inflate(R.layout.activity_addcity, null);
        // the top bar is looked up by the id value the first commit's R$id gives it
        assertNotNull(root.findViewById(2131165570));
        assertNotNull(root.findViewById(R.id.city_listview));
        SideBar bar = (SideBar) root.findViewById(R.id.sidebar);
        final int[] selected = {-1};
        // Overriding setSelection captures the position the sidebar asks for, without needing a
        // laid-out list.
        ListView list = new ListView(context) {
            @Override
            public void setSelection(int position) {
                selected[0] = position;
            }
        };
        // 620 is the height passed to the bar; the band size used in the comment below is derived
        // from it.
        bar.setListView(list, 620);
        list.setAdapter(new LetterAdapter(context, "Anshan", "Beijing", "Chengdu", "Chongqing"));

        // sectionHeight is 620 / 31 = 20: y 65 is band 3, 'B'; y 85 is 'C'
        bar.onTouchEvent(touch(65));
        // "Beijing" is row 1, the first row starting with 'B'.
        assertEquals(1, selected[0]);
        bar.onTouchEvent(touch(85));
        // Both "Chengdu" (row 2) and "Chongqing" (row 3) start with 'C'; the first of them wins.
        assertEquals(2, selected[0]);
        // 'D' has no row: the selection stays
        bar.onTouchEvent(touch(105));
        assertEquals(2, selected[0]);
    }

    private static MotionEvent touch(float y) {
        long now = SystemClock.uptimeMillis();
        // An ACTION_DOWN at a fixed x of 5; the tests vary only y.
        return MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0);
    }
}
