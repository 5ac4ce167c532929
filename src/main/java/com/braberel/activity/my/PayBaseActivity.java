/*
 * Base class for checkout screens that fetches encrypted payment parameters for several channels,
 * decrypts them with AESOperator, and hands them to the Alipay SDK, WeChat Pay or the bank's
 * cashier app. Each request records type and orderId in fields. When a channel later reports
 * success or waiting, queryPayStatus uses those stored values to start a delayed server status
 * check. A channel can report this through the Alipay listener, the WeChat result broadcast,
 * onActivityResult with code 100, or a result string delivered to onNewIntent. Subclasses receive
 * outcomes by overriding requestSuccessQueryPayStatus, rechargeSuccessAliPay,
 * requestFailureQueryPayStatus and setWXPaySuccess. WeChat results arrive only after setPayServe
 * or setWXPayServe has registered the receiver, which onDestroy unregisters.
 */
package com.braberel.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.example.caller.BankABCCaller;
import com.google.gson.Gson;
import com.braberel.R;
import com.braberel.activity.BaseActivity;
import com.braberel.alipay.AliPayResult;
import com.braberel.alipay.AliPayUtils;
import com.braberel.domain.WXEntity;
import com.braberel.domain.resp.AliPayInfoResp;
import com.braberel.domain.resp.PayStatusResp;
import com.braberel.listen.MyDialogOnClickListener;
import com.braberel.net.BusinessCircleService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.AESOperator;
import com.braberel.utils.dlg.DialogBuilder;
import com.braberel.view.myprogress.XProgressDialog;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.wxapi.WXPayUtils;
import com.belvabex.wxapi.WXResultBroadcast;

import retrofit2.Call;

