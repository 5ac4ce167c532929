/*
 * Runs a bill-payment checkout screen. It parses an order passed as JSON in the launching Intent,
 * lists the order's items with their monthly bill rows, and offers wallet balance or one of the
 * order's payment channels. initialized calls getData, setData and getMyMoney in that order,
 * because each later step reads dataBean. The list adapter, the balance row and goPay share
 * selectPayTypePosition and payCheckType: the value 100 in selectPayTypePosition means balance,
 * and otherwise payCheckType picks the channel. Pressing pay may first submit an invoice title,
 * and then goPay routes to a zero-amount, balance or channel payment.
 */
package com.braberel.activity.server.tenement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.uama.retrofitmanager.AdvancedRetrofitHelper;
import cn.com.uama.retrofitmanager.RetrofitManager;
import cn.com.uama.retrofitmanager.SimpleRetrofitCallback;
import cn.com.uama.retrofitmanager.bean.BaseResp;
import cn.com.uama.retrofitmanager.bean.SimpleResp;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.braberel.R;
import com.braberel.activity.my.PayBaseActivity;
import com.braberel.activity.wealth.RechargeActivity;
import com.braberel.adapter.commonAdapter.ListCommonAdapter;
import com.braberel.adapter.commonAdapter.ListCommonViewHolder;
import com.braberel.domain.MoneyPayResultInfo;
import com.braberel.domain.TenementPayOrderBean;
import com.braberel.net.service.ServiceService;
import com.braberel.uamautil.common.ToastUtil;
import com.braberel.utils.LotuseeAndUmengUtils;
import com.braberel.utils.ProductUtils;
import com.braberel.utils.SecureUtils;
import com.braberel.utils.StringUtils;
import com.braberel.utils.StyleUtil;
import com.braberel.utils.Tool;
import com.braberel.view.MessageDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.belvabex.common.constant.Constants;
import com.belvabex.common.constant.DataConstants;
import com.belvabex.common.utils.ArouterUtils;
import com.belvabex.common.view.MyListView;
import com.belvabex.common.view.switch_button.SwitchButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

/**
 * 缴费界面
 */
@Route(path = "/uama_main/TenementPayActivity")
public class TenementPayActivity extends PayBaseActivity {

    protected static final int ERROR = 121;
    protected static final int OTHER = 122;

    @BindView(R.id.liner_bill_can_open)
    LinearLayout liner_bill_can_open;
    @BindView(R.id.switch_button)
    SwitchButton switchButton;
    @BindView(R.id.edit_bill_head)
    EditText editBillHead;
    @BindView(R.id.balance_choose)
    ImageView balance_choose;
    @BindView(R.id.tv_my_money)
    TextView tv_my_money;
    @BindView(R.id.tx_orderNum)
    TextView txOrderNum;
    @BindView(R.id.lst)
    MyListView lst;
    @BindView(R.id.tx_payMoney)
    TextView txPayMoney;
    @BindView(R.id.lv_pay_type)
    MyListView lvPayType;

    /**
     * Order parsed from the Intent's "jsonBean" extra in getData. setData, getMyMoney's callback,
     * clickBalance and goPay all read it, so getData must run before any of them.
     */
    private TenementPayOrderBean.DataBean dataBean;
    /**
     * -1 means no channel is chosen, and onClick refuses to pay while it holds -1. setPayType sets
     * it to the first code in the order's pay types, and a row click sets it to that row's code.
     */
    private int payCheckType = -1;

