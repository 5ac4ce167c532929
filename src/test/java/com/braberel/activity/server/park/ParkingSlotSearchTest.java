/*
 * Checks the slot chooser, ParkingChooseAddressActivity. One test narrows its three served slots
 * by typing a slot number and pressing the keyboard's action key. The other serves an altered slot
 * list and checks how rows are grouped under their building headers. Both wait on the activity's
 * adapter data size, which changes once the server's answer arrives.
 */
package com.braberel.activity.server.park;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import static com.braberel.activity.server.park.ParkingCardActivityTest.layOut;
import static com.braberel.activity.server.park.ParkingCardActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ParkingSlotSearchTest extends ServerTest {

    @Test
    public void searchingASlotByItsNumberFindsIt() throws Exception {
        ParkingChooseAddressActivity slots = host.launch(ParkingChooseAddressActivity.class, new Intent().putExtra("id", "9101"));
        // The full list loads first, and the search below narrows the same adapter's data.
        assertTrue(host.until(() -> slots.mAdapter.getData().size() == 3));
        EditText search = slots.findViewById(R.id.tx_search);
        search.setText("B2-001");
        // pressKeyboardAction fires the action the field declares, and the screen runs the search
        // on it.
        AppHost.pressKeyboardAction(search);
        assertTrue(host.until(() -> slots.mAdapter.getData().size() == 1));
    }

    @Test
    public void aPackageListedWithoutItsSlotLeavesTheOtherSlotsListed() throws Exception {
        // The same data, with a package that names no slot between B1's and B2's.
        JsonObject data = shippedData();
        JsonArray listed = data.getAsJsonArray("service/carParkSlot");
        JsonObject bare = new JsonObject();
        // The inserted package copies only entry 1's carParkSuitV, so it carries no slot of its
        // own.
        bare.add("carParkSuitV", listed.get(1).getAsJsonObject().get("carParkSuitV"));
        JsonArray slots = new JsonArray();
        slots.add(listed.get(0));
        slots.add(listed.get(1));
        slots.add(bare);
        slots.add(listed.get(2));
        // Replacing the key swaps in the four-entry list before the chooser is launched.
        data.add("service/carParkSlot", slots);
        serve(data);

        ParkingChooseAddressActivity chooser = host.launch(ParkingChooseAddressActivity.class, null);
        assertTrue(host.until(() -> chooser.mAdapter.getData().size() == 4));
        // The chooser's recyclerView field is a refresh container, so its RecyclerView child is
        // found by type.
        ViewGroup refresh = (ViewGroup) chooser.recyclerView.getChildAt(0);
        RecyclerView list = null;
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i) instanceof RecyclerView) list = (RecyclerView) refresh.getChildAt(i);
        }
        layOut(list);
        assertEquals("B1-024", text(list.getChildAt(1), R.id.tv_detail_address));
        // B2's slot after it heads its own block.
        View b2 = list.getChildAt(3);
        assertEquals("B2-001", text(b2, R.id.tv_detail_address));
        // Row 3 still shows its building header, so the slotless row at index 2 did not hide the
        // change of building.
        assertEquals(View.VISIBLE, b2.findViewById(R.id.tv_build_name).getVisibility());
        assertEquals("B2", text(b2, R.id.tv_build_name));
    }
}
