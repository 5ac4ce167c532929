/*
 * Exercises the wallet screen against the test server. It covers the balance the screen loads, the
 * back button, the button labels, and the withdraw path to the Alipay form. It also checks that a
 * pay password set from the wallet is still in effect after a fresh log-in. That last test logs in
 * twice with the same phone number, so it depends on what the first pass saved being read back by
 * the second.
 */
package com.belvabex.mine.wallet;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.home.MainActivity;
import com.braberel.host.AppHost;
import com.braberel.R;
import com.braberel.activity.wealth.RechargeActivity;
import com.braberel.activity.wealth.SetPaymentPasswordActivity;
import com.braberel.activity.wealth.SetPhoneKeepActivity;
import com.braberel.host.ServerTest;
import com.belvabex.user.view.LoginActivityTest;
import com.google.gson.Gson;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyWalletActivityTest extends ServerTest {

    @Test
    public void showsTheBalanceFromTheServer() throws Exception {
        PreferenceUtils.putToken("stored-token");
        MyWalletActivity wallet = host.launch(MyWalletActivity.class, null);
        TextView money = wallet.findViewById(R.id.money_tv);
        // The balance arrives asynchronously, formatted with a thousands separator and two
        // decimals. The next assertion reports the mismatch if it never came.
        host.until(() -> "1,288.50".contentEquals(money.getText()));
        assertEquals("1,288.50", money.getText().toString());
        // the back button shows its art and closes the wallet
        ImageButton back = wallet.findViewById(R.id.back_btn);
        assertTrue(back.isShown() && back.getDrawable() != null);
        AppHost.forgetTaps();
        back.performClick();
        assertTrue(wallet.isFinishing());
    }

    @Test
    public void theButtonsShowTheirWordsAndWithdrawingLeadsToAlipay() throws Exception {
        PreferenceUtils.putToken("stored-token");
        // Stores a cached user whose isSetPaymentPassword is true before the wallet launches.
        // Every other UserInfo field is left at its Gson default.
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"isSetPaymentPassword\":true}", UserInfo.class));
        MyWalletActivity wallet = host.launch(MyWalletActivity.class, null);
        String shown = AppHost.describe(wallet);
        // The described screen text is the assertion message, so a failure shows what the wallet
        // actually displayed.
        assertTrue(shown, shown.contains("充值") && shown.contains("提现") && shown.contains("设置支付密码") && shown.contains("《钱包安全保护协议》"));
        wallet.findViewById(R.id.wallet_tixian).performClick();
        // The platform choice screen must be current and must show the Alipay option before that
        // option is clicked.
        assertTrue(host.until(() -> host.current() instanceof ToCashPlatFormActivity && AppHost.describe(host.current()).contains("支付宝")));
        host.current().findViewById(R.id.cmi_alipay).performClick();
        assertTrue(host.until(() -> host.current() instanceof ToCashActivity));
    }

    @Test
    public void aPayPasswordSetInTheWalletIsKeptAtTheNextLogIn() throws Exception {
        LoginActivityTest.logIn(host, "13800000001");
        host.launch(MainActivity.class, null); // the main screen reads the signed-in user
        // Waits until the current user has the id returned by the log-in, "1001", so the wallet
        // opens for that account.
        assertTrue(host.until(() -> "1001".equals(DataConstants.getCurrentUser().getUserId())));
        MyWalletActivity wallet = host.launch(MyWalletActivity.class, null);
        wallet.findViewById(R.id.set_pay_password_tv).performClick();
        assertTrue(host.until(() -> host.current() instanceof SetPhoneKeepActivity));
        ((EditText) host.current().findViewById(R.id.input_short_msg)).setText("123456");
        host.current().findViewById(R.id.btn_next_step).performClick();
        assertTrue(host.until(() -> host.current() instanceof SetPaymentPasswordActivity));
        SetPaymentPasswordActivity set = (SetPaymentPasswordActivity) host.current();
        ((EditText) ((ViewGroup) set.findViewById(R.id.et_password)).getChildAt(0)).setText("135790");
        ((EditText) ((ViewGroup) set.findViewById(R.id.et_repeat_password)).getChildAt(0)).setText("135790");
        set.findViewById(R.id.btn_sure).performClick();
        assertTrue(host.until(set::isFinishing));
        // A later log-in reads it back: recharging asks for no pay password.
        LoginActivityTest.logIn(host, "13800000001");
        host.launch(MainActivity.class, null);
        // Waits on AppHost.callsEnded before opening the wallet again, so whatever the main screen
        // loads at launch has arrived first.
        assertTrue(host.until(AppHost::callsEnded));
        MyWalletActivity again = host.launch(MyWalletActivity.class, null);
        AppHost.forgetTaps();
        again.findViewById(R.id.wallet_charge_tv).performClick();
        assertTrue(host.until(() -> host.current() instanceof RechargeActivity));
    }
}
