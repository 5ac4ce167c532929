/*
 * Opens store 9001's pick-up address list with row 0 and its address preselected, checks which row
 * is marked, and taps the other row. The choice comes back as a sticky EventBus event rather than
 * an activity result.
 */
package com.braberel.activity.business;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.host.ServerTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ProductSelfAddressActivityTest extends ServerTest {

    @Test
    public void listsTheStoresPickUpAddressesAndHandsTheChosenOneBack() throws Exception {
        Intent intent = new Intent().putExtra("storeId", "9001").putExtra("position", 0)
                .putExtra("info", "翠苑路2号翠苑便利店");
        ProductSelfAddressActivity screen = host.launch(ProductSelfAddressActivity.class, intent);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Waits for both rows and for row 1's view holder to exist, since row 1 is tapped below.
        assertTrue(host.until(() -> list.getAdapter().getItemCount() == 2 && list.findViewHolderForAdapterPosition(1) != null));
        View current = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("翠苑路2号翠苑便利店", ((TextView) current.findViewById(R.id.tx_screen)).getText().toString());
        assertEquals(View.VISIBLE, current.findViewById(R.id.img_check).getVisibility());
        View other = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.GONE, other.findViewById(R.id.img_check).getVisibility());

        other.performClick();
        host.pass(50);
        assertTrue(screen.isFinishing());
        // Removing the sticky event both reads it and keeps it from reaching later tests.
        ProductSelfAddressEvent chosen = EventBus.getDefault().removeStickyEvent(ProductSelfAddressEvent.class);
        assertEquals("翠苑社区东门快递柜", chosen.info);
        // The event carries the position given in the intent, 0, not the tapped row's index 1. Its
        // address is the tapped row's.
        assertEquals(0, chosen.position);
    }
}
