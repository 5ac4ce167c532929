/*
 * Drives the location picker through three paths against the test server: picking a nearby place
 * from the address-add screen, searching by keyword within the current city, and switching city
 * through the area picker. Each test relies on the setup granting both location permissions and
 * feeding a fix in Hangzhou before any screen launches. Each test also relies on the teardown
 * clearing that fix so the next test starts without one. Every test first waits for the nearby
 * list to reach three rows, the answer for that fix, before it acts.
 */
package com.belvabex.xflc.address;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.braberel.R;
import com.braberel.activity.location.MyAddressSelectWindow;
import com.braberel.activity.location.MyReceiverAddressAddActivity;
import com.braberel.host.ServerTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SelectLocationActivityTest extends ServerTest {

    @Before
    public void locateInHangzhou() {
        // Permissions are granted before the fix is supplied and before any launch, since the
        // screens under test are started only in the test bodies.
        host.grantAllPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The fix carries a latitude, a longitude, a city name and an area code; the city name is
        // what the picker's city view is expected to show in the first test.
        AMapLocationClient.supplyFix(30.28, 120.13, "杭州市", "330106");
    }

    @After
    public void dropFix() {
        // The fix is set through a static call on the client class, so it outlives the test unless
        // cleared here.
        AMapLocationClient.clearFix();
    }

    @Test
    public void aPlaceNearTheUserPickedFromTheAddressRowFillsIt() throws Exception {
        MyReceiverAddressAddActivity add = host.launch(MyReceiverAddressAddActivity.class, null);
        add.findViewById(R.id.choose_address_tv).performClick();
        // Tapping the address row starts the picker from the add screen; the launch is not
        // immediate, so the test waits until it is on top.
        assertTrue(host.until(() -> host.current() instanceof SelectLocationActivity));
        SelectLocationActivity screen = (SelectLocationActivity) host.current();
        assertEquals("杭州市", ((TextView) screen.findViewById(R.id.city_view)).getText().toString());

        // The places within 1 km of the user, nearest first.
        ListView nearby = screen.findViewById(R.id.listview);
        // The nearby list fills only after the server answers; three places come back for the fix,
        // and position 1 is the second nearest.
        assertTrue(host.until(() -> nearby.getAdapter().getCount() == 3));
        View row = nearby.getAdapter().getView(1, null, nearby);
        assertEquals("东部软件园", ((TextView) row.findViewById(R.id.location_title)).getText().toString());

        // Position 1 and id 1 stand for a tap on that row; the picker then closes and hands the
        // place back, so the add screen is on top again with the title in its address row.
        nearby.performItemClick(row, 1, 1);
        assertTrue(host.until(() -> host.current() == add));
        assertEquals("东部软件园", ((TextView) add.findViewById(R.id.choose_address_tv)).getText().toString());
    }

    @Test
    public void aKeyWordListsTheMatchingPlacesOfTheCity() throws Exception {
        SelectLocationActivity screen = host.launch(SelectLocationActivity.class, null);
        ListView nearby = screen.findViewById(R.id.listview);
        assertTrue(host.until(() -> nearby.getAdapter().getCount() == 3));

        ((EditText) screen.findViewById(R.id.keyWord)).setText("广场");
        RecyclerView found = screen.findViewById(R.id.recycler_view_search);
        // 人民广场 lies in Shanghai, outside the city searched.
        assertTrue(host.until(() -> found.getAdapter().getItemCount() == 1));
        // A RecyclerView outside a window has no children until it is measured and laid out, so
        // getChildAt(0) needs this first.
        found.measure(0, 0);
        found.layout(0, 0, 1080, 1920);
        assertEquals("西湖文化广场", ((TextView) found.getChildAt(0).findViewById(R.id.location_title)).getText().toString());
        assertEquals(View.VISIBLE, found.getVisibility());

        // Clearing the keyword hides the results list again, so the nearby list shows instead.
        screen.findViewById(R.id.clear).performClick();
        assertEquals(View.GONE, found.getVisibility());
    }

    @Test
    public void anAreaChosenInThePickerMovesTheMapThere() throws Exception {
        SelectLocationActivity screen = host.launch(SelectLocationActivity.class, null);
        ListView nearby = screen.findViewById(R.id.listview);
        assertTrue(host.until(() -> nearby.getAdapter().getCount() == 3));

        // Tapping the city name opens the area picker as a separate activity.
        screen.findViewById(R.id.city_view).performClick();
        assertTrue(host.until(() -> host.current() instanceof MyAddressSelectWindow));
        MyAddressSelectWindow picker = (MyAddressSelectWindow) host.current();
        RecyclerView areas = picker.findViewById(R.id.recyclerView);
        // A province, then (the second of two levels) its city.
        assertTrue(host.until(() -> areas.getAdapter().getItemCount() == 2));
        areas.measure(0, 0);
        areas.layout(0, 0, 1080, 1920);
        // The second row is tapped; the picker then fills the same list with the next level, so it
        // is laid out again before its only child is read.
        areas.getChildAt(1).performClick();
        // The next level lists the city under it.
        assertTrue(host.until(() -> areas.getAdapter().getItemCount() == 1));
        areas.measure(0, 0);
        areas.layout(0, 0, 1080, 1920);
        areas.getChildAt(0).performClick();

        // Choosing the city returns to the same screen instance, whose city view and nearby list
        // now follow the new city: one place, 人民广场.
        assertTrue(host.until(() -> host.current() == screen));
        assertEquals("上海市", ((TextView) screen.findViewById(R.id.city_view)).getText().toString());
        assertTrue(host.until(() -> nearby.getAdapter().getCount() == 1));
        View row = nearby.getAdapter().getView(0, null, nearby);
        assertEquals("人民广场", ((TextView) row.findViewById(R.id.location_title)).getText().toString());
    }
}
