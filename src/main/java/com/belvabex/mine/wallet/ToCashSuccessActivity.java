/*
 * Shows a finished withdrawal: the account and amount passed under to_cash_account and
 * to_cash_money. All three exits, the title back arrow, the complete button and system back, go
 * through close.
 */
package com.belvabex.mine.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.BaseActivity;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.view.TitleBar;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;

@Route(path = "/uama_mine/ToCashSuccess")
public class ToCashSuccessActivity extends BaseActivity {

    @BindView(R2.id.tb_to_cash_success)
    TitleBar tbToCashSuccess;
    @BindView(R2.id.tv_to_cash_success_account)
    TextView tvToCashSuccessAccount;
    @BindView(R2.id.tv_to_cash_success_money)
    TextView tvToCashSuccessMoney;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_to_cash_success;
    }

    @Override
    protected void initialized() {
        tbToCashSuccess.customStyleWithLeft(mContext.getString(R.string.mine_wallet_tixian), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        String toCashAccount = getIntent().getStringExtra("to_cash_account");
        String toCashMoney = getIntent().getStringExtra("to_cash_money");
        tvToCashSuccessAccount.setText(toCashAccount);
        // StringUtils.withSpaceMoney formats the amount before display.
        tvToCashSuccessMoney.setText(StringUtils.withSpaceMoney(toCashMoney));
    }

    @OnClick({R2.id.tv_to_cash_success_complete})
    public void onViewClicked() {
        close();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super already finishes this screen, and close still brings the wallet screen to the
        // front.
        close();
    }

    /**
     * CLEAR_TOP with SINGLE_TOP removes the screens above an existing MyWalletActivity and reuses
     * that instance instead of making a new one; this screen is then finished.
     */
    private void close() {
        Intent intent = new Intent(this, MyWalletActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
