/*
 * Opens the progress of after-sales case 7501, whose latest step asks for the goods to be sent
 * back, and checks that this step shows the add-parcel link and that the link starts
 * AddEmsActivity with the same customerId.
 */
package com.braberel.activity.my.customerServer;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomerScheduleActivityTest extends ServerTest {

    @Test
    public void aReturnAwaitingItsGoodsAsksForTheExpress() throws Exception {
        PreferenceUtils.putToken("stored-token");
        CustomerScheduleActivity screen = host.launch(CustomerScheduleActivity.class, new Intent().putExtra("customerId", "7501"));
        ListView steps = screen.findViewById(R.id.lv_customer_schedule);
        // Two steps come from the server; position 0, read below, is the latest.
        assertTrue(host.until(() -> steps.getAdapter().getCount() == 2));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.customer_status_group).getVisibility());
        View latest = steps.getAdapter().getView(0, null, steps);
        assertEquals("审核通过，请将商品寄回", ((TextView) latest.findViewById(R.id.tv_form_status_msg)).getText().toString());
        View addEms = latest.findViewById(R.id.tv_form_add_ems);
        assertEquals(View.VISIBLE, addEms.getVisibility());
        addEms.performClick();
        // The started intent is only inspected, not launched: its target class and the customerId
        // extra are what count.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddEmsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7501", next.getStringExtra("customerId"));
    }
}
