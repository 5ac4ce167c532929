/*
 * Checks the online-payment screen against the server's wallet balance and the order's payType
 * codes. open() stores a token and launches for order 7001 with codes 12, 1 and 99. The tests read
 * the formatted balance, the method rows, the toast shown on submit, and whether the screen stays
 * after the server refuses payment.
 */
package com.braberel.activity.server;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.domain.PayInfo;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class OnLinePayActivityTest extends ServerTest {

    /**
     * Stores a token in preferences before launch, then passes a PayInfo for 90 with codes 12, 1
     * and 99, a subject name, and FROM_MY_ORDER.
     */
    private OnLinePayActivity open() {
        PreferenceUtils.putToken("stored-token");
        Intent intent = new Intent();
        intent.putExtra("payInfo", new Gson().fromJson("{\"orderId\":\"7001\",\"orderMoney\":\"90\",\"payType\":[12,1,99]}", PayInfo.class));
        intent.putExtra("subjectName", "上门保洁");
        intent.putExtra("from", OnLinePayActivity.FROM_MY_ORDER);
        return host.launch(OnLinePayActivity.class, intent);
    }

    @Test
    public void showsTheWalletBalanceAndTheOrdersOnlinePayMethods() throws Exception {
        OnLinePayActivity screen = open();
        TextView money = screen.findViewById(R.id.tv_my_money);
        // The balance is shown with a yen sign and two decimals, and it arrives asynchronously, so
        // it is polled.
        assertTrue(host.until(() -> "¥1288.50".equals(money.getText().toString())));
        ListView methods = screen.findViewById(R.id.listview_line_pay);
        // 99 is no method the screen offers: only WeChat and Alipay become rows.
        assertEquals(2, methods.getAdapter().getCount());
        // Rows follow the order of payType, so code 12 is row 0 and code 1, at row 1, is Alipay.
        TextView second = methods.getAdapter().getView(1, null, methods).findViewById(R.id.tv_pay_name);
        assertEquals(screen.getString(R.string.pay_style_alipay), second.getText().toString());
    }

    @Test
    public void aMethodTappedAgainLeavesNoneChosenRatherThanTheWallet() throws Exception {
        // Builds its own intent so the order is 5000, which is more than the 1288.50 balance, with
        // only codes 12 and 1 and no subject name.
        PreferenceUtils.putToken("stored-token");
        Intent intent = new Intent();
        intent.putExtra("payInfo", new Gson().fromJson("{\"orderId\":\"7001\",\"orderMoney\":\"5000\",\"payType\":[12,1]}", PayInfo.class));
        intent.putExtra("from", OnLinePayActivity.FROM_MY_ORDER);
        OnLinePayActivity screen = host.launch(OnLinePayActivity.class, intent);
        TextView money = screen.findViewById(R.id.tv_my_money);
        assertTrue(host.until(() -> "¥1288.50".equals(money.getText().toString())));
        // the wallet holds less than the order: WeChat is chosen, and a second tap on it unchooses it
        ListView methods = screen.findViewById(R.id.listview_line_pay);
        // The tap goes to the inflated row view itself, not through the ListView.
        methods.getAdapter().getView(0, null, methods).performClick();
        AppHost.forgetTaps();
        screen.findViewById(R.id.btn_watercommit_submit).performClick();
        // With no method chosen, submit must raise the choose-a-method string rather than fall
        // back to the wallet.
        assertEquals(screen.getString(R.string.business_choose_pay_style), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void alipayRefusedByTheServerLeavesTheOrderUnpaid() throws Exception {
        OnLinePayActivity screen = open();
        TextView money = screen.findViewById(R.id.tv_my_money);
        // Any balance text is enough here, because only the Alipay path is under check.
        assertTrue(host.until(() -> money.getText().length() > 0));
        ListView methods = screen.findViewById(R.id.listview_line_pay);
        methods.getAdapter().getView(1, null, methods).performClick();
        AppHost.forgetTaps();
        screen.findViewById(R.id.btn_watercommit_submit).performClick();
        // The toast carries the server's refusal message, so it is polled.
        assertTrue(host.until(() -> "本机替身不收款，订单未支付".equals(ShadowToast.getTextOfLatestToast())));
        // After a further pass of 500 the screen must neither finish nor lose its place as current
        // activity.
        host.pass(500);
        assertFalse(screen.isFinishing());
        assertSame(screen, host.current());
    }

}
