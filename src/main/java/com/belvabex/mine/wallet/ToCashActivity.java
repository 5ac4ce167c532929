/*
 * Runs the withdrawal screen: it reads the balance string from the intent, lets the user pick a
 * payout account and type an amount, and gates the submit button on that input. Each edit to the
 * amount goes through a watcher that keeps at most two decimals and puts a zero before a leading
 * dot, then calls checkInput to refresh the tip and the button. Submitting asks for a payee name,
 * then a password, and submitToCash sends the amount, account, hashed password and name. The
 * server status then opens the success screen, shows a wrong-password dialog, or changes nothing.
 * Chosen accounts arrive as an EventBus event, so the registration in initialized is matched by
 * the unregister in onDestroy.
 */
package com.belvabex.mine.wallet;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.belvabex.common.base.NormalBigTitleActivity;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.CollectionUtils;
import com.belvabex.common.utils.PreferenceUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.SecureUtils;
import com.belvabex.common.utils.StringUtils;
import com.belvabex.common.utils.TipAlertDialog;
import com.belvabex.common.view.ChooseEditMenu;
import com.belvabex.common.view.EditTextWithDel;
import com.belvabex.common.view.MessageDialog;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.ToCashResultInfo;
import com.belvabex.mine.events.ToCashChooseAccountEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

/**
 * ToCashPlatFormActivity opens this screen by this path and passes the balance under the
 * accountMoney key.
 */
@Route(path = "/uama_mine/ToCashActivity")
public class ToCashActivity extends NormalBigTitleActivity {

    @BindView(R2.id.cem_choose_platform)
    ChooseEditMenu cemChoosePlatform;
    @BindView(R2.id.tv_to_cash_tip)
    TextView tvToCashTip;
    @BindView(R2.id.edit_input_money)
    EditTextWithDel edit_input_money;
    @BindView(R2.id.tv_to_cash_all)
    TextView tvToCashAll;
    @BindView(R2.id.tv_to_cash_submit)
    TextView tvToCashSubmit;
    @BindView(R2.id.tv_to_cash_money_tip)
    TextView tvToCashMoneyTip;

    /**
     * Amounts above this value disable submit, and a value of zero or below hides the withdraw-all
     * link.
     */
    private double allMoney;//我的钱包余额
    /**
     * The raw string is kept so that the withdraw-all fill and the tip text show exactly the
     * balance that was passed in.
     */
    private String allMoneyStr;
    /**
     * Set by the name dialog; submitToCash returns at once while this is still null.
     */
    private String toCashName;

    private ApiService apiService;

