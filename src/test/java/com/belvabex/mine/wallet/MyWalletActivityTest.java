package com.belvabex.mine.wallet;

import android.widget.ImageButton;
import android.widget.TextView;

import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.UserInfo;
import com.belvabex.common.utils.PreferenceUtils;
import com.braberel.host.AppHost;
import com.braberel.R;
import com.braberel.host.ServerTest;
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
        DataConstants.setUserInfoHistory(new Gson().fromJson("{\"isSetPaymentPassword\":true}", UserInfo.class));
        MyWalletActivity wallet = host.launch(MyWalletActivity.class, null);
        String shown = AppHost.describe(wallet);
        assertTrue(shown, shown.contains("充值") && shown.contains("提现") && shown.contains("设置支付密码") && shown.contains("《钱包安全保护协议》"));
        wallet.findViewById(R.id.wallet_tixian).performClick();
        assertTrue(host.until(() -> host.current() instanceof ToCashPlatFormActivity && AppHost.describe(host.current()).contains("支付宝")));
        host.current().findViewById(R.id.cmi_alipay).performClick();
        assertTrue(host.until(() -> host.current() instanceof ToCashActivity));
    }
}
