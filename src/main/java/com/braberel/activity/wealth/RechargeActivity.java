/*
 * Lets the user top up a wallet balance for themselves or for an organisation. A preset list of
 * recharge options comes from the server and is shown in a grid. Picking an option or typing an
 * amount keeps the grid selection and the amount field in step. A polling timer waits for typing
 * to pause before asking the server what red-packet bonus that amount earns. Submitting the amount
 * opens a payment menu that leads to Alipay or a WeChat-style flow inherited from the base class.
 * Each payment callback then polls the payment status once and returns a result to the caller.
 */
package com.braberel.activity.wealth;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.braberel.R;
import com.braberel.activity.my.PayBaseActivity;
import com.braberel.adapter.RechargeCardAdapter;
import com.braberel.alipay.AliPayResult;
import com.braberel.alipay.AliPayUtils;
import com.braberel.domain.RechargeCardInfo;
import com.braberel.domain.SubmitRechargeInfo;
import com.braberel.domain.resp.AliPayInfoResp;
import com.braberel.domain.resp.PayStatusResp;
import com.braberel.net.service.AfterSalesService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.StringUtils;
import com.braberel.view.MessageDialog;
import com.braberel.view.myprogress.XProgressDialog;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.entity.CurrentOrgInfo;
import com.belvabex.common.view.MyGridView;
import com.belvabex.common.view.UMAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;

@Route(path = "/uama_lift/RechargeActivity")
public class RechargeActivity extends PayBaseActivity implements RechargeCardAdapter.RootViewOnclickListenr, AliPayResult.AliPayResultListener {

    protected static final int WAIT = 11111;
    protected static final int ERROR = 11112;

