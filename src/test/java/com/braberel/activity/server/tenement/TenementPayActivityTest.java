/*
 * Drives the property-fee pay screen from its jsonBean extra: an order with an id, a number, a
 * total, pay types and optional pay items. Both tests wait for the account balance the server
 * returns. Each then calls forgetTaps before tapping a payment choice, so the tap is not dropped
 * as a repeat.
 */
package com.braberel.activity.server.tenement;

import android.content.Intent;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class TenementPayActivityTest extends ServerTest {

    @Test
    public void aBillAboveTheBalanceGoesToAlipayWhichTheServerRefuses() throws Exception {
        PreferenceUtils.putToken("stored-token");
        Intent intent = new Intent();
        // totalPrice 5000 is above the 1288.50 balance, and pay types 1 and 12 are offered.
        intent.putExtra("jsonBean", "{\"orderId\":\"8001\",\"orderNo\":\"N8001\",\"totalPrice\":5000,\"payType\":[1,12],"
                + "\"payItem\":[{\"item\":\"物业费\",\"address\":\"1幢101\",\"allPrice\":\"5000\","
                + "\"monthList\":[{\"billPeriod\":\"2026-01\",\"totalPrice\":\"5000\"}]}]}");
        TenementPayActivity screen = host.launch(TenementPayActivity.class, intent);
        TextView money = screen.findViewById(R.id.tv_my_money);
        // The balance is shown with a ¥ sign and two decimals.
        assertTrue(host.until(() -> "¥1288.50".equals(money.getText().toString())));
        assertEquals(screen.getString(R.string.butler_tenement_pay_number) + "N8001",
                ((TextView) screen.findViewById(R.id.tx_orderNum)).getText().toString());

        AppHost.forgetTaps();
        screen.findViewById(R.id.tx_surePay).performClick();
        // The toast is the server's refusal, and the screen stays open with the order unpaid.
        assertTrue(host.until(() -> "本机替身不收款，订单未支付".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aBillWithNoItemsStillShowsTheBalanceAndTakesIt() throws Exception {
        PreferenceUtils.putToken("stored-token");
        // There is no payItem key at all, and the screen must still load and show the balance.
        Intent intent = new Intent().putExtra("jsonBean", "{\"orderId\":\"8001\",\"orderNo\":\"N8001\",\"totalPrice\":50,\"payType\":[1,12]}");
        TenementPayActivity screen = host.launch(TenementPayActivity.class, intent);
        TextView money = screen.findViewById(R.id.tv_my_money);
        assertTrue(host.until(() -> "¥1288.50".equals(money.getText().toString())));
        AppHost.forgetTaps();
        // Tapping the balance row for a 50 bill, below the balance, leaves the screen open.
        screen.findViewById(R.id.balance_layout).performClick();
        assertFalse(screen.isFinishing());
    }
}
