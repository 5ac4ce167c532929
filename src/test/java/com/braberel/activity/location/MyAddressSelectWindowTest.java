/*
 * Drives the region picker against the test server in two cases. With MAX_TAB_SIZE set to 1, a
 * single pick closes the picker and returns the region's display name and area id in the result
 * intent. With a saved areaId whose lookup yields an empty list of levels, the picker must still
 * be the current screen after every call has ended.
 */
package com.braberel.activity.location;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyAddressSelectWindowTest extends ServerTest {

    @Test
    public void listsTheServersRegionsAndReturnsThePickedOne() throws Exception {
        // Only one level may be chosen: the first pick ends the selection.
        MyAddressSelectWindow window = host.launch(MyAddressSelectWindow.class, new Intent().putExtra("MAX_TAB_SIZE", 1));
        RecyclerView list = window.findViewById(R.id.recyclerView);
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 2));
        // The list is measured and laid out so its rows exist as children; child 1 is the second
        // region listed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        assertEquals("上海市", ((TextView) list.getChildAt(1).findViewById(R.id.item)).getText().toString());

        list.getChildAt(1).performClick();
        assertTrue(window.isFinishing());
        // The result carries both the text shown for the picked region and its code.
        assertEquals("上海市", shadowOf(window).getResultIntent().getStringExtra("resultStr"));
        assertEquals("310000", shadowOf(window).getResultIntent().getStringExtra("areaId"));
    }

    @Test
    public void aSavedPlaceTheServerTracesToNoLevelsLeavesThePickerOpen() throws Exception {
        JsonObject data = shippedData();
        // The reply for the area-trace path is replaced by an empty array before serving, so the
        // saved id traces to no levels.
        data.add("house/queryDetailAreas", new JsonArray());
        serve(data);

        MyAddressSelectWindow window = host.launch(MyAddressSelectWindow.class, new Intent().putExtra("areaId", "330106"));
        assertTrue(host.until(AppHost::callsEnded));
        // After all calls end, 100 ms more gives the window time to react before the check that it
        // is still the current screen.
        host.pass(100);
        assertSame(window, host.current());
    }
}