    /**
     * Copied from dataBean in setData and passed to every channel, zero-amount and balance payment
     * request.
     */
    private String orderId;
    /**
     * Codes backing the pay-type adapter. After setPayType runs it is never null, because a null
     * or empty server list is replaced by a new empty list.
     */
    private List<Integer> payTypeList;
    /**
     * 付费方式适配器
     */
    private ListCommonAdapter adapter;
    /**
     * 账单显示适配器
     */
    private ListCommonAdapter monthAdapter;
    /**
     * Trimmed invoice title, read again from the field each time payment is pressed.
     */
    private String fillMsg;
    /**
     * Index of the highlighted pay-type row, or 100 when wallet balance is chosen. For example, a
     * balance of 120.00 against a total of 80.0 sets it to 100, so goPay takes payByBalance and no
     * row with a position below 100 shows the checked icon.
     */
    private int selectPayTypePosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.tenement_pay_activity;
    }

    @Override
    protected void setupViews() {


    }

    @Override
    protected void initialized() {
        StyleUtil.customStyleWithLeft(this, getString(R.string.choose_payStyle));
        // Order matters here: setData dereferences dataBean, and so does the async balance
        // callback, so the parse must happen first.
        getData();
        setData();
        getMyMoney();

        // Without pay items the method stops here, so the item list, the pay-type list and the
        // invoice switch listener are never set up.
        if (dataBean.getPayItem() == null) {
            ToastUtil.show(mContext, R.string.pay_params_error);
            return;
        }

        // Each pay item row binds its address and total, then gets its own nested list of monthly
        // bill rows.
        ListCommonAdapter itemAdapter = new ListCommonAdapter<TenementPayOrderBean.DataBean.PayItemBean>(this, dataBean.getPayItem(), R.layout.item_tenement_pay) {
            @Override
            public void convert(ListCommonViewHolder helper, TenementPayOrderBean.DataBean.PayItemBean item, int position) {
                TextView title = helper.getView(R.id.tx_type);
                TextView tv_address = helper.getView(R.id.tx_address);
                MyListView lv_month = helper.getView(R.id.lst_average);
                title.setText(item.getItem());
                tv_address.setText(item.getAddress());
                helper.setText(R.id.tx_money, ProductUtils.getPriceStyle(String.valueOf(item.getAllPrice())));
                // A new month adapter is built every time a row is bound, and the field holds only
                // the most recently built one.
                monthAdapter = new ListCommonAdapter<TenementPayOrderBean.DataBean.PayItemBean.MonthListBean>(
                        TenementPayActivity.this, item.getMonthList(), R.layout.item_month_pay) {
                    @Override
                    public void convert(ListCommonViewHolder helper, TenementPayOrderBean.DataBean.PayItemBean.MonthListBean item, int position) {
                        TextView tx_month = helper.getView(R.id.tx_month);
                        TextView tx_price = helper.getView(R.id.tx_price);
                        tx_month.setText(item.getBillPeriod());
                        tx_price.setText(ProductUtils.getPriceStyle(String.valueOf(item.getTotalPrice())));
                    }
                };
                lv_month.setAdapter(monthAdapter);

            }
        };
        lst.setAdapter(itemAdapter);
        adapter = new ListCommonAdapter<Integer>(this, payTypeList, R.layout.pay_type) {
            @Override
            public void convert(ListCommonViewHolder helper, final Integer item, final int position) {
                ImageView iv_check_icon = helper.getView(R.id.iv_choose);
                // Only the row whose position equals selectPayTypePosition is ticked. While
                // balance is chosen (100), every row shows unchecked as long as there are fewer
                // than 101 channels.
                if (selectPayTypePosition == position) {
                    iv_check_icon.setBackgroundResource(R.mipmap.checked_icon);
                } else {
                    iv_check_icon.setBackgroundResource(R.mipmap.unchecked_icon_grey);
                }
                // Each channel code from the order chooses an icon, a name and a hint. Any code
                // not listed renders as unknown with an unsupported hint.
                switch (item) {
                    case 12://微信支付
                        helper.getView(R.id.iv_pay_icon).setBackgroundResource(R.drawable.order_pay_wx);
                        helper.setText(R.id.tv_pay_name, mContext.getString(R.string.pay_style_weixin));
                        helper.setText(R.id.tv_pay_tip, mContext.getString(R.string.checkout_counter_payment_hint_wechatpay));
                        break;
                    case 2://盟汇通
                        helper.getView(R.id.iv_pay_icon).setBackgroundResource(R.drawable.pay_style_uni);
                        helper.setText(R.id.tv_pay_name, mContext.getString(R.string.pay_style_uni));
                        helper.setText(R.id.tv_pay_tip, mContext.getString(R.string.checkout_counter_payment_hint_allinpay));
                        break;
                    case 1://支付宝
                        helper.getView(R.id.iv_pay_icon).setBackgroundResource(R.drawable.pay_style_alipay);
                        helper.setText(R.id.tv_pay_name, mContext.getString(R.string.pay_style_alipay));
                        helper.setText(R.id.tv_pay_tip, mContext.getString(R.string.checkout_counter_payment_hint_alipay));
                        break;
                    case 6://通联支付
                        helper.getView(R.id.iv_pay_icon).setBackgroundResource(R.drawable.order_pay_tl);
                        helper.setText(R.id.tv_pay_name, mContext.getString(R.string.pay_style_tonglian));
                        helper.setText(R.id.tv_pay_tip, TenementPayActivity.this.getString(R.string.bank_card_fast_payment));
                        break;
                    case 7://农行支付
                        helper.getView(R.id.iv_pay_icon).setBackgroundResource(R.drawable.order_pay_nl);
                        helper.setText(R.id.tv_pay_name, mContext.getString(R.string.checkout_counter_payment_name_abcpay));
                        helper.setText(R.id.tv_pay_tip, mContext.getString(R.string.checkout_counter_payment_hint_abcpay));
                        break;
                    default:
                        helper.getView(R.id.iv_pay_icon).setBackgroundResource(R.mipmap.ic_launcher);
                        helper.setText(R.id.tv_pay_name, TenementPayActivity.this.getString(R.string.unknow));
                        helper.setText(R.id.tv_pay_tip, TenementPayActivity.this.getString(R.string.unsupport_payment));
                        break;
                }

                // Clicking a row makes that row the channel. It stores the code and the position,
                // clears the balance tick and redraws the list so the check icon moves.
                helper.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int clickPosition) {
                        payCheckType = item;
                        selectPayTypePosition = clickPosition;
                        switch (payCheckType) {
                            case 7://农行支付
                                break;
                            case 1://支付宝
                                break;
                            case 12://微信支付
                                break;
                            case 2://盟汇通支付
                                break;
                            case 6://通联支付
                                break;
                        }
                        balance_choose.setBackgroundResource(R.mipmap.unchecked_icon_grey);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        };
        lvPayType.setAdapter(adapter);
        // Gives initial focus to the order-number text instead of an input field.
        txOrderNum.setFocusable(true);
        txOrderNum.setFocusableInTouchMode(true);
        txOrderNum.requestFocus();

        // The invoice switch shows or hides the title field through doBill.
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                doBill(isChecked);
            }
        });
    }

    /**
     * Fetches the wallet balance asynchronously and auto-selects balance when it covers the order
     * total. The callback can arrive before initialized creates adapter, which is why the adapter
     * is checked for null before refreshing.
     */
    private void getMyMoney() {
        AdvancedRetrofitHelper.enqueue(this, apiService.getMyMoney(), new SimpleRetrofitCallback<SimpleResp<String>>() {
            @Override
            public void onSuccess(Call<SimpleResp<String>> call, SimpleResp<String> resp) {
                super.onSuccess(call, resp);
                myMoney = resp.getData();
                tv_my_money.setText("¥" + com.belvabex.common.utils.ProductUtils.getPriceString(myMoney));
                // For example, a balance of "50.00" against a total of 80.0 fails this test.
                // Position 0 is then selected, and setPayType resets payCheckType to the first
                // channel code.
                if (StringUtils.stringToDouble(myMoney) >= dataBean.getTotalPrice()) {
                    selectPayTypePosition = 100;
                    balance_choose.setBackgroundResource(R.mipmap.checked_icon);
                } else {
                    selectPayTypePosition = 0;
                    balance_choose.setBackgroundResource(R.mipmap.unchecked_icon_grey);
                    setPayType();
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Call<SimpleResp<String>> call, String code, String msg) {
                // On failure myMoney keeps its previous value, which starts as empty, so a later
                // tap on the balance row retries the fetch.
                super.onError(call, code, msg);
                ToastUtil.show(mContext, msg);
            }
        });
    }

    /**
     * With too little balance, this offers recharge instead of selecting. The request code is
     * also passed as "from" and is matched in onActivityResult.
     */
    @OnClick(R.id.balance_layout)
    public void clickBalance() {
        // An empty balance means no fetch has succeeded yet, so this tap only retries the fetch
        // and selects nothing.
        if (TextUtils.isEmpty(myMoney)) {
            getMyMoney();
            return;
        }
        // With too little balance the user is offered recharge instead. Returning from recharge
        // triggers a refetch in onActivityResult, which may then auto-select balance.
        if (StringUtils.stringToDouble(myMoney) < dataBean.getTotalPrice()) {
            MessageDialog.showConfirmDialog(mContext, "", "钱包余额不足，请充值后再使用！", "去充值", "暂不充值", 1, new MessageDialog.DialogConfirmClickListener() {
                @Override
                public void confirm() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", RechargeActivity.OEDER_RECHARGE);
                    qStartActivityForResult(RechargeActivity.class, bundle, RechargeActivity.OEDER_RECHARGE);
                }
            });
        } else {
            // Enough balance: ticks the balance row and redraws the channel list so no channel row
            // stays ticked.
            selectPayTypePosition = 100;
            balance_choose.setBackgroundResource(R.mipmap.checked_icon);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The refetch runs whatever the result code is, so a cancelled recharge also refreshes the
        // balance.
        if (RechargeActivity.OEDER_RECHARGE == requestCode) {
            //充值回来刷新余额
            getMyMoney();
        }
    }

    /**
     * 获取前一个页面传的数据
     */
    private void getData() {
        // Only a JsonParseException is caught. In that case the stack trace is printed and
        // dataBean keeps its previous value.
        try {
            String jsonBean = getIntent().getStringExtra("jsonBean");
            Gson gson = new Gson();
            dataBean = gson.fromJson(jsonBean, TenementPayOrderBean.DataBean.class);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * 把获取到的数据显示到界面上
     */
    private void setData() {
        txOrderNum.setText(getString(R.string.butler_tenement_pay_number) + dataBean.getOrderNo());
        orderId = dataBean.getOrderId();
        txPayMoney.setText(ProductUtils.getPriceStyle(String.valueOf(dataBean.getTotalPrice())));
        // Fills payTypeList before initialized builds the pay-type adapter on it.
        setPayType();
        setPayServe();
    }

    /**
     * 设置支付类型
     */
    private void setPayType() {
        // A null or empty list becomes a new empty list and leaves payCheckType unchanged.
        // Otherwise the first code becomes the default channel, for example 12 for a list starting
        // [12, 1].
        payTypeList = dataBean.getPayType();
        if (payTypeList == null || payTypeList.size() == 0) {
            payTypeList = new ArrayList<>();
        } else {
            payCheckType = payTypeList.get(0);
        }
    }

    /**
     * 立即支付点击事件
     *
     * @param v View
     */
    @OnClick(R.id.tx_surePay)
    public void onClick(View v) {
        // Ignores rapid repeat taps so a payment is not started twice.
        if (Tool.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tx_surePay:
                // This check runs before anything else, so with no channels payment is refused
                // even when balance is ticked.
                if (payCheckType == -1 || payTypeList.size() == 0) {
                    ToastUtil.show(mContext, R.string.please_choose_one_pay_style);
                } else {
                    fillMsg = editBillHead.getText().toString().trim();
                    // With the invoice switch on, the title must be non-empty and is submitted
                    // first. goPay then runs only after commitBill succeeds.
                    if (switchButton.isChecked()) {
                        if (TextUtils.isEmpty(fillMsg)) {
                            ToastUtil.show(mContext, R.string.please_input_invoice_title);
                        } else {
                            commitBill();
                        }
                    } else {
                        goPay();
                    }
                }
                break;
        }
    }


    /**
     * 开启关闭发票
     *
     * @param isChecked 开启或关闭
     */
    private void doBill(boolean isChecked) {
        if (isChecked) {
            liner_bill_can_open.setVisibility(View.VISIBLE);
            editBillHead.requestFocus();
            String billData = editBillHead.getText().toString();
            if (!TextUtils.isEmpty(billData)) {
                // Puts the cursor after any existing title text.
                editBillHead.setSelection(billData.length());
            }
            openKeyboard();
        } else {
            liner_bill_can_open.setVisibility(View.GONE);
            closeKeyboard(editBillHead);
        }
        // An analytics event is logged on every toggle, whether the switch is turned on or off.
        LotuseeAndUmengUtils.onEvent(mContext, "Property_NeedInvoiceClick");
    }

    /**
     * 提交发票信息
     */
    private void commitBill() {
        if (dataBean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("invoiceTitle", fillMsg);
        map.put("orderId", dataBean.getOrderId());
        // Sends the title with the order id. goPay runs only from onSuccess, so a failed
        // submission starts no payment.
        AdvancedRetrofitHelper.enqueue(this, RetrofitManager.createService(ServiceService.class).commitBill(map), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                super.onSuccess(call, resp);
                goPay();
            }

            @Override
            public void onError(Call<BaseResp> call, String code, String msg) {
                super.onError(call, code, msg);
            }
        });
    }

    /**
     * 获取支付宝支付信息
     */
    private void getAliPay() {
        // Uses the business type "estates" with this order's id, as the other channel requests do.
        getAliPayInformation("estates", orderId);
    }

    @Override
    protected void requestSuccessQueryPayStatus(String result) {
        super.requestSuccessQueryPayStatus(result);
        String status = result;
        if ("1".equals(status)) {
            ToastUtil.show(mContext, R.string.payment_success);
            paySuccess();
        } else if ("2".equals(status)) {
            MessageDialog.showSingleConfirmDialog(mContext, "", getString(R.string.tenemnet_paying_checck), mContext.getString(R.string.common_confirm), new MessageDialog.DialogConfirmClickListener() {
                @Override
                public void confirm() {
                    paySuccess();
                }
            });
        } else {
            MessageDialog.showSingleConfirmDialog(mContext, "", getString(R.string.tenement_pay_fail), mContext.getString(R.string.common_confirm), new MessageDialog.DialogConfirmClickListener() {
                @Override
                public void confirm() {
                    paySuccess();
                }
            });
        }
    }

    private void paySuccess() {
        // Returns RESULT_OK to the launching screen and closes this one.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 支付
     */
    private void goPay() {
        // Checks run in this order: a zero total first, so a free order never opens the password
        // dialog or a channel; then balance; then the chosen channel.
        if (dataBean.getTotalPrice() == 0) {//0元支付
            zeroPay(orderId);
            return;
        }
        if (selectPayTypePosition == 100) {
            payByBalance();
            return;
        }
        // Codes 7, 1, 12 and 3 call inherited request methods. Code 2 and any other code leave the
        // screen unchanged.
        switch (payCheckType) {
            case 7://农行支付
                startNLPay("estates", orderId);
                break;
            case 1://支付宝
                getAliPay();
                break;
            case 12://微信支付
                // When the app is missing, only the install tip from the check is shown and
                // nothing is requested.
                if (!isWXAppInstalledAndSupported(this)) {
                    return;
                }
                getWXPayInformation("estates", orderId);
                break;
            case 2://盟汇通支付
                break;
            case 3://农行微信支付
                if (!isWXAppInstalledAndSupported(this)) {
                    return;
                }
                getABCWXPayInformation("estates", orderId);
                break;
        }
    }

    /**
     * 处理0元支付
     *
     * @param orderId 订单id
     */
    private void zeroPay(String orderId) {
        AdvancedRetrofitHelper.enqueue(this, apiService.getEstatesZeroPay(orderId), new SimpleRetrofitCallback<BaseResp>() {
            @Override
            public void onSuccess(Call<BaseResp> call, BaseResp resp) {
                super.onSuccess(call, resp);
                ToastUtil.show(mContext, R.string.payment_success);
                paySuccess();
            }

            @Override
            public void onError(Call<BaseResp> call, String code, String msg) {
                super.onError(call, code, msg);
                showPayExceptionDialog(getContext(), code, msg);
            }
        });
    }

    /**
     * 余额支付
     */
    private void payByBalance() {
        // Without a payment password the user is sent to the setup route with from=4, and no
        // payment is attempted.
        if (!DataConstants.getCurrentUser().isIsSetPaymentPassword()) {
            MessageDialog.showConfirmDialog(mContext, "", "您尚未设置支付密码\n请先去设置", "去设置", "取消", 1, new MessageDialog.DialogConfirmClickListener() {
                @Override
                public void confirm() {
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 4);
                    ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
                }
            });
            return;
        }
        MessageDialog.showPasswordDialog(mContext, "", new MessageDialog.DialogPasswordCompeletedListener() {
            @Override
            public void confirm(int status, String password) {
                // Status 0 carries the entered password and starts the payment. Status 1 opens the
                // setup route. Any other status does nothing.
                if (status == 0) {
                    goPayByBalance(password);
                } else if (status == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 4);
                    ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
                }
            }
        });
    }

    /**
     * Wallet balance string from the server, empty until the first successful getMyMoney. It is
     * compared with the total through stringToDouble and is sent along with balance payments.
     */
    String myMoney = "";

    /**
     * 余额支付
     *
     * @param password 用户输入密码
     */
    private void goPayByBalance(String password) {
        // The request carries the order id, payType "1", an optional invoice title, the hashed
        // password, the client's balance and the order total.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("payType", "1");
        fillMsg = editBillHead.getText().toString().trim();
        // With the switch on, an empty title aborts with a toast before any request is built.
        // Otherwise the title is added to the request.
        if (switchButton.isChecked()) {
            if (TextUtils.isEmpty(fillMsg)) {
                ToastUtil.show(mContext, R.string.please_input_invoice_title);
                return;
            } else {
                map.put("invoiceTitle", fillMsg);
            }
        }
        // Only the SHA digest of the password with Constants.KEY appended is sent, not the
        // password itself.
        map.put("pwd", SecureUtils.getSHA(password + Constants.KEY));
        map.put("myMoney", myMoney);
        // The total is sent as a string through concatenation, for example "80.0" for 80.0.
        map.put("orderMoney", dataBean.getTotalPrice() + "");
        AdvancedRetrofitHelper.enqueue(this, apiService.getEstatesBalancePay(map), new SimpleRetrofitCallback<SimpleResp<MoneyPayResultInfo>>() {
            @Override
            public void onSuccess(Call<SimpleResp<MoneyPayResultInfo>> call, SimpleResp<MoneyPayResultInfo> resp) {
                super.onSuccess(call, resp);
                MoneyPayResultInfo info = resp.getData();
                // With no result data the user is told to check their orders, and the screen
                // closes without setting a result.
                if (info == null) {
                    ToastUtil.show(mContext, "支付异常，请到我的订单查询是否支付成功");
                    finish();
                    return;
                }
                // Status 1 completes the payment. Status 2 refetches the balance after the notice.
                // Status 10 goes to passwordWrong. Any other status does nothing.
                switch (info.getStatus()) {
                    case 1://支付成功:
                        ToastUtil.show(mContext, "支付成功");
                        paySuccess();
                        break;
                    case 2://支付失败
                        MessageDialog.showSingleConfirmDialog(mContext, "", "订单支付失败，请重新支付", "确定", new MessageDialog.DialogConfirmClickListener() {
                            @Override
                            public void confirm() {
                                getMyMoney();
                            }
                        });
                        break;
                    case 10://密码错误
                        passwordWrong(info);
                        break;
                }
            }

            @Override
            public void onError(Call<SimpleResp<MoneyPayResultInfo>> call, String code, String msg) {
                super.onError(call, code, msg);
                // Cancels any toast still showing before the error dialog appears.
                ToastUtil.cancel();
                showPayExceptionDialog(getContext(), code, msg);
            }
        });
    }


    /**
     * 密码错误
     */
    private void passwordWrong(MoneyPayResultInfo info) {
        String confirmText;
        String cancleText;
        // The server supplies the wrong-attempt count. At exactly 5, the button texts change and
        // the type 0 choice no longer reopens the password dialog.
        if (info.getPasswordWrongCount() == 5) {
            confirmText = "找回密码";
            cancleText = "取消";
        } else {
            confirmText = "忘记密码";
            cancleText = "重新输入";
        }
        MessageDialog.showDoubleConfirmDialog(mContext, "", info.getMessage(), confirmText,
                cancleText, new MessageDialog.DialogDoubleConfirmClickListener() {
                    @Override
                    public void confirm(int type) {
                        // Type 0 reopens password entry unless the count is 5. Type 1 opens the
                        // setup route with from=4.
                        if (type == 0) {
                            if (info.getPasswordWrongCount() != 5) {
                                MessageDialog.showPasswordDialog(mContext, "", new MessageDialog.DialogPasswordCompeletedListener() {
                                    @Override
                                    public void confirm(int status, String password) {
                                        if (status == 0) {
                                            goPayByBalance(password);
                                        } else if (status == 1) {
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("from", 4);
                                            ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
                                        }
                                    }
                                });
                            }
                        } else if (type == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("from", 4);
                            ArouterUtils.startActivity("/uama_lift/SetPhoneKeepActivity", bundle);
                        }
                    }
                });
    }

    public static boolean isWXAppInstalledAndSupported(Activity context) {
        // Creates a new API instance and registers the app on every call. It returns true when the
        // app is installed; otherwise it shows the install tip and returns false.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(context, R.string.tips_install_wechat);
            return false;
        } else {
            return true;
        }
    }

}
