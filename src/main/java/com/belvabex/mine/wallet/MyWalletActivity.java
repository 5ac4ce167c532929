/*
 * Shows the wallet balance for either the current user or an organization; the mode comes from the
 * "orgInfo" extra, checked by isOrg. The balance is loaded through the presenter, which reports
 * back via showMoney, showLoading and hideLoading; pull-to-refresh loads it again. Buttons open
 * the protocol, recharge, withdrawal and pay-password pages. Recharge and withdrawal first check
 * for a pay password. Recharge is started for result code 100; on return the balance is reloaded
 * quietly and red packets for that recharge are fetched, which come back through showRedPackets.
 * The activity is registered on EventBus in initialized and unregistered in onDestroy, so an org
 * password change can update orgInfo.
 */
package com.belvabex.mine.wallet;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.belvabex.common.base.MBaseActivity;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CurrentOrgInfo;
import com.belvabex.common.event.OrgPayPasswordEvent;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.utils.ProductUtils;
import com.belvabex.common.utils.ProgressDialogUtils;
import com.belvabex.common.utils.Tool;
import com.belvabex.common.view.UMAlertDialog;
import com.belvabex.common.view.UamaRefreshView;
import com.belvabex.mine.R;
import com.belvabex.mine.R2;
import com.belvabex.mine.api.ApiService;
import com.belvabex.mine.bean.MoneyInComeInfo;
import com.belvabex.mine.bean.RedPacket;
import com.belvabex.mine.di.DaggerMineComponent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;

