/*
 * Tests the exchange confirmation screen, which gets a product parsed from JSON under "info" and
 * the user's score under "score". The first test enters a count of 1 and submits, then expects the
 * success toast and a return to ScoreExchangeActivity. The second submits without a count once the
 * default receiver address has loaded, and expects the quantity-limit toast instead of an order.
 */
package com.braberel.activity.my.usercenter;

import android.content.Intent;
import android.widget.EditText;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.domain.ExchangProductDetail;
import com.braberel.host.AppHost;
import com.braberel.host.ServerTest;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ExchangeConfirmActivityTest extends ServerTest {

    @Test
    public void anExchangeToTheDefaultAddressIsPlaced() throws Exception {
        PreferenceUtils.putToken("stored-token");
        // The product needs 500 points and allows at most 2 per exchange. One item therefore costs
        // 500 of the 1200 points given and stays within both limits.
        ExchangProductDetail product = new Gson().fromJson(
                "{\"productId\":\"7301\",\"name\":\"社区定制保温杯\",\"requiredScore\":500,\"maxRedeemNumber\":2,"
                        + "\"remainingNumber\":12,\"availableFrom\":1500000000,\"availableTo\":4102444800,\"unit\":\"39.00\"}",
                ExchangProductDetail.class);
        ExchangeConfirmActivity screen = host.launch(ExchangeConfirmActivity.class,
                new Intent().putExtra("info", product).putExtra("score", "1200"));
        ((EditText) screen.findViewById(R.id.count)).setText("1");
        // The 500 ms pause lets the screen's loading settle before the submit. The second test
        // waits on the address explicitly instead.
        host.pass(500);
        AppHost.forgetTaps();
        screen.findViewById(R.id.exchange_submit).performClick();
        // "兑换成功" means the exchange succeeded. String.valueOf keeps the comparison working while
        // no toast has appeared yet.
        assertTrue(host.until(() -> "兑换成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // back to the score products
        assertTrue(host.until(() -> host.current() instanceof ScoreExchangeActivity));
    }

    @Test
    public void anEmptyCountPlacesNoOrder() throws Exception {
        PreferenceUtils.putToken("stored-token");
        ExchangProductDetail product = new Gson().fromJson(
                "{\"productId\":\"7301\",\"name\":\"社区定制保温杯\",\"requiredScore\":500,\"maxRedeemNumber\":2,"
                        + "\"remainingNumber\":12,\"availableFrom\":1500000000,\"availableTo\":4102444800,\"unit\":\"39.00\"}",
                ExchangProductDetail.class);
        ExchangeConfirmActivity screen = host.launch(ExchangeConfirmActivity.class,
                new Intent().putExtra("info", product).putExtra("score", "1200"));
        // Waiting for the receiver address rules out a missing address as the reason no order is
        // placed.
        assertTrue(host.until(() -> screen.mProductConfirmAddressManager.getMyReceiverAddress() != null));
        AppHost.forgetTaps();
        screen.findViewById(R.id.exchange_submit).performClick();
        // callsEnded must hold and 300 ms more must pass before the toast is read, so the toast
        // read is the one left after the submit's calls.
        assertTrue(host.until(AppHost::callsEnded));
        host.pass(300);
        // The expected toast says the exchange quantity exceeds the limit, with the count field
        // left empty.
        assertEquals("兑换数量超出限制", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }
}
