/*
 * Lets the user pick the payout platform, and forwards the balance string it was opened with to
 * ToCashActivity under the same accountMoney key when the single platform item is tapped.
 */
package com.belvabex.mine.wallet;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.CommonMenuItem;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;

@Route(path = "/uama_mine/ToCashPlatFormActivity")
public class ToCashPlatFormActivity extends NormalBigTitleActivity {

    @BindView(R2.id.cmi_alipay)
    CommonMenuItem cmiAlipay;
    private String money;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_to_cash_platform;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.mine_wallet_to_cash_select);
    }

    @Override
    protected void initialized() {
        // getExtras() is used directly, so this screen must be opened with a bundle.
        money = getIntent().getExtras().getString("accountMoney");
    }

    @OnClick({R2.id.cmi_alipay})
    public void onViewClicked() {
        // An empty or missing balance is sent as "0", which makes ToCashActivity hide its
        // withdraw-all link.
        if (TextUtils.isEmpty(money)) {
            money = "0";
        }
        Bundle bundle = new Bundle();
        bundle.putString("accountMoney", money);
        ArouterUtils.startActivity("/uama_mine/ToCashActivity", bundle);
    }
}
