/*
 * Robolectric test of event search. SearchActivity first lists this week's events for the whole
 * country. A keyword with no match this week empties the list and shows the empty panel, and
 * switching to next week with the same keyword lists the one match and hides the panel again.
 * titles is shared with MyEventActivityTest, and idle waits on the activity's week refresh task
 * after every action.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.result.Event;
import net.nornenex.app.event.view.activity.widget.SearchBarListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private SearchActivity search;

    @Before
    public void setUp() {
        TestServer.reset();
        // selectedCityId is static, so it is set here, before the activity is built, to the
        // nationwide value the first expected list assumes.
        MainActivity.selectedCityId = 0;
    }

    /**
     * Keeps only the rows that hold an Event, in list order, and leaves out header or search-bar
     * rows; a list with no events gives an empty list.
     */
    static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i) instanceof Event) {
                titles.add(((Event) list.getItemAtPosition(i)).getEventTitle());
            }
        }
        return titles;
    }

    private void idle() throws InterruptedException {
        // Reads the search field, so it may only be called after the activity has been built; it
        // returns once the week refresh task is no longer connecting.
        TestServer.idleUntil(() -> !SearchActivity.getWeekRefreshTask(search).isConnection());
    }

    @Test
    public void findsEventsByKeywordAndWeek() throws Exception {
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        SearchBarListView list = search.findViewById(R.id.search_listview);
        idle();
        // 全国、本周
        assertEquals(List.of("西湖群山十八里徒步[第XH期]", "香山红叶一日行[第XS期]"), titles(list));

        ((EditText) list.getSearchBarView().findViewById(R.id.topbar_search_word)).setText("黄山");
        // No event this week matches the keyword, so the list is empty, and the info panel shows
        // the info_notdata text.
        search.findViewById(R.id.topbar_search_pic).performClick();
        idle();
        assertEquals(List.of(), titles(list));
        assertEquals(View.VISIBLE, search.findViewById(R.id.info_relayout).getVisibility());
        assertEquals(search.getString(R.string.info_notdata),
                ((TextView) search.findViewById(R.id.empty_text)).getText().toString());

        ((RadioButton) list.getSearchBarView().findViewById(R.id.next_week)).setChecked(true);
        idle();
        assertEquals(List.of("黄山三日穿越[第HS期]"), titles(list));
        assertEquals(View.GONE, search.findViewById(R.id.info_relayout).getVisibility());
    }
}