public abstract class PayBaseActivity extends BaseActivity implements AliPayResult.AliPayResultListener {
    /**
     * Intent extra key holding the bank app's result string, which onNewIntent parses.
     */
    private static final String KEY_NHWY = "from_bankabc_param";
    /**
     * Status value in that result string that counts as success; it is compared ignoring case.
     */
    private static final String NHWY_SUC = "0000";
    /**
     * Consume-type values offered to subclasses. The only consume type checked in this class is
     * the literal "product" in openNLPayControl, which equals CONSUME_TYPE_ORDER.
     */
    public final String CONSUME_TYPE_RECHARGE = "rechargeCommon";
    public final String CONSUME_TYPE_ORDER = "product";
    public final String CONSUME_TYPE_PROPERTY = "estates";
    public final String CONSUME_TYPE_PARKING = "parkingFee";
    public final String CONSUME_TYPE_REWORD = "rechargeReward";
    public final String CONSUME_TYPE_GROUP_ORDER = "groupOrder";
    /**
     * type and orderId are overwritten by every payment request and read later by each status
     * query and by openNLPayControl. Only the most recent payment is therefore tracked.
     */
    String type = "";
    private String orderId = "";
    /**
     * Taken from the decrypted WeChat recharge entity and passed to setWXPaySuccess when the
     * broadcast reports success.
     */
    private String payInfoId = "";
    /**
     * Created and shown only on the first status query. Dismissing it leaves the field non-null,
     * so later queries reuse the object without calling show again.
     */
    XProgressDialog dialog;
    private WXResultBroadcast wxResultBroadcast;
    public BusinessCircleService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate, so it already exists for anything the base onCreate
        // triggers.
        apiService = RetrofitManager.createService(BusinessCircleService.class);
        super.onCreate(savedInstanceState);
    }

    /**
     * 支付宝
     *
     * @param type
     * @param id
     */
    protected void getAliPayInformation(String type, String id) {
        this.type = type;
        this.orderId = id;
        AdvancedRetrofitHelper.enqueue(this, apiService.aliPay(type, id), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                // A null response ends quietly, with no message to the user.
                if (response == null) {
                    return;
                }
                // A decryption or launch failure is printed and a failure message is shown.
                try {
                    // The decrypted data is the Alipay order string, passed unchanged to the SDK.
                    // Any decryption or SDK launch exception falls to the catch below.
                    reequestSuccessAliPay(AESOperator.getInstance().decrypt(response.getData()));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, R.string.checkout_counter_on_alipay_failure);
                }
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                // Routes the server error through showPayExceptionDialog, which handles one error
                // code specially.
                showPayExceptionDialog(getContext(), errorCode, errorMsg);
            }
        });
    }

    /**
     * 充值支付宝
     *
     * @param objectId
     * @param payerDeviceId
     * @param payerIp
     * @param type
     */
    protected void getAliPayRechargeInfo(String objectId, String type, String payerDeviceId, String payerIp, int bill_type) {
        // Stores objectId in type and the type argument in orderId; these are the values a later
        // status query will use.
        this.type = objectId;
        this.orderId = type;
        AdvancedRetrofitHelper.enqueue(this, apiService.aliPayRecharge(objectId, type, payerDeviceId, payerIp, bill_type), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                super.onSuccess(call, response);
                String data = response.getData();
                // Empty or null data ends silently.
                if (TextUtils.isEmpty(data)) return;
                try {
                    // The decrypted JSON is parsed into AliPayInfoResp and only handed to the
                    // rechargeSuccessAliPay hook. Launching the payment is left to the subclass.
                    AliPayInfoResp aliPayInfoResp = new Gson().fromJson(AESOperator.getInstance().decrypt(data), AliPayInfoResp.class);
                    rechargeSuccessAliPay(aliPayInfoResp);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, R.string.checkout_counter_on_alipay_failure);
                }
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                // Only errorMsg reaches the subclass hook; no dialog is shown here.
                requestFailureQueryPayStatus(errorMsg);
            }
        });
    }

    /**
     * WeChat recharge. It stores the same swapped pair as getAliPayRechargeInfo, and on error it
     * runs only the base callback.
     */
    protected void getWXRechargeInfo(String objectId, String type, String payerDeviceId, String payerIp, int bill_type) {
        this.type = objectId;
        this.orderId = type;
        AdvancedRetrofitHelper.enqueue(this, apiService.wxPay(objectId, type, payerDeviceId, bill_type, payerIp), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                super.onSuccess(call, response);
                if (response.getData() == null) {
                    return;
                }
                WXEntity wxEntity;
                try {
                    wxEntity = new Gson().fromJson(AESOperator.getInstance().decrypt(response.getData()), WXEntity.class);
                    // Saved before WeChat is launched, so the success callback registered by
                    // setWXPayServe can pass it on.
                    payInfoId = wxEntity.getPayInfoId();
                    WXPayUtils.onWxPay(wxEntity, PayBaseActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, R.string.checkout_counter_on_alipay_failure);
                }

            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
            }
        });
    }

    /**
     * Same flow as getWXPayInformation except for the endpoint, wxABCPay.
     */
    protected void getABCWXPayInformation(String wxPay, String orderPay) {
        this.type = wxPay;
        this.orderId = orderPay;
        AdvancedRetrofitHelper.enqueue(this, apiService.wxABCPay(wxPay, orderPay), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                super.onSuccess(call, response);
                if (response.getData() == null) {
                    return;
                }
                try {
                    WXPayUtils.onWxPay(new Gson().fromJson(AESOperator.getInstance().decrypt(response.getData()), WXEntity.class), PayBaseActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, R.string.checkout_counter_on_alipay_failure);
                }
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                showPayExceptionDialog(getContext(), errorCode, errorMsg);
            }
        });
    }

    /**
     * 微信支付
     *
     * @param wxPay
     * @param orderPay
     */
    protected void getWXPayInformation(String wxPay, String orderPay) {
        // Unlike the recharge variant, this method keeps no payInfoId. The payment result comes
        // back through the receiver that setPayServe registers.
        this.type = wxPay;
        this.orderId = orderPay;
        AdvancedRetrofitHelper.enqueue(this, apiService.wxPay(wxPay, orderPay), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                super.onSuccess(call, response);
                if (response.getData() == null) {
                    return;
                }
                try {
                    WXPayUtils.onWxPay(new Gson().fromJson(AESOperator.getInstance().decrypt(response.getData()), WXEntity.class), PayBaseActivity.this);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext, R.string.checkout_counter_on_alipay_failure);
                }
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                showPayExceptionDialog(getContext(), errorCode, errorMsg);
            }
        });
    }

    /**
     * Registers this activity as the result listener, so the SDK outcome returns to the onAliPay
     * and onAlipay methods below.
     */
    private void reequestSuccessAliPay(String alipayOrderInfo) {
        AliPayResult aliPayResult = new AliPayResult();
        aliPayResult.setAliPayResultListener(this);
        AliPayUtils.onAliPay(this, aliPayResult, alipayOrderInfo);
    }

    /**
     * Null data only dismisses the progress dialog. Otherwise the success string is passed to
     * requestSuccessQueryPayStatus. The error override uses the BaseResp signature and also
     * dismisses the dialog.
     */
    protected void requestQueryPayStatus(final String url, String payLogId) {
        AdvancedRetrofitHelper.enqueue(this, apiService.queryPayStatus(url, payLogId), new SimpleRetrofitCallback<SimpleResp<PayStatusResp>>() {
            @Override
            public void onSuccess(Call<SimpleResp<PayStatusResp>> call, SimpleResp<PayStatusResp> response) {
                super.onSuccess(call, response);
                PayStatusResp payStatusResp = response.getData();
                if (payStatusResp == null) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    return;
                }
                requestSuccessQueryPayStatus(payStatusResp.success);
            }

            @Override
            public void onError(Call<SimpleResp<PayStatusResp>> call, BaseResp baseResp) {
                super.onError(call, baseResp);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * The default only dismisses the progress dialog; an override must do the same or call super.
     */
    protected void requestSuccessQueryPayStatus(String success) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected void rechargeSuccessAliPay(AliPayInfoResp data) {

    }

    protected void requestFailureQueryPayStatus(String errorMsg) {

    }

    /**
     * 通联支付的处理
     *
     * @param type
     * @param orderId
     */
    protected void startTLPay(final String type, final String orderId) {
        // 不支持通联支付
        ToastUtil.show(mContext, R.string.nonsupport_tonglian_pay);
    }

    /**
     * 南粤支付的处理
     *
     * @param type
     * @param orderId
     */
    protected void startNLPay(final String type, final String orderId) {
        this.type = type;
        this.orderId = orderId;
        AdvancedRetrofitHelper.enqueue(this, apiService.getNLPayInfo(type, orderId), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> response) {
                super.onSuccess(call, response);
                // The response data is decrypted twice here. If the decrypted text is empty, the
                // server message is shown, or a generic failure message when that is empty too.
                // For example, data decrypting to "" with a message "x" shows "x".
                if (!TextUtils.isEmpty(AESOperator.getInstance().decrypt(response.getData()))) {
                    openNLPayControl(AESOperator.getInstance().decrypt(response.getData()));
                } else if (TextUtils.isEmpty(response.getMsg())) {
                    ToastUtil.show(mContext, R.string.checkout_counter_on_alipay_failure);
                } else {
                    ToastUtil.show(mContext, response.getMsg());
                }
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String errorCode, String errorMsg) {
                super.onError(call, errorCode, errorMsg);
                showPayExceptionDialog(getContext(), errorCode, errorMsg);
            }
        });
    }

    /**
     * 调用南粤农行收银控件
     *
     * @param nhwyPayId
     */
    protected void openNLPayControl(String nhwyPayId) {
        // The type stored by startNLPay picks the activity that the bank app returns to. "product"
        // picks OnLinePayActivity; any other value picks TenementPayActivity.
        if (BankABCCaller.isBankABCAvaiable(this)) {
            if ("product".equals(type)) {
                BankABCCaller.startBankABC(this, "com.braberel", "com.braberel.activity.server.OnLinePayActivity", "pay", nhwyPayId);
            } else {
                BankABCCaller.startBankABC(this, "com.braberel", "com.braberel.activity.server.tenement.TenementPayActivity", "pay", nhwyPayId);
            }
        } else {
            ToastUtil.show(mContext, R.string.my_nl_pay_error_hint);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 支付控件返回后查询支付状态
        if (requestCode == 100) {
            // A request with code 100 triggers a status query whatever resultCode is, because the
            // server, not the result code, decides the outcome.
            queryPayStatus(type, orderId);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing or empty extra means the intent did not come from the bank app, so it is
        // ignored.
        String strData = intent.getStringExtra(KEY_NHWY);
        if (TextUtils.isEmpty(strData)) {
            return;
        }

        // For text of the form STT=, then the status, then &Msg= and a message, splitting first on
        // STT= and then on &Msg= leaves the status in lv2Result[0]. The status check runs only
        // when that equals NHWY_SUC; any other shape shows the failure message.
        if (strData.contains("STT=")) {
            String[] lv1Result = strData.split("STT=");
            if (lv1Result.length > 1) {
                String[] lv2Result = lv1Result[1].split("&Msg=");
                if (lv2Result.length >= 0 && NHWY_SUC.equalsIgnoreCase(lv2Result[0])) {
                    queryPayStatus(type, orderId);
                } else {
                    ToastUtil.show(this, R.string.checkout_counter_on_alipay_failure);
                }
            } else {
                ToastUtil.show(this, R.string.checkout_counter_on_alipay_failure);
            }
        } else {
            ToastUtil.show(this, R.string.checkout_counter_on_alipay_failure);
        }
    }

    /**
     * Shows the progress dialog on the first call, then waits 1000 ms on the calling thread's
     * looper before querying. The stored type is passed as the url argument and orderId as
     * payLogId.
     */
    private void queryPayStatus(final String type, final String orderId) {
        if (dialog == null) {
            dialog = new XProgressDialog(this, getString(R.string.checkout_counter_get_pay_status_progress_message),
                    2);
            dialog.show();
        }
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestQueryPayStatus(type, orderId);
            }
        }, 1000);
    }

    /**
     * Registers a receiver for the "WXRESULT_ACTION" broadcast. On success it runs the stored
     * status query; on failure it does nothing.
     */
    public void setPayServe() {
        wxResultBroadcast = new WXResultBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WXRESULT_ACTION");
        registerReceiver(wxResultBroadcast, intentFilter);
        wxResultBroadcast.setWxResultListener(new WXResultBroadcast.WXResultListener() {

            @Override
            public void onSuccessed() {
                queryPayStatus(type, orderId);
            }

            @Override
            public void onFail() {
            }
        });
    }

    /**
     * Same receiver registration as setPayServe, but success hands payInfoId to setWXPaySuccess
     * instead of querying the status.
     */
    public void setWXPayServe() {
        wxResultBroadcast = new WXResultBroadcast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("WXRESULT_ACTION");
        registerReceiver(wxResultBroadcast, intentFilter);
        wxResultBroadcast.setWxResultListener(new WXResultBroadcast.WXResultListener() {

            @Override
            public void onSuccessed() {
                setWXPaySuccess(payInfoId);
            }

            @Override
            public void onFail() {
            }
        });
    }

    protected void setWXPaySuccess(String payInfoId) {

    }

    @Override
    protected void onDestroy() {
        // Unregisters only when one of the set methods registered a receiver; otherwise the field
        // is still null.
        if (wxResultBroadcast != null) {
            unregisterReceiver(wxResultBroadcast);
        }
        super.onDestroy();
    }

    @Override
    public void onAliPaySuccess() {
        queryPayStatus(type, orderId);
    }

    @Override
    public void onAliPayFailure() {
        ToastUtil.show(this, R.string.checkout_counter_on_alipay_failure);
    }

    @Override
    public void onAlipayWait() {
        queryPayStatus(type, orderId);
    }

    @Override
    public void onAlipayCancel() {
        ToastUtil.show(this, R.string.checkout_counter_on_alipay_canceled);
    }

    /**
     * Error code "106" opens a dialog with two buttons. One routes to the main screen and the
     * other to the order list with NEW_TASK and SINGLE_TOP. Both then finish context, so context
     * must be an Activity. Any other code only shows errorMsg as a toast.
     */
    public void showPayExceptionDialog(final Context context, String errorCode, String errorMsg) {
        if ("106".equals(errorCode)) {
            DialogBuilder.showDialog(context, getString(R.string.tips), errorMsg,
                    getString(R.string.checkout_counter_payment_result_dialog_positive_button),
                    new MyDialogOnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            ArouterUtils.startActivity("/uama_main/MainActivity");
                            ((Activity) context).finish();
                        }
                    }, getString(R.string.mine_my_order), new MyDialogOnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            ArouterUtils.startActivity("/uama_main/MyOrderActivity", Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            ((Activity) context).finish();
                        }
                    }, false);
        } else {
            ToastUtil.show(getContext(), errorMsg);
        }
    }

}
