/*
 * Walks an ETC branch booking for community 7101 through its city and branch choices to submission
 * against the local server. The city list has one entry and the branch list two, and each pick
 * returns to the same booking screen. Submitting leads to OrderConfirmActivity, whose "etc" extra
 * must carry the chosen city, and its submit ends with a success toast.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.butler.etc.ETCBranchSiteActivity;
import com.belvabex.butler.etc.bean.ETCInfo;
import com.braberel.R;
import com.braberel.activity.server.submitOrder.OrderConfirmActivity;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChooseCityActivityTest extends ServerTest {

    @Test
    public void aBranchBookingChoosesItsCityThenABranchThereAndIsSent() throws Exception {
        ETCInfo etc = new ETCInfo();
        etc.setMode("预约办卡");
        // Community 7101 needs no time slot: the booking goes straight to its confirmation.
        ETCBranchSiteActivity booking = host.launch(ETCBranchSiteActivity.class,
                new Intent().putExtra("etcInfo", etc).putExtra("subCommunityId", "7101"));
        booking.findViewById(R.id.city_layout).performClick();
        assertTrue(host.until(() -> host.current() instanceof ChooseCityActivity));
        ListView cities = host.current().findViewById(R.id.lv_card_style);
        assertTrue(host.until(() -> cities.getAdapter().getCount() == 1));
        // A null view is passed because selection goes by position; position 0 is the only city
        // listed.
        cities.performItemClick(null, 0, 0);
        assertTrue(host.until(() -> host.current() == booking));
        assertEquals("杭州市", ((TextView) booking.findViewById(R.id.city)).getText().toString());

        booking.findViewById(R.id.site_layout).performClick();
        assertTrue(host.until(() -> host.current() instanceof ChooseBranchActivity));
        ListView points = host.current().findViewById(R.id.lv_card_style);
        assertTrue(host.until(() -> points.getAdapter().getCount() == 2));
        // The first of the two branches is chosen, again by position alone.
        points.performItemClick(null, 0, 0);
        assertTrue(host.until(() -> host.current() == booking));

        booking.findViewById(R.id.submit).performClick();
        assertTrue(host.until(() -> host.current() instanceof OrderConfirmActivity));
        OrderConfirmActivity confirm = (OrderConfirmActivity) host.current();
        // The "etc" extra is a string that must contain the chosen city's name, "杭州市".
        assertTrue(confirm.getIntent().getStringExtra("etc").contains("杭州市"));
        // host.pass(500) runs before clicking submit on the confirmation screen.
        host.pass(500);
        confirm.findViewById(R.id.tx_submit).performClick();
        assertTrue(host.until(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast())));
    }
}