@Route(path = "/uama_mine/MyWalletActivity")
public class MyWalletActivity extends MBaseActivity<MyWalletContract.View, MyWalletPresenter>
        implements MyWalletContract.View {
    @BindView(R2.id.back_btn)
    ImageButton backBtn;
    @BindView(R2.id.safe_protocol_tv)
    TextView safeProtocolTv;
    @BindView(R2.id.money_tv)
    TextView moneyTv;
    @BindView(R2.id.set_pay_password_tv)
    TextView setPayPasswordTv;
    @BindView(R2.id.my_wallet)
    TextView myWallet;
    @BindView(R2.id.umRefresh_view)
    UamaRefreshView umRefreshView;
    @BindView(R2.id.wallet_charge_tv)
    TextView walletChargeTv;
    @BindView(R2.id.account_safe_protocol_tv)
    TextView accountSafeProtocolTv;
    @BindView(R2.id.line1)
    View lineTixian;
    @BindView(R2.id.wallet_tixian)
    TextView walletTixian;

    /**
     * Null or lacking an org id means the personal wallet.
     */
    private CurrentOrgInfo orgInfo = null;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_my_wallet;
    }

    @Override
    protected void initialized() {
        orgInfo = (CurrentOrgInfo) getIntent().getSerializableExtra("orgInfo");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            // OR-ing keeps any window flags already set while adding the translucent status bar,
            // which exists from KitKat on.
            localLayoutParams.flags = (WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | localLayoutParams.flags);
        }
        umRefreshView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // true asks the presenter to show its progress indicator; only the result path
                // passes false.
                getMoneyFun(true);
            }
        });
        getMoneyFun(true);
        // Organization wallets hide the withdrawal entry and its divider line.
        if (isOrg()) {
            myWallet.setText(R.string.org_packet);
            walletTixian.setVisibility(View.GONE);
            lineTixian.setVisibility(View.GONE);
        }
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initInject() {
        DaggerMineComponent.builder().build().inject(this);
    }

    @Override
    public void showLoading() {
        umRefreshView.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        umRefreshView.setRefreshing(false);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtil.show(mContext, msg);
    }

    @Override
    public void showMoney(String money) {
        if (money != null) {
            // A null amount leaves the previous text in place; other amounts are formatted by
            // ProductUtils.getThousandsMoneyStyle.
            moneyTv.setText(ProductUtils.getThousandsMoneyStyle(money));
        }
    }

    @Override
    public void showRedPackets(List<RedPacket> redPackets) {
        // Nothing opens for a null or empty list.
        if (redPackets == null || redPackets.size() < 1) {
            return;
        }
        // Copied into an ArrayList because Bundle.putSerializable needs a Serializable, and the
        // List interface is not one.
        ArrayList<RedPacket> packets = new ArrayList<>();
        packets.addAll(redPackets);
        Bundle bundle = new Bundle();
        bundle.putSerializable("redPacketList", packets);
        bundle.putInt("type", 0);
        ArouterUtils.startActivity("/uama_mine/RedPacketDialogActivity", bundle);
    }

    @OnClick({R2.id.back_btn, R2.id.safe_protocol_tv, R2.id.wallet_tixian,
            R2.id.wallet_charge_tv, R2.id.set_pay_password_tv, R2.id.account_safe_protocol_tv})
    public void onViewClicked(View view) {
        // Clicks for which Tool.isFastDoubleClick returns true are dropped before any branch runs.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        // Ids are compared in an if/else chain; R fields in Android library modules are not
        // constants, so a switch cannot use them.
        int i = view.getId();
        if (i == R.id.back_btn) {
            finish();

        } else if (i == R.id.safe_protocol_tv) {
            //钱包安全保护协议 账户安全保护协议
            Bundle bundle = new Bundle();
            // This and the account_safe_protocol_tv branch open the same protocol page with type
            // "2"; only the other branch also logs an analytics event.
            bundle.putString("type", "2");
            bundle.putString("otherCommunityId", getIntent().getStringExtra("otherCommunityId"));
            ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle);

        } else if (i == R.id.wallet_charge_tv) {
            //充值
            if (!hasPayPassword()) {
                // Without a pay password, a prompt offers to open the password page instead of
                // recharging.
                new UMAlertDialog.UMBuilder(this)
                        .setNegativeButtonStr(R.string.common_cancel)
                        .setPositiveButton(R.string.mine_go_set, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("orgInfo", orgInfo);
                                ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
                            }
                        })
                        .setMessage(R.string.mine_tip_no_pay_password)
                        .show();
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("orgInfo", orgInfo);
                // Request code 100 is the one onActivityResult reacts to.
                ArouterUtils.startActivityForResult("/uama_lift/RechargeActivity", bundle, this, 100);
            }
            // Logged on every recharge tap, whether or not a pay password exists.
            LotuseeAndUmengUtils.onV40Event(mContext, "mine_wallet_recharge_click");

        } else if (i == R.id.wallet_tixian) {
            //提现
            if (!hasPayPassword()) {
                // Withdrawal uses the same pay-password prompt as recharge.
                new UMAlertDialog.UMBuilder(this)
                        .setNegativeButtonStr(R.string.common_cancel)
                        .setPositiveButton(R.string.mine_go_set, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("orgInfo", orgInfo);
                                ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity");
                            }
                        })
                        .setMessage(R.string.mine_tip_no_pay_password)
                        .show();
            } else {
                // With a password set, the withdrawable amount is fetched first and then passed to
                // the platform screen.
                getMoneyIncome();
            }

        } else if (i == R.id.set_pay_password_tv) {
            //设置支付密码
            Bundle bundle = new Bundle();
            bundle.putSerializable("orgInfo", orgInfo);
            ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
            LotuseeAndUmengUtils.onV40Event(mContext, "mine_wallet_payment_password_click");

        } else if (i == R.id.account_safe_protocol_tv) {
            //钱包安全保护协议
            Bundle bundle = new Bundle();
            bundle.putString("type", "2");
            bundle.putString("otherCommunityId", getIntent().getStringExtra("otherCommunityId"));
            ArouterUtils.startActivity("/uama_main/ProtocolActivity", bundle);
            LotuseeAndUmengUtils.onV40Event(mContext, "mine_account_safe_protocol_click");
        }
    }

    private void getMoneyIncome() {
        // A progress dialog is shown and then cancelled in onEnd. A response with null data and an
        // error both show the same failure toast. Only data that is present is passed on as
        // "accountMoney".
        ProgressDialogUtils.showProgress(this);
        AdvancedRetrofitHelper.enqueue(this
                , RetrofitManager.createService(ApiService.class).getMoneyIncome()
                , new SimpleRetrofitCallback<SimpleResp<MoneyInComeInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<MoneyInComeInfo>> call, SimpleResp<MoneyInComeInfo> resp) {
                        if (resp.getData() == null) {
                            ToastUtil.show(mContext, R.string.wallet_get_money_in_come_fail);
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("accountMoney", resp.getData().getMoneyIncome());
                        ArouterUtils.startActivity("/uama_mine/ToCashPlatFormActivity", bundle);
                    }

                    @Override
                    public void onError(Call<SimpleResp<MoneyInComeInfo>> call, String errCode, String errMsg) {
                        ToastUtil.show(mContext, R.string.wallet_get_money_in_come_fail);
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<MoneyInComeInfo>> call) {
                        super.onEnd(call);
                        ProgressDialogUtils.cancelProgress();
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The balance is reloaded without a progress indicator even when recharge was cancelled.
        // Red packets are requested only on RESULT_OK with a non-empty "rechargeId".
        if (requestCode == 100) {
            getMoneyFun(false);
            if (resultCode == RESULT_OK) {
                String rechargeId = data.getStringExtra("rechargeId");
                if (!TextUtils.isEmpty(rechargeId)) {
                    mPresenter.getRedPacketsById(rechargeId);
                }
            }
        }
    }

    private boolean hasPayPassword() {
        if (isOrg()) {
            // Organizations use the flag on orgInfo; otherwise the current user's flag is read.
            return orgInfo.isOrgSetPaymentPassword();
        }
        return DataConstants.getCurrentUser().isIsSetPaymentPassword();
    }

    private void getMoneyFun(boolean isShowProgressDialog) {
        if (isOrg()) {
            // Organization balances are queried by org id.
            mPresenter.getOrgMoney(isShowProgressDialog, orgInfo.getOrgId());
        } else {
            mPresenter.getMoney(isShowProgressDialog);
        }
    }

    @Subscribe
    public void passwordChange(OrgPayPasswordEvent event) {
        // Updates the local flag so the next recharge or withdrawal tap passes hasPayPassword
        // without a reload.
        orgInfo.setOrgSetPaymentPassword(true);
    }

    private boolean isOrg() {
        // For example, an orgInfo whose org id is empty counts as the personal wallet.
        if (orgInfo == null) {
            return false;
        } else {
            return !TextUtils.isEmpty(orgInfo.getOrgId());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initialized, so events stop once the activity is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