    @Override
    protected void initialized() {
        apiService = RetrofitManager.createService(ApiService.class);

        // ToCashPlatFormActivity sends "0" in place of an empty value.
        allMoneyStr = getIntent().getStringExtra("accountMoney");
        allMoney = StringUtils.stringToDouble(allMoneyStr);
        if (allMoney <= 0) {
            tvToCashAll.setVisibility(View.GONE);
        }

        // Preselecting the first saved account lets submit become enabled without a visit to the
        // account screen.
        List<String> toCashAlipayAccounts = PreferenceUtils.getToCashAlipayAccount();
        if (CollectionUtils.hasData(toCashAlipayAccounts)) {
            cemChoosePlatform.setTextStr(toCashAlipayAccounts.get(0));
        }

        // Runs once before the watcher is attached, so the tip and button already match the preset
        // account and the empty amount.
        checkInput();

        edit_input_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Cuts the text to two decimals. For "12.345" the dot is at index 2 and 6 - 1 - 2
                // = 3 digits follow it, so the text is cut at index 5 to "12.34" and the cursor
                // moves to the end.
                if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                    // setText fires this watcher again, but the new text already has two decimals,
                    // so the branch does not repeat.
                    edit_input_money.setText(s);
                    edit_input_money.setSelection(s.length());
                }
                //判断第一个字符是不是"."
                if (s.toString().startsWith(".")) {
                    // For example, ".5" becomes "0.5". The re-entrant call no longer starts with a
                    // dot, so it stops there.
                    s = "0" + s;
                    edit_input_money.setText(s);
                    edit_input_money.setSelection(s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also runs after the setText corrections above, so the button state always
                // matches the final text.
                checkInput();
            }
        });

        // Registration lets getAccount receive ToCashChooseAccountEvent posts until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_to_cash;
    }

    @Override
    public String getBigTitle() {
        return getString(R.string.mine_wallet_tixian);
    }

    @OnClick({R2.id.tv_to_cash_all, R2.id.cem_choose_platform, R2.id.tv_to_cash_submit})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.cem_choose_platform) {
            Bundle bundle = new Bundle();
            // The current account is passed so that the entry screen opens with it.
            bundle.putString("cemChoosePlatform", cemChoosePlatform.getTextStr());
            ArouterUtils.startActivity("/uama_mine/InputCashAccountActivity", bundle);
        } else if (viewId == R.id.tv_to_cash_all) {
            // Filling the field fires the watcher, which runs checkInput against the full balance.
            edit_input_money.setText(allMoneyStr);
            edit_input_money.setSelection(allMoneyStr.length());
        } else if (viewId == R.id.tv_to_cash_submit) {

            // Rejects amounts under 0.10. For 0.09 a tip is shown and the field is cleared, and
            // through the watcher the clear greys out submit again.
            if (StringUtils.stringToDouble(edit_input_money.getText().toString()) < 0.10) {
                TipAlertDialog.showTip(mContext, getString(R.string.common_confirm), getString(R.string.to_cash_money_not_enough));
                edit_input_money.setText("");
                return;
            }

            // The name dialog comes before the password, because submitToCash needs toCashName.
            showInputNameDialog();
        }
    }

    /**
     * Checks in two stages. An amount over the balance shows the red over-limit tip, greys out
     * submit and returns. Otherwise the normal tip with the balance is shown, and submit is
     * enabled only when both the amount and the account are non-empty. With a balance of 50,
     * typing 60 takes the first path; typing 30 with an account chosen enables submit.
     */
    private void checkInput() {
        if (StringUtils.stringToDouble(edit_input_money.getText().toString()) > allMoney) {
            tvToCashMoneyTip.setText(R.string.mine_wallet_to_cash_tip2);
            tvToCashMoneyTip.setTextColor(ContextCompat.getColor(this, R.color.common_color_red));
            tvToCashSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.common_gray_shape_5radius));
            tvToCashSubmit.setClickable(false);
            return;
        } else {
            tvToCashMoneyTip.setText(String.format(getString(R.string.mine_wallet_to_cash_tip3), allMoneyStr));
            tvToCashMoneyTip.setTextColor(ContextCompat.getColor(this, R.color.common_font_normal));
        }

        if (TextUtils.isEmpty(edit_input_money.getText().toString()) || TextUtils.isEmpty(cemChoosePlatform.getTextStr())) {
            tvToCashSubmit.setClickable(false);
            tvToCashSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.common_gray_shape_5radius));
            tvToCashSubmit.setTextColor(ContextCompat.getColor(this, R.color.common_color_back_white));
        } else {
            tvToCashSubmit.setClickable(true);
            tvToCashSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.common_bg_btn_noraml));
            tvToCashSubmit.setTextColor(ContextCompat.getColor(this, R.color.common_font_normal));
        }
    }

    /**
     * money and payeeAccount are final because the callback reuses them for the success screen.
     * The progress dialog shown here is closed in onEnd whatever the outcome.
     */
    private void submitToCash(final String money, final String payeeAccount, String password) {

        if (toCashName == null)
            return;

        ProgressDialogUtils.showProgress(this, mContext.getString(R.string.uama_mine_please_wait));
        AdvancedRetrofitHelper.enqueue(this, apiService.toCashOnAlipay(money, payeeAccount, password, toCashName), new SimpleRetrofitCallback<SimpleResp<ToCashResultInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<ToCashResultInfo>> call, SimpleResp<ToCashResultInfo> response) {
                // Status 1 opens the success screen with the account and amount, and 10 shows the
                // wrong-password dialog. Status 3 and any other value leave the screen unchanged.
                int status = response.getData().getStatus();
                switch (status) {
                    case 1://提现成功
                        Bundle bundle = new Bundle();
                        bundle.putString("to_cash_account", payeeAccount);
                        bundle.putString("to_cash_money", money);
                        ArouterUtils.startActivity("/uama_mine/ToCashSuccess", bundle);
                        break;
                    case 3:
                        break;
                    case 10://交易密码错误
                        ToCashActivity.this.passwordWrong(response.getData());
                        break;
                }
            }

            @Override
            public void onEnd(Call<SimpleResp<ToCashResultInfo>> call) {
                super.onEnd(call);
                // onEnd closes the dialog opened before the enqueue.
                ProgressDialogUtils.cancelProgress();
            }
        });
    }

    /**
     * Builds the wrong-password dialog from the server message and the wrong-entry count. At
     * exactly 5 wrong entries the button labels change and index 0 does nothing. Below that, index
     * 0 reopens the password dialog and resubmits the current amount, account and stored name.
     * Index 1 always opens the phone screen.
     */
    private void passwordWrong(final ToCashResultInfo info) {
        String center;
        String right;
        if (info.getPasswordWrongCount() == 5) {
            center = mContext.getString(R.string.uama_mine_find_password);
            right = mContext.getString(R.string.uama_mine_cancel);
        } else {
            center = mContext.getString(R.string.uama_mine_forget_password);
            right = mContext.getString(R.string.uama_mine_re_input);
        }

        MessageDialog.showDoubleConfirmDialog(mContext, "", info.getMessage(), center, right, new MessageDialog.DialogDoubleConfirmClickListener() {
            @Override
            public void confirm(int which) {
                if (which == 0) {//重新输入
                    if (info.getPasswordWrongCount() != 5)
                        MessageDialog.showPasswordDialog(mContext, "", true, new MessageDialog.DialogPasswordCompeletedListener() {
                            @Override
                            public void confirm(int which, String pwd) {
                                if (which == 0)//完成
                                    submitToCash(edit_input_money.getText().toString(), cemChoosePlatform.getTextStr(), SecureUtils.getSHA(pwd + Constants.KEY));
                                else if (which == 1) {
                                    ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity");
                                }
                            }
                        });
                } else if (which == 1) {//找回密码
                    ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity");
                }
            }
        });
    }

    /**
     * The name is stored before it is checked, and an empty name ends the flow without the
     * password dialog.
     */
    private void showInputNameDialog() {
        InputNameDialog.showInputNameDialog(this, new InputNameDialog.InputListener() {
            @Override
            public void input(String name) {
                toCashName = name;
                if (TextUtils.isEmpty(toCashName))
                    return;

                // Password index 0 submits the current field values, and index 1 opens the phone
                // screen.
                MessageDialog.showPasswordDialog(mContext, "", true, new MessageDialog.DialogPasswordCompeletedListener() {
                    @Override
                    public void confirm(int which, String pwd) {
                        if (which == 0)//完成
                            submitToCash(edit_input_money.getText().toString(), cemChoosePlatform.getTextStr(), SecureUtils.getSHA(pwd + Constants.KEY));
                        else if (which == 1) {
                            ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity");
                        }
                    }
                });
            }

        });
    }

    @Subscribe
    public void getAccount(ToCashChooseAccountEvent event) {
        // An empty account is ignored, so the current choice stays.
        if (!TextUtils.isEmpty(event.account)) {
            cemChoosePlatform.setTextStr(event.account);
            checkInput();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register in initialized, and cancelCalls drops the requests
        // enqueued with this activity as their tag.
        EventBus.getDefault().unregister(this);
        AdvancedRetrofitHelper.cancelCalls(this);
    }
}
