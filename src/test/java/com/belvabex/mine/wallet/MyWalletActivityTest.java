package com.belvabex.mine.wallet;

import android.widget.TextView;

import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.R;
import com.braberel.host.ServerTest;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyWalletActivityTest extends ServerTest {

    @Test
    public void showsTheBalanceFromTheServer() throws Exception {
        PreferenceUtils.putToken("stored-token");
        MyWalletActivity wallet = host.launch(MyWalletActivity.class, null);
        TextView money = wallet.findViewById(R.id.money_tv);
        long end = System.currentTimeMillis() + 5000;
        while (!"1,288.50".contentEquals(money.getText()) && System.currentTimeMillis() < end) {
            host.pass(50);
            Thread.sleep(20);
        }
        assertEquals("1,288.50", money.getText().toString());
    }
}
