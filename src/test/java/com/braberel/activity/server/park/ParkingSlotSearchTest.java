package com.braberel.activity.server.park;

import android.content.Intent;
import android.widget.EditText;

import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class ParkingSlotSearchTest extends ServerTest {

    @Test
    public void searchingASlotByItsNumberFindsIt() throws Exception {
        ParkingChooseAddressActivity slots = host.launch(ParkingChooseAddressActivity.class, new Intent().putExtra("id", "9101"));
        assertTrue(host.until(() -> slots.mAdapter.getData().size() == 3));
        EditText search = slots.findViewById(R.id.tx_search);
        search.setText("B2-001");
        AppHost.pressKeyboardAction(search);
        assertTrue(host.until(() -> slots.mAdapter.getData().size() == 1));
    }
}
