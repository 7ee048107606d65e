/*
 * Tests the city picker started from the main screen's find-event button. setUp puts a GPS fix for
 * the phone into the session, opens the main screen, clicks the button and builds the city screen
 * from the recorded request. choose clicks a list row, hands the picker's result back to the main
 * screen and returns the button's new label. Each test can then check both that label and the
 * static selected city held by MainActivity.
 */
package net.nornenex.app.event.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import net.nornenex.app.event.R;
import net.nornenex.app.event.TestServer;
import net.nornenex.app.event.model.City;
import net.nornenex.app.event.model.SesionModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CitySelectActivityTest {

    private MainActivity main;
    private ShadowActivity.IntentForResult pick;
    private CitySelectActivity cities;
    private ListView list;

    @Before
    public void setUp() {
        TestServer.reset();
        // The GPS provider is reported enabled to match the GPS fix placed in the session below.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // 手机在杭州西湖边
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.15);
        SesionModel.getSesionModel().setMyLocation(here);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_main_find_event).performClick();
        pick = shadowOf(main).getNextStartedActivityForResult();
        cities = Robolectric.buildActivity(CitySelectActivity.class, pick.intent).setup().get();
        list = cities.findViewById(R.id.city_listview);
    }

    @After
    public void tearDown() {
        // Clears the fix set in setUp so a later test does not start with a location.
        SesionModel.getSesionModel().setMyLocation(null);
    }

    private String choose(int position) {
        // The shadow fires the list's item click listener for that row.
        shadowOf(list).performItemClick(position);
        // The result is handed back on the original request so the main screen updates its button.
        shadowOf(main).receiveResult(pick.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        return ((Button) main.findViewById(R.id.btn_main_find_event)).getText().toString();
    }

    @Test
    public void theLocatedCityIsOfferedFirstAndBecomesTheMainScreensCity() throws Exception {
        // The located city is offered as row 0 with a leading "#", which the chosen label does not
        // carry.
        TestServer.idleUntil(() -> "#杭州".equals(((City) list.getItemAtPosition(0)).getName()));

        // The label is "找活动", four spaces, and the city name.
        assertEquals("找活动    杭州", choose(0));
        assertEquals(330100, MainActivity.selectedCityId);
        // selectedCityId and selectedCityName are static fields set from the picker's result.
        assertEquals("杭州", MainActivity.selectedCityName);
    }

    @Test
    public void searchByPinyinInitialsListsTheMatchingCity() throws Exception {
        ((EditText) cities.findViewById(R.id.search_edittext)).setText("fuzhou");
        // "fuzhou" is a full pinyin spelling; the filtered list is polled until its first row
        // holds the city.
        TestServer.idleUntil(() -> list.getCount() > 0 && "福州".equals(((City) list.getItemAtPosition(0)).getName()));
        assertEquals("福州", ((City) list.getItemAtPosition(0)).getName());
        ((EditText) cities.findViewById(R.id.search_edittext)).setText("bj");
        // "bj" is pinyin initials only, and must still put Beijing first.
        TestServer.idleUntil(() -> list.getCount() > 0 && "北京".equals(((City) list.getItemAtPosition(0)).getName()));

        assertEquals("找活动    北京", choose(0));
        assertEquals(110000, MainActivity.selectedCityId);
    }
}
