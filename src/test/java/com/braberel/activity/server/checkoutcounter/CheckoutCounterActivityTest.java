/*
 * Covers the checkout counter screen built from
 * CheckoutCounterActivity.Companion.createParamBundle. The first test checks the method rows, the
 * order money, the polled wallet balance, that a wallet too small cannot be chosen, and that a
 * payment the server refuses finishes with RESULT_PAY_FAILED and the server's message. The second
 * checks that backing out of a new order asks first and answers RESULT_PAY_LATER.
 */
package com.braberel.activity.server.checkoutcounter;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braberel.R;
import com.braberel.activity.server.checkoutcounter.widget.PaymentRadioButton;
import com.braberel.host.ServerTest;
import com.belvabex.common.constant.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutCounterActivityTest extends ServerTest {

    @Test
    public void showsTheWalletBalanceAndAnswersUnpaidWhenTheServerRefusesThePayment() throws Exception {
        // The order is 7001 of 1500.00 with methods 12 and 1, and both flags are true.
        Intent intent = new Intent().putExtras(CheckoutCounterActivity.Companion.createParamBundle(
                "7001", "carParking", "1", "1500.00", Arrays.asList(12, 1), true, true));
        final CheckoutCounterActivity activity = host.launch(CheckoutCounterActivity.class, intent);
        final ViewGroup methods = activity.findViewById(R.id.ll_payment_methods);
        // Three rows for two listed methods: the wallet row at index 0, then one row per method.
        assertEquals(3, methods.getChildCount());
        assertEquals("¥1500.00", ((TextView) activity.findViewById(R.id.tv_order_money)).getText().toString());
        final PaymentRadioButton wallet = (PaymentRadioButton) methods.getChildAt(0);
        // The balance is loaded from the server and read through the wallet row, so it is polled.
        assertTrue(host.until(() -> "¥1288.50".equals(wallet.getWalletMoney())));

        // The wallet holds less than the order: it can't be chosen.
        wallet.performClick();
        // 1288.50 is below 1500.00, so the click must leave the wallet unchecked.
        assertEquals(false, wallet.getChecked());

        PaymentRadioButton wechat = (PaymentRadioButton) methods.getChildAt(1);
        wechat.performClick();
        // Paying with WeChat chosen goes to the server, which refuses it.
        activity.findViewById(R.id.tv_pay).performClick();
        assertTrue(host.until(activity::isFinishing));
        ShadowActivity shadow = shadowOf(activity);
        // The failure comes back as a result code plus an errorMessage extra, not as a toast.
        assertEquals(Constants.CheckoutCounterActivityResult.RESULT_PAY_FAILED, shadow.getResultCode());
        assertEquals("本机替身不收款，订单未支付", shadow.getResultIntent().getStringExtra("errorMessage"));
    }

    @Test
    public void leavingANewOrderAsksAndAnswersPayLater() {
        // A 30 order with only method 12 and the first flag false, which is the case where backing
        // out asks first.
        Intent intent = new Intent().putExtras(CheckoutCounterActivity.Companion.createParamBundle(
                "7002", "product", "1", "30", Arrays.asList(12), false, true));
        CheckoutCounterActivity activity = host.launch(CheckoutCounterActivity.class, intent);
        // Going back does not finish at once; it shows a platform AlertDialog, so
        // ShadowAlertDialog is used to fetch it.
        activity.onBackPressed();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // The negative button answers pay later.
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        // The pass of 50 lets the finish run before it is checked.
        host.pass(50);
        assertTrue(activity.isFinishing());
        assertEquals(Constants.CheckoutCounterActivityResult.RESULT_PAY_LATER, shadowOf(activity).getResultCode());
    }
}