    /**
     * When the caller passes this value as the "from" extra, backing out through the title bar
     * also reports RESULT_OK.
     */
    public static final int OEDER_RECHARGE = 11113;
    @BindView(R.id.gv_card_counts)
    MyGridView gvCardCounts;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_recharge_card)
    TextView tvRechargeCard;
    @BindView(R.id.et_recharge_counts)
    EditText etRechargeCounts;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    /**
     * This is the same list instance the adapter was built with, so it is cleared and refilled in
     * place rather than replaced.
     */
    List<RechargeCardInfo.DataBean.ActivityListBean> infos;
    @BindView(R.id.input_tip_tv)
    TextView inputTipTv;
    RechargeCardAdapter mAdapter;
    RechargeCardInfo cardInfo;
    /**
     * The input debounce timer: it is non-null only while a bonus lookup is pending, and stopTimer
     * sets it back to null.
     */
    Timer mTimer;
    /**
     * Counts timer ticks since the last keystroke; afterTextChanged resets it to 0 while the timer
     * runs.
     */
    private long lastTime = 0;
    private CurrentOrgInfo orgInfo;
    /**
     * Defaults to -1 when the extra is absent, which never equals OEDER_RECHARGE.
     */
    private int from = -1;
    /**
     * Set only on the Alipay path; paySuccess returns it to the caller as "rechargeId".
     */
    String payInfoId;

    @Override
    protected void setupViews() {
        // May be null; isOrg and hasPayPassword treat a null value, or one with an empty org id,
        // as a personal recharge.
        orgInfo = (CurrentOrgInfo) getIntent().getSerializableExtra("orgInfo");
    }

    @Override
    protected void initialized() {
        from = getIntent().getIntExtra("from", -1);
        setBitTitle(getString(R.string.tab_bill_recharge));
        mTitleBar.leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (from == OEDER_RECHARGE)
                    setResult(RESULT_OK);
                finish();
            }
        });
        tvRechargeCard.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        infos = new ArrayList<>();
        // The request is enqueued before mAdapter is created below; its success callback depends
        // on mAdapter being set by the time the response arrives.
        getRedPackageList();
        mAdapter = new RechargeCardAdapter(mContext, infos);
        gvCardCounts.setAdapter(mAdapter);
        etRechargeCounts.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Strips one leading zero per pass; setText fires the watcher again, so "05"
                // becomes "5", and "0" alone becomes empty.
                if (s.toString().startsWith("0")) {
                    etRechargeCounts.setText(s.toString().replaceFirst("0", ""));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Selects only the option whose recharge amount matches the typed text exactly as
                // a string, so typing the amount of a preset highlights it.
                for (int i = 0; i < infos.size(); i++) {
                    if (s.toString().equals(infos.get(i).getRechargeMoney())) {
                        infos.get(i).setSelected(true);
                    } else {
                        infos.get(i).setSelected(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // The first keystroke starts a 500 ms timer; later keystrokes only reset lastTime,
                // which postpones the lookup to a later tick.
                if (mTimer == null)
                    startTimer();
                else
                    lastTime = 0;
                // The button only changes style here; the empty-amount case is actually rejected
                // in onClick.
                if (etRechargeCounts.getText().toString().trim().length() > 0) {
                    tvOk.setBackgroundResource(R.drawable.common_bg_btn_noraml);
                    tvOk.setTextColor(ContextCompat.getColor(getContext(), R.color.common_font_normal));
                } else {
                    tvOk.setBackgroundResource(R.drawable.common_bg_btn_failed);
                    tvOk.setTextColor(ContextCompat.getColor(getContext(), R.color.font_white));
                }
            }
        });
        // The user is prompted right away if the relevant account (organisation or current user)
        // has no payment password set. The dialog only offers a link to the setup screen.
        if (!hasPayPassword()) {
            new UMAlertDialog.UMBuilder(this)
                    .setNegativeButtonStr(R.string.common_cancel)
                    .setPositiveButton(R.string.mine_go_set, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("from", 0);
                            qStartActivity(SetPhoneKeepActivity.class, bundle);
                        }
                    })
                    .setMessage(R.string.mine_tip_no_pay_password)
                    .show();
        }
        setWXPayServe();
    }

    /**
     * Fetches the recharge options for type "1" and replaces the grid contents. Errors are
     * ignored, so the grid keeps its old items.
     */
    private void getRedPackageList() {
        AdvancedRetrofitHelper.enqueue(RechargeActivity.this, RetrofitManager.createService(AfterSalesService.class).getRechargeActivity("1"),
                new SimpleRetrofitCallback<RechargeCardInfo>() {
                    @Override
                    public void onSuccess(Call<RechargeCardInfo> call, RechargeCardInfo resp) {
                        cardInfo = resp;
                        infos.clear();
                        // A missing data object or option list leaves the grid empty instead of
                        // failing.
                        if (cardInfo.getData() != null && cardInfo.getData().getActivityList() != null) {
                            infos.addAll(cardInfo.getData().getActivityList());
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Call<RechargeCardInfo> call, String e, String errorMsg) {

                    }

                    @Override
                    public void onEnd(Call<RechargeCardInfo> call) {

                    }
                });
    }

    String redPacketMoney = "";

    /**
     * Asks the server what red packet the given amount earns. The response amount is parsed as a
     * double to decide which tip view is shown.
     */
    private void getRedPackageCounts(String money) {
        AdvancedRetrofitHelper.enqueue(RechargeActivity.this, RetrofitManager.createService(AfterSalesService.class).getRedPacketByRechargeMoney("1", money),
                new SimpleRetrofitCallback<SimpleResp<String>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                        String data = resp.getData();
                        redPacketMoney = data;
                        // A positive bonus replaces the generic input tip with the formatted bonus
                        // text. Zero or an unparsable value falls back to the generic tip.
                        if (StringUtils.stringToDouble(data) > 0) {
                            inputTipTv.setVisibility(View.GONE);
                            tvTips.setText(String.format(getString(R.string.recharge_reback_redpackage_count), data));
                            tvTips.setVisibility(View.VISIBLE);
                        } else {
                            tvTips.setText("");
                            inputTipTv.setVisibility(View.VISIBLE);
                            tvTips.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<String>> call, String e, String errorMsg) {

                    }

                    @Override
                    public void onEnd(Call<SimpleResp<String>> call) {

                    }
                });
    }

    /**
     * The timer fires on a background thread, so each tick only posts message 1 to mHandler, which
     * does the UI work on the main thread.
     */
    public void startTimer() {
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        }, 500, 500);
    }

    public void stopTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // A tick with lastTime 0 only bumps it to 1. For example, a keystroke at t=0 with
                // the timer running resets it, the next tick sets 1, and the tick after that
                // performs the lookup.
                if (lastTime < 1) {
                    lastTime++;
                    return;
                }
                // The timer is stopped before the lookup, so the next keystroke starts a fresh
                // timer instead of resetting lastTime.
                stopTimer();
                // An empty field skips the network call and simply shows the generic input tip.
                if (!TextUtils.isEmpty(etRechargeCounts.getText().toString()))
                    getRedPackageCounts(etRechargeCounts.getText().toString());
                else {
                    tvTips.setVisibility(View.GONE);
                    inputTipTv.setVisibility(View.VISIBLE);
                }

            }
        }
    };

    /**
     * The click listener is attached in onResume and removed in onStop, so grid taps only reach
     * this activity while it is visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mAdapter != null)
            mAdapter.removeClickListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null)
            mAdapter.registerClickListener(this);
    }

    /**
     * Marks the tapped option and copies its amount into the field. That setText also runs the
     * TextWatcher, which reapplies the selection and starts the bonus lookup.
     */
    @Override
    public void onclick(int position) {
        for (int i = 0; i < infos.size(); i++) {
            if (i == position) {
                infos.get(i).setSelected(true);
            } else {
                infos.get(i).setSelected(false);
            }
        }
        etRechargeCounts.setText(infos.get(position).getRechargeMoney());
        // Moves the cursor to the end of the inserted amount.
        etRechargeCounts.setSelection(etRechargeCounts.getText().length());

        mAdapter.notifyDataSetChanged();
        LotuseeAndUmengUtils.onV40MapEvent(mContext, "mine_wallet_recharge_count_click", "rechargeMoney", infos.get(position).getRechargeMoney());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wealth_recharge_layout;
    }

    @Override
    public boolean isBigTitle() {
        return true;
    }

    @OnClick({R.id.tv_recharge_card, R.id.tv_ok})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_recharge_card) {
            // The card-recharge link is blocked behind the same payment-password prompt used at
            // startup.
            if (!hasPayPassword()) {
                new UMAlertDialog.UMBuilder(this)
                        .setNegativeButtonStr(R.string.common_cancel)
                        .setPositiveButton(R.string.mine_go_set, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("from", 0);
                                qStartActivity(SetPhoneKeepActivity.class, bundle);
                            }
                        })
                        .setMessage(R.string.mine_tip_no_pay_password)
                        .show();
                return;
            }
            Bundle bundle = new Bundle();
            // For an organisation, its id is passed on so the card recharge screen acts for that
            // organisation.
            if (isOrg()){
                bundle.putString("orgId",orgInfo.getOrgId());
            }
            qStartActivity(GreenTownRechargeCardActivity.class, bundle);
            LotuseeAndUmengUtils.onV40Event(mContext, "mine_wallet_goto_greentown_recharge__click");
        } else if (id == R.id.tv_ok) {
            // Silently ignores a tap when no amount has been entered.
            if (TextUtils.isEmpty(etRechargeCounts.getText().toString())) {
                return;
            }
            if (!hasPayPassword()) {
                new UMAlertDialog.UMBuilder(this)
                        .setNegativeButtonStr(R.string.common_cancel)
                        .setPositiveButton(R.string.mine_go_set, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("from", 0);
                                qStartActivity(SetPhoneKeepActivity.class, bundle);
                            }
                        })
                        .setMessage(R.string.mine_tip_no_pay_password)
                        .show();
                return;
            }
            submitRecharge();
            LotuseeAndUmengUtils.onV40Event(mContext, "mine_wallet_recharge_submit_click");
        }
    }

    XProgressDialog dialog;

    @Override
    protected void rechargeSuccessAliPay(AliPayInfoResp data) {
        super.rechargeSuccessAliPay(data);
        AliPayResult aliPayResult = new AliPayResult();
        aliPayResult.setAliPayResultListener(this);
        payInfoId = data.getPayInfoId();
        AliPayUtils.onAliPay(this, aliPayResult, data.getBody());
    }

    SubmitRechargeInfo submitRechargeInfo;

    /**
     * Sends the typed amount, and the current recharge activity id when one is known, to create an
     * order.
     */
    private void submitRecharge() {
        String orderMoney = etRechargeCounts.getText().toString();
        Map<String, String> param = new HashMap<>();
        param.put("orderMoney", orderMoney);

        // The activity id is only sent once the option list has loaded with a non-empty id.
        if (cardInfo != null
                && cardInfo.getData() != null
                && !TextUtils.isEmpty(cardInfo.getData().getRechargeActivityId())) {
            param.put("rechargeActivityId", cardInfo.getData().getRechargeActivityId());
        }
        // Organisation recharges add payCategory "1" and the org id; personal recharges send
        // neither.
        if (isOrg()) {
            param.put("payCategory", "1");
            param.put("orgId", orgInfo.getOrgId());
        }
        AdvancedRetrofitHelper.enqueue(RechargeActivity.this, RetrofitManager.createService(AfterSalesService.class).submitRecharge(param),
                new SimpleRetrofitCallback<SimpleResp<SubmitRechargeInfo>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<SubmitRechargeInfo>> call, SimpleResp<SubmitRechargeInfo> resp) {
                        submitRechargeInfo = resp.getData();
                        // A null payload ends the flow without any message.
                        if (submitRechargeInfo == null) return;
                        if (submitRechargeInfo.isSuccess()) {
                            MessageDialog.showPaymentBottomMenu(mContext, new MessageDialog.MenuDialogOnItemClickListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Menu position 1 starts Alipay and position 2 starts the
                                    // WeChat-style flow. Organisation payments omit the activity
                                    // detail id and pass org id with category 1, while personal
                                    // payments pass an empty org id and category 0.
                                    if (position == 1) {
                                        getAliPayRechargeInfo("rechargeCommon", isOrg() ? null : submitRechargeInfo.getRechargeActivityDetailId(), submitRechargeInfo.getOrderMoney(), isOrg() ? orgInfo.getOrgId() : "", isOrg() ? 1 : 0);
                                    } else if (position == 2) {
                                        getWXRechargeInfo("rechargeCommon", isOrg() ? null : submitRechargeInfo.getRechargeActivityDetailId(), submitRechargeInfo.getOrderMoney(), isOrg() ? orgInfo.getOrgId() : "", isOrg() ? 1 : 0);
                                    }
                                }
                            });
                        } else {
                            // A non-success result means the recharge offer no longer applies.
                            // Confirming clears the input and tip and reloads the options.
                            new UMAlertDialog.UMBuilder(mContext)
                                    .setPositiveButton(mContext.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            etRechargeCounts.setText("");
                                            tvTips.setText("");
                                            getRedPackageList();
                                        }
                                    })
                                    .setMessage(R.string.reharge_active_change_try_again)
                                    .show();
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<SubmitRechargeInfo>> call, String e, String errorMsg) {

                    }

                    @Override
                    public void onEnd(Call<SimpleResp<SubmitRechargeInfo>> call) {

                    }
                });
    }

    /**
     * The progress dialog is created and shown only while the dialog field is still null. The
     * query starts after a 1000 ms delay.
     */
    private void queryPayStatus(final String orderId) {
        if (dialog == null) {
            dialog = new XProgressDialog(RechargeActivity.this, getString(R.string.recharge_confirming_wait_a_monent), 2);
            dialog.show();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestQueryPayStatus(orderId);
            }
        }, 1000);
    }

    /**
     * Queries the status of a "recharge" order and dismisses the progress dialog on success or
     * error before acting on the result.
     */
    protected void requestQueryPayStatus(final String orderId) {
        AdvancedRetrofitHelper.enqueue(RechargeActivity.this, RetrofitManager.createService(AfterSalesService.class).queryPayStatus("recharge", orderId),
                new SimpleRetrofitCallback<SimpleResp<PayStatusResp>>() {
                    @Override
                    public void onSuccess(Call<SimpleResp<PayStatusResp>> call, SimpleResp<PayStatusResp> resp) {
                        if (dialog != null)
                            dialog.dismiss();
                        if (resp.getData() == null)
                            return;
                        String success = resp.getData().success;
                        // Status "1" means paid and finishes with a success result. "2" means
                        // still being confirmed. Any other value shows a failure toast and keeps
                        // the screen open.
                        if ("1".equals(success)) {
                            ToastUtil.show(mContext, R.string.recharge_success);
                            paySuccess();
                        } else if ("2".equals(success)) {
                            showPayQueRenAlert();
                        } else {
                            ToastUtil.show(mContext, R.string.recharge_fail_try_again);
                        }
                    }

                    @Override
                    public void onError(Call<SimpleResp<PayStatusResp>> call, String e, String errorMsg) {
                        if (dialog != null)
                            dialog.dismiss();
                    }

                    @Override
                    public void onEnd(Call<SimpleResp<PayStatusResp>> call) {

                    }
                });
    }

    /**
     * The dialog cannot be cancelled, so leaving it is possible only through confirm, which
     * finishes the activity the same way as a confirmed payment.
     */
    private void showPayQueRenAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(RechargeActivity.this);
        builder.setCancelable(false);
        builder.setMessage(R.string.recharge_confirming_check_my_order);
        builder.setPositiveButton(mContext.getString(R.string.common_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                paySuccess();
            }
        });
        builder.show();
    }

    @Override
    public void onAliPaySuccess() {
        queryPayStatus(payInfoId);
    }

    @Override
    public void onAliPayFailure() {
        ToastUtil.show(mContext, R.string.recharge_not_yet_success);
    }

    @Override
    public void onAlipayCancel() {
        ToastUtil.show(mContext, R.string.recharge_cancel_tip);
    }

    /**
     * A pending Alipay result is treated like success, so the server status query decides the
     * outcome.
     */
    @Override
    public void onAlipayWait() {
        queryPayStatus(payInfoId);
    }

    /**
     * Returns RESULT_OK with the pay info id and "pay_result" set to "success", then closes the
     * screen.
     */
    private void paySuccess() {
        Intent extra = new Intent();
        extra.putExtra("rechargeId", payInfoId);
        extra.putExtra("pay_result", "success");
        setResult(RESULT_OK, extra);
        finish();
    }

    /**
     * The WeChat-style path polls with the out-trade number it receives rather than payInfoId.
     */
    @Override
    protected void setWXPaySuccess(String outTradeNo) {
        super.setWXPaySuccess(outTradeNo);
        queryPayStatus(outTradeNo);
    }

    /**
     * Organisation mode requires both an org object and a non-empty org id.
     */
    private boolean isOrg() {
        return orgInfo != null
                && !TextUtils.isEmpty(orgInfo.getOrgId());
    }

    /**
     * Checks the organisation's payment-password flag in organisation mode, and the current user's
     * flag otherwise.
     */
    private boolean hasPayPassword() {
        return isOrg() ? orgInfo.isOrgSetPaymentPassword() : DataConstants.getCurrentUser().isIsSetPaymentPassword();
    }
}
