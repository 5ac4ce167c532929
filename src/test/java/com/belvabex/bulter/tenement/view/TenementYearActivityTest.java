/*
 * Opens the year list for a subject and loads two years from the server along with the owner's
 * address. It then ticks choose-all and expects both years counted and their bills summed. Tapping
 * pay must leave the screen in place and start nothing, because the server refuses the pay order.
 */
package com.belvabex.bulter.tenement.view;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belvabex.bulter.tenement.R;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TenementYearActivityTest extends ServerTest {

    @Test
    public void choosingAllYearsSumsTheBillsAndThePayOrderIsNotTaken() throws Exception {
        TenementYearActivity activity = host.launch(TenementYearActivity.class, new Intent().putExtra("subjectId", "7140"));
        RecyclerView years = activity.findViewById(R.id.recyclerView);
        assertTrue(host.until(() -> years.getAdapter().getItemCount() == 2));
        assertEquals("翠苑社区1幢1单元101室", ((TextView) activity.findViewById(R.id.txAddress)).getText().toString());

        // The img_check view chooses every year at once; host.pass(100) lets the count and total
        // update before they are read.
        activity.findViewById(R.id.img_check).performClick();
        host.pass(100);
        assertEquals("已选2项", ((TextView) activity.findViewById(R.id.txChooseChild)).getText().toString());
        // The total due is the sum of the bills of the two chosen years.
        assertEquals("¥640.00", ((TextView) activity.findViewById(R.id.txNeedPay)).getText().toString());

        // The stand-in takes no money: the pay order is refused, so no pay screen opens.
        activity.findViewById(R.id.tx_goPay).performClick();
        // After a wait of 1500 the pay order has been answered, so a missing started intent means
        // the refusal stopped the flow.
        host.pass(1500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // assertSame checks that it is still the very same screen instance on top, not a new copy
        // of it.
        assertSame(activity, host.current());
    }
}
